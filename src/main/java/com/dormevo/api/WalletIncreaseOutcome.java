package com.dormevo.api;

/**
 * Outcome of a wallet increase.
 */
public enum WalletIncreaseOutcome
{
  SUCCESS,
  ABORTED,
  INVALID_AMOUNT,
  TIMEOUT_ERROR,
  /**
   * This failure exists only for increases. Decreases report ISF instead.
   */
  EXCEEDS_CURRENCY_CEILING,
  UNKNOWN
}
