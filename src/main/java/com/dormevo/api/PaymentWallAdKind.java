/*
 * Three kinds of payment wall ad: standard, sale or bonus.
 */
package com.dormevo.api;

/**
 * What a payment wall ad announces; sent to the game by name.
 */
public enum PaymentWallAdKind {
    STANDARD,
    SALE,
    BONUS
}
