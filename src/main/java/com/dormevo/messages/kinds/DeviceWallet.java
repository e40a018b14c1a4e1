/*
 * NONE marks a device without a wallet; GOOGLE_WALLET is the only wallet listed.
 */
package com.dormevo.messages.kinds;

/**
 * The payment wallet on the device.
 */
public enum DeviceWallet {
    NONE,
    GOOGLE_WALLET
}
