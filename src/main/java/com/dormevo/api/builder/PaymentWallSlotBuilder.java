/*
 * Assembles one slot of a payment wall, including its display position, labels, merchandise and
 * optional adjustment lists, into a PaymentWallSlot. Jackson drives the set-prefixed methods
 * during deserialization and then calls build, and callers can chain the same setters by hand. The
 * adjustment lists carried by a built slot are what PurchaseBuilder.withPaymentWallSlot later
 * copies into a purchase.
 */
package com.dormevo.api.builder;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dormevo.api.InGameItemMerchandise;
import com.dormevo.api.MarketCatalogEntry;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PaymentWallSlotLabels;
import com.dormevo.api.VirtualCurrencyMerchandise;

import java.util.List;

/**
 * The payment wall slot builder.
 */
@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "set")
public class PaymentWallSlotBuilder {

    /**
     * Primitive, so an unset position is 0. defaultSlot below likewise becomes false when never
     * set, and absent JSON values are indistinguishable from those defaults.
     */
    private int displayPosition;
    private PaymentWallSlotLabels labels;
    private Merchandise merchandise;
    private boolean defaultSlot;
    private MarketCatalogEntry marketCatalogEntry;
    /**
     * Both adjustment lists are stored by reference and may stay null.
     * PurchaseBuilder.withPaymentWallSlot checks each one for null before copying its elements
     * into fresh lists.
     */
    private List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise;
    private List<InGameItemMerchandise> adjustmentInGameItemMerchandise;
    private String originalPriceSku;

    public PaymentWallSlotBuilder setDisplayPosition(final int displayPosition) {
        this.displayPosition = displayPosition;
        return this;
    }

    public PaymentWallSlotBuilder setLabels(final PaymentWallSlotLabels labels) {
        this.labels = labels;
        return this;
    }

    public PaymentWallSlotBuilder setMerchandise(final Merchandise merchandise) {
        this.merchandise = merchandise;
        return this;
    }

    public PaymentWallSlotBuilder setDefaultSlot(final boolean defaultSlot) {
        this.defaultSlot = defaultSlot;
        return this;
    }

    public PaymentWallSlotBuilder setMarketCatalogEntry(final MarketCatalogEntry marketCatalogEntry) {
        this.marketCatalogEntry = marketCatalogEntry;
        return this;
    }

    public PaymentWallSlotBuilder setAdjustmentVirtualCurrencyMerchandise(final List<VirtualCurrencyMerchandise> adjustmentVirtualCurrencyMerchandise) {
        this.adjustmentVirtualCurrencyMerchandise = adjustmentVirtualCurrencyMerchandise;
        return this;
    }

    public PaymentWallSlotBuilder setAdjustmentInGameItemMerchandise(final List<InGameItemMerchandise> adjustmentInGameItemMerchandise) {
        this.adjustmentInGameItemMerchandise = adjustmentInGameItemMerchandise;
        return this;
    }

    public PaymentWallSlotBuilder setOriginalPriceSku(final String originalPriceSku) {
        this.originalPriceSku = originalPriceSku;
        return this;
    }

    /**
     * Arguments follow the PaymentWallSlot constructor order, and all eight fields are passed
     * through unchanged, with no defaulting.
     */
    public PaymentWallSlot build() {
        return new PaymentWallSlot(displayPosition,
                                   labels,
                                   merchandise,
                                   defaultSlot,
                                   marketCatalogEntry,
                                   adjustmentVirtualCurrencyMerchandise,
                                   adjustmentInGameItemMerchandise,
                                   originalPriceSku);
    }

}
