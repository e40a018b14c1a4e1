/*
 * Defines a per-user pricing session with lifecycle calls to start, pause, resume and stop it,
 * plus accessors for the wallet, profiles, ads, grants and purchase services.
 */
package com.dormevo.api;

public interface PricingSession {
  void startSession(final boolean newUser);
  Wallet getWallet();
  PaymentWallAdProvider getPaymentWallAdProvider();
  PurchaseNotificationService getPurchaseNotificationService();
  UserProfile getUserProfile();
  CharacterProfile getCharacterProfile();
  GrantProvider getGrantProvider();
  PurchaseService getPurchaseService();
  void pauseSession(final boolean backgroundState);
  void resumeSession();
  void stopSession();
  String getUserId();
}
