package com.dormevo.api;

/**
 * Error conditions reported to PurchaseListener during callbacks.
 */
public enum PurchaseError
{
  /**
   * Billing is not available.
   */
  ERROR_BILLING_UNAVAILABLE,
  /**
   * No payment wall is available.
   */
  ERROR_PAYMENT_WALL_UNAVAILABLE,
  /**
   * The purchase did not complete.
   */
  ERROR_PURCHASE_FAILED,
  /**
   * handlePurchaseResult was called before a purchase was started.
   */
  ERROR_PURCHASE_NOT_STARTED,
  /**
   * The purchase was invalid or could not be validated.
   */
  ERROR_VALIDATION_FAILED,
  /**
   * Validation did not finish before the timeout expired.
   */
  ERROR_VALIDATION_TIMEOUT,
  /**
   * The purchase did not complete the consumption step.
   */
  ERROR_CONSUMPTION_ERROR
}
