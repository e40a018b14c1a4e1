/*
 * Carries a purchase as a Jackson-deserializable value built through PurchaseBuilder. It bundles
 * the purchased merchandise, the lists of virtual-currency and in-game-item adjustments, and the
 * raw store strings from the Google purchase, Google signature and Apple receipt. All fields are
 * set once in the constructor and read through getters.
 */
package com.dormevo.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dormevo.api.builder.PurchaseBuilder;

import java.io.Serializable;
import java.util.List;

/**
 * A completed purchase, identified by its purchaseId.
 */
@JsonDeserialize(builder = PurchaseBuilder.class)
public class Purchase implements Serializable
{
  private PurchaseId purchaseId;
  private Merchandise purchasedMerchandise;
  private List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments;
  private List<InGameItemMerchandise> inGameItemAdjustments;
  /**
   * These are raw strings from the platform stores; which of them are non-null depends on where
   * the purchase came from, and the constructor accepts null for each.
   */
  private String googlePurchase;
  private String googleSignature;
  private String appleReceipt;

  public Purchase(PurchaseId purchaseId, Merchandise purchasedMerchandise, List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments, List<InGameItemMerchandise> inGameItemAdjustments, final String googlePurchase, final String googleSignature, final String appleReceipt) {
    this.purchaseId = purchaseId;
    this.purchasedMerchandise = purchasedMerchandise;
    this.virtualCurrencyAdjustments = virtualCurrencyAdjustments;
    this.inGameItemAdjustments = inGameItemAdjustments;
    this.googlePurchase = googlePurchase;
    this.googleSignature = googleSignature;
    this.appleReceipt = appleReceipt;
  }

  public PurchaseId getPurchaseId() {
    return purchaseId;
  }

  public Merchandise getPurchasedMerchandise() {
    return purchasedMerchandise;
  }

  public List<VirtualCurrencyMerchandise> getVirtualCurrencyMerchandiseAdjustments() {
    return virtualCurrencyAdjustments;
  }

  public List<InGameItemMerchandise> getInGameItemMerchandiseAdjustments() {
    return inGameItemAdjustments;
  }

  public String getGooglePurchase() {
    return googlePurchase;
  }

  public String getGoogleSignature() {
    return googleSignature;
  }

  public String getAppleReceipt() {
    return appleReceipt;
  }

  /**
   * Because getClass is used, a subclass instance never equals a plain Purchase.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    Purchase purchase = (Purchase) o;

    // Only purchaseId is compared, so two purchases with the same id but different merchandise or
    // receipts count as equal; two purchases whose ids are both null also count as equal.
    if (purchaseId != null ? !purchaseId.equals(purchase.purchaseId) : purchase.purchaseId != null)
      return false;

    return true;
  }

  /**
   * This hashes only purchaseId, matching equals, and returns 0 when the id is null.
   */
  @Override
  public int hashCode() {
    return purchaseId != null ? purchaseId.hashCode() : 0;
  }

  @Override
  public String toString() {
    // The string form includes the full store purchase, signature and receipt text.
    return "Purchase{" + "purchaseId=" + purchaseId + ", purchasedMerchandise=" + purchasedMerchandise + ", virtualCurrencyAdjustments=" + virtualCurrencyAdjustments + ", inGameItemAdjustments=" + inGameItemAdjustments + ", googlePurchase='" + googlePurchase + '\'' + ", googleSignature='" + googleSignature + '\'' + ", appleReceipt='" + appleReceipt + '\'' + '}';
  }
}
