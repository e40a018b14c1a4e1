/*
 * NONE is a constant of its own, so no connection need not be shown as null.
 */
package com.dormevo.messages.kinds;

/**
 * The kind of network the device is connected through.
 */
public enum ConnectivityKind {
    NONE,
    WIFI,
    MOBILE
}
