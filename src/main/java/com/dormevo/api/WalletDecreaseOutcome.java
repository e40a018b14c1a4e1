package com.dormevo.api;

/**
 * Outcome of a wallet decrease.
 */
public enum WalletDecreaseOutcome
{
  /**
   * SUCCESS is the only value that names a completed decrease.
   */
  SUCCESS,
  INVALID_AMOUNT,
  ISF,
  TIMEOUT_ERROR,
  ABORTED,
  UNKNOWN
}
