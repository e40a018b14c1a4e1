/*
 * UNDEFINED has ordinal 0; the other sizes follow in increasing order.
 */
package com.dormevo.messages.kinds;

/**
 * The screen size class Android reports; UNDEFINED when it reports none of the others.
 */
public enum AndroidScreenSizeKind {
    UNDEFINED,
    SMALL,
    NORMAL,
    LARGE,
    XLARGE
}
