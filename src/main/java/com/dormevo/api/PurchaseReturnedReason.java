/*
 * Three return reasons: refunded, cancelled or unknown.
 */
package com.dormevo.api;

/**
 * Why the server returned a purchase; handed to PurchaseReturnedListener.
 */
public enum PurchaseReturnedReason {
    REFUNDED,
    CANCELLED,
    UNKNOWN
}
