/*
 * The constants are lowercase, so name() returns "install" and "uninstall".
 */
package com.dormevo.messages.kinds;

/**
 * What happened to an app on the device.
 */
public enum AppActionKind {
    install,
    uninstall
}
