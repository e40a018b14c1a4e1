/*
 * Lists just two stores, GOOGLE_PLAY and APPLE_ITUNES, with no value for any other.
 */
package com.dormevo.messages.kinds;

/**
 * The store a purchase or an app comes from.
 */
public enum MarketKind {
    GOOGLE_PLAY,
    APPLE_ITUNES
}
