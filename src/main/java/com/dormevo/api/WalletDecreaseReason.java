package com.dormevo.api;

/**
 * Why the wallet is being decreased.
 */
public enum WalletDecreaseReason
{
  /**
   * If ordinals are stored or sent anywhere, add new reasons only at the end.
   */
  GIFT, // Player spending to give gifts to other players
  SPEND, // Player spending for the game's own needs
  REPUDIATION, // Player requesting repudiation of a previous purchase
  RETURN
}
