/*
 * Two values; one is passed with every increase call on Wallet.
 */
package com.dormevo.api;

/**
 * Why the wallet is being increased.
 */
public enum WalletIncreaseReason
{
  GRANT, // Free merchandise, such as a grant or a character stat increase
  PURCHASE // Merchandise bought and validated
}
