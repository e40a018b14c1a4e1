/*
 * Three urgency levels for a payment wall ad, from LOW to HIGH.
 */
package com.dormevo.api;

/**
 * How strongly a payment wall ad should be shown; sent to the game by name.
 */
public enum PaymentWallAdUrgency {
    LOW,
    MEDIUM,
    HIGH
}
