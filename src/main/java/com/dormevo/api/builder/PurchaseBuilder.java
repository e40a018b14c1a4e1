/*
 * Builds a Purchase either field by field or by seeding the merchandise and adjustment lists from
 * a chosen PaymentWallSlot. Jackson uses the set-prefixed methods, and the JSON property names
 * come from those methods rather than the fields. withPaymentWallSlot lacks the prefix, so Jackson
 * never calls it; only code does. Because it replaces the merchandise and both adjustment lists, a
 * setter for any of those called afterwards wins, while one called before is discarded.
 */
package com.dormevo.api.builder;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.Purchase;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.VirtualCurrencyMerchandise;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchase builder.
 */
@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "set")
public class PurchaseBuilder {

    private PurchaseId purchaseId;
    private Merchandise purchasedMerchandise;
    private List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments;
    private List<InGameItemMerchandise> inGameItemAdjustments;
    private String googlePurchase;
    private String googleSignature;
    private String appleReceipt;

    public PurchaseBuilder setPurchaseId(final PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
        return this;
    }

    public PurchaseBuilder setPurchasedMerchandise(final Merchandise purchasedMerchandise) {
        this.purchasedMerchandise = purchasedMerchandise;
        return this;
    }

    public PurchaseBuilder setGooglePurchase(final String googlePurchase) {
        this.googlePurchase = googlePurchase;
        return this;
    }

    /**
     * With withPrefix "set", this method binds the JSON property
     * "virtualCurrencyMerchandiseAdjustments", not the field name. The in-game item setter works
     * the same way.
     */
    public PurchaseBuilder setVirtualCurrencyMerchandiseAdjustments(final List<VirtualCurrencyMerchandise> virtualCurrencyAdjustments) {
        this.virtualCurrencyAdjustments = virtualCurrencyAdjustments;
        return this;
    }

    public PurchaseBuilder setInGameItemMerchandiseAdjustments(final List<InGameItemMerchandise> inGameItemAdjustments) {
        this.inGameItemAdjustments = inGameItemAdjustments;
        return this;
    }

    public PurchaseBuilder setGoogleSignature(final String googleSignature) {
        this.googleSignature = googleSignature;
        return this;
    }

    public PurchaseBuilder setAppleReceipt(final String appleReceipt) {
        this.appleReceipt = appleReceipt;
        return this;
    }

    /**
     * Copies the slot's adjustments into new ArrayLists and takes its merchandise. For example, a
     * slot with two currency adjustments and a null item list yields lists of size 2 and 0. A null
     * slot throws NullPointerException. purchaseId and the Google and Apple receipt fields are
     * left as they were.
     */
    public PurchaseBuilder withPaymentWallSlot(final PaymentWallSlot slot) {
        // Fresh lists mean the purchase never shares list instances with the slot, and a null slot
        // list becomes empty rather than null.
        virtualCurrencyAdjustments = new ArrayList<VirtualCurrencyMerchandise>();
        inGameItemAdjustments = new ArrayList<InGameItemMerchandise>();
        if (slot.getAdjustmentVirtualCurrencyMerchandise() != null) virtualCurrencyAdjustments.addAll(slot.getAdjustmentVirtualCurrencyMerchandise());
        if (slot.getAdjustmentInGameItemMerchandise() != null) inGameItemAdjustments.addAll(slot.getAdjustmentInGameItemMerchandise());
        purchasedMerchandise = slot.getMerchandise();
        return this;
    }

    public Purchase build() {
        return new Purchase(purchaseId,
                            purchasedMerchandise,
                            virtualCurrencyAdjustments,
                            inGameItemAdjustments,
                            googlePurchase,
                            googleSignature,
                            appleReceipt);
    }

}
