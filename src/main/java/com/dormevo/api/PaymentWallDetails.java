/*
 * Joins a payment wall's slots with their Play product details, so a screen can read them by
 * position or by SKU. The constructor copies the slot list and sorts it by display position. It
 * keeps the two maps supplied by the caller as given and looks them up by slot. A lookup by SKU
 * first scans the sorted slots for the one whose catalog entry has that SKU, then uses that slot
 * as the map key.
 */
package com.dormevo.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * A payment wall's slots together with the Google Play details of their SKUs. Slots are indexed
 * in display position order.
 */
public class PaymentWallDetails {
  private final List<PaymentWallSlot> slots;
  private final Map<PaymentWallSlot, GooglePlayProductDetails> playDetails;
  private final Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails;

  /**
   * originalPriceDetails holds an entry only for slots that have an original-price SKU.
   */
  public PaymentWallDetails(PaymentWall paymentWall,
      Map<PaymentWallSlot, GooglePlayProductDetails> playDetails,
      Map<PaymentWallSlot, GooglePlayProductDetails> originalPriceDetails) {
    // Copying before sorting leaves the PaymentWall's own list in its original order.
    this.slots = new ArrayList<PaymentWallSlot>(paymentWall.getPaymentWallSlots());
    Collections.sort(this.slots, new Comparator<PaymentWallSlot>() {
      @Override
      public int compare(PaymentWallSlot a, PaymentWallSlot b) {
        // Slots with equal positions keep their input order because Collections.sort is stable;
        // e.g. positions 3, 1, 2 end up at indexes 0, 1, 2 as 1, 2, 3.
        return Integer.compare(a.getDisplayPosition(), b.getDisplayPosition());
      }
    });
    this.playDetails = playDetails;
    this.originalPriceDetails = originalPriceDetails;
  }

  public int getPaymentWallSlotCount() {
    return slots.size();
  }

  /**
   * Returns null for an index outside 0..count-1.
   */
  public PaymentWallSlot getPaymentWallSlot(int index) {
    return (index >= 0 && index < slots.size()) ? slots.get(index) : null;
  }

  /**
   * Returns the slot that sells this SKU, or null.
   */
  public PaymentWallSlot getPaymentWallSlot(String sku) {
    for (PaymentWallSlot slot : slots) {
      // The first match in display order wins if two slots share a SKU.
      if (slot.getMarketCatalogEntry().getSku().equals(sku)) {
        return slot;
      }
    }
    return null;
  }

  public GooglePlayProductDetails getPlayDetails(PaymentWallSlot slot) {
    return playDetails.get(slot);
  }

  /**
   * Returns null when no slot sells this SKU.
   */
  public GooglePlayProductDetails getPlayDetails(String sku) {
    return playDetails.get(getPaymentWallSlot(sku));
  }

  /**
   * The Play price of the slot's original-price SKU, or null when the slot has none.
   */
  public String getOriginalPrice(PaymentWallSlot slot) {
    GooglePlayProductDetails details = originalPriceDetails.get(slot);
    return details != null ? details.getPrice() : null;
  }
}
