/*
 * An empty type: it extends nothing and MessageHandler has no overload for it.
 */
package com.dormevo.messages.event;

public class UnauthorizaedAccessAttempted {
}
