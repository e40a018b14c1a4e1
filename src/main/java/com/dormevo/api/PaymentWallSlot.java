/*
 * Holds one slot of a payment wall as a Jackson-deserializable value that is built through
 * PaymentWallSlotBuilder and exposed only through getters. Its position, labels, merchandise,
 * default flag, market catalog entry, adjustment lists and original-price SKU all take part in
 * equality, hashing and the string form. The constructor stores each reference as passed, so the
 * lists are shared with whoever supplied them.
 */
package com.dormevo.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dormevo.api.builder.PaymentWallSlotBuilder;

import java.io.Serializable;
import java.util.List;

@JsonDeserialize(builder = PaymentWallSlotBuilder.class)
public class PaymentWallSlot implements Serializable {
  private int displayPosition;
  private PaymentWallSlotLabels labels;
  private Merchandise merchandise;
  private boolean defaultSlot;
  private MarketCatalogEntry marketCatalogEntry;
  private List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise;
  private List<InGameItemMerchandise> adjustmentInGameItemMerchandise;
  private String originalPriceSku;

  /**
   * All eight values are assigned without checks, so any reference may be null; equals and
   * hashCode treat a null field as equal only to another null field and hash it as 0.
   */
  public PaymentWallSlot(int displayPosition, PaymentWallSlotLabels labels, Merchandise merchandise, boolean defaultSlot, MarketCatalogEntry marketCatalogEntry, List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise, List<InGameItemMerchandise> adjustmentInGameItemMerchandise, String originalPriceSku) {
    this.displayPosition = displayPosition;
    this.labels = labels;
    this.merchandise = merchandise;
    this.defaultSlot = defaultSlot;
    this.marketCatalogEntry = marketCatalogEntry;
    this.adjustmentVirtualCurrencyMerchandise = adjustmentVirtualCurrencyMerchandise;
    this.adjustmentInGameItemMerchandise = adjustmentInGameItemMerchandise;
    this.originalPriceSku = originalPriceSku;
  }

  public int getDisplayPosition() {
    return displayPosition;
  }

  public PaymentWallSlotLabels getLabels() {
    return labels;
  }

  public Merchandise getMerchandise() {
    return merchandise;
  }

  public boolean isDefaultSlot() {
    return defaultSlot;
  }

  public MarketCatalogEntry getMarketCatalogEntry() {
    return marketCatalogEntry;
  }

  public List<VirtualCurrencyMerchandise> getAdjustmentVirtualCurrencyMerchandise() {
    return adjustmentVirtualCurrencyMerchandise;
  }

  public List<InGameItemMerchandise> getAdjustmentInGameItemMerchandise() {
    return adjustmentInGameItemMerchandise;
  }

  public String getOriginalPriceSku() {
    return originalPriceSku;
  }

  /**
   * Because the type test uses instanceof rather than getClass, an instance of a subclass can
   * compare equal to a plain PaymentWallSlot.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof PaymentWallSlot)) return false;

    PaymentWallSlot that = (PaymentWallSlot) o;

    // The primitive fields are compared first because they are cheap; a difference in either one
    // ends the comparison before any object equals is called.
    if (defaultSlot != that.defaultSlot) return false;
    if (displayPosition != that.displayPosition) return false;
    if (adjustmentInGameItemMerchandise != null ? !adjustmentInGameItemMerchandise.equals(that.adjustmentInGameItemMerchandise) : that.adjustmentInGameItemMerchandise != null)
      return false;
    if (adjustmentVirtualCurrencyMerchandise != null ? !adjustmentVirtualCurrencyMerchandise.equals(that.adjustmentVirtualCurrencyMerchandise) : that.adjustmentVirtualCurrencyMerchandise != null)
      return false;
    if (labels != null ? !labels.equals(that.labels) : that.labels != null) return false;
    if (marketCatalogEntry != null ? !marketCatalogEntry.equals(that.marketCatalogEntry) : that.marketCatalogEntry != null)
      return false;
    if (merchandise != null ? !merchandise.equals(that.merchandise) : that.merchandise != null)
      return false;
    if (originalPriceSku != null ? !originalPriceSku.equals(that.originalPriceSku) : that.originalPriceSku != null)
      return false;

    return true;
  }

  /**
   * This folds the same eight fields that equals compares with the usual multiply-by-31 scheme, so
   * equal slots always hash alike. For example, with displayPosition 3, defaultSlot true and every
   * reference null, the steps run 3, 93, 2883, 89374, 2770594 and 85888414, and the final multiply
   * by 31 overflows int and wraps to -1632426462.
   */
  @Override
  public int hashCode() {
    int result = displayPosition;
    result = 31 * result + (labels != null ? labels.hashCode() : 0);
    result = 31 * result + (merchandise != null ? merchandise.hashCode() : 0);
    // A boolean contributes 1 for true and 0 for false.
    result = 31 * result + (defaultSlot ? 1 : 0);
    result = 31 * result + (marketCatalogEntry != null ? marketCatalogEntry.hashCode() : 0);
    result = 31 * result + (adjustmentVirtualCurrencyMerchandise != null ? adjustmentVirtualCurrencyMerchandise.hashCode() : 0);
    result = 31 * result + (adjustmentInGameItemMerchandise != null ? adjustmentInGameItemMerchandise.hashCode() : 0);
    result = 31 * result + (originalPriceSku != null ? originalPriceSku.hashCode() : 0);
    return result;
  }

  @Override
  public String toString() {
    return "PaymentWallSlot{" + "displayPosition=" + displayPosition + ", labels=" + labels + ", merchandise=" + merchandise + ", defaultSlot=" + defaultSlot + ", marketCatalogEntry=" + marketCatalogEntry + ", adjustmentVirtualCurrencyMerchandise=" + adjustmentVirtualCurrencyMerchandise + ", adjustmentInGameItemMerchandise=" + adjustmentInGameItemMerchandise + ", originalPriceSku=" + originalPriceSku + '}';
  }
}
