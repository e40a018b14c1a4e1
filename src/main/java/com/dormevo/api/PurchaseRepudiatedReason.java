/*
 * Three repudiation reasons: chargeback, fraud or unknown.
 */
package com.dormevo.api;

/**
 * Why the server repudiated a purchase; handed to PurchaseRepudiationListener.
 */
public enum PurchaseRepudiatedReason {
    CHARGEBACK,
    FRAUD,
    UNKNOWN
}
