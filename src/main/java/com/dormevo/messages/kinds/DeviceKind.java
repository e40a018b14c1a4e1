/*
 * Has only PHONE and TABLET, with no value for any other kind.
 */
package com.dormevo.messages.kinds;

/**
 * The kind of device the SDK runs on.
 */
public enum DeviceKind {
    PHONE,
    TABLET
}
