/*
 * Carries the result of checking one store purchase as a serializable value: purchase and payment
 * wall identifiers, the purchased slot, Google Play product details, the validation outcome, an
 * exchange rate, an amount in cents and the raw receipt text. Values are set once through the full
 * constructor and are only read afterwards, since there are no setters. getOrderId is the one
 * method that computes anything; it parses the receipt according to the slot's market kind.
 * Equality and hashing depend on purchaseId alone.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.helpers.DefaultMapper;
import com.dormevo.messages.kinds.MarketKind;
import com.dormevo.messages.kinds.ValidationOutcome;

import java.io.IOException;
import java.io.Serializable;
import java.math.BigDecimal;

public class PurchaseValidationOutcome implements Serializable {

    private PurchaseId purchaseId;

    private String paymentWallId;

    private PaymentWallSlot slot;

    private GooglePlayProductDetails skuDetails;

    private ValidationOutcome outcome;

    private BigDecimal purchaseFxPerUsd;

    private Long cents;

    private String receiptData;

    /**
     * Leaves every field null, so getOrderId on such an instance returns null because there is no
     * receipt.
     */
    public PurchaseValidationOutcome() {
    }

    public PurchaseValidationOutcome(PurchaseId purchaseId,
                                     String paymentWallId,
                                     PaymentWallSlot slot,
                                     GooglePlayProductDetails skuDetails,
                                     ValidationOutcome outcome,
                                     BigDecimal purchaseFxPerUsd,
                                     Long cents,
                                     String receiptData) {

        this.purchaseId = purchaseId;
        this.paymentWallId = paymentWallId;
        this.slot = slot;
        this.skuDetails = skuDetails;
        this.outcome = outcome;
        this.purchaseFxPerUsd = purchaseFxPerUsd;
        this.cents = cents;
        this.receiptData = receiptData;
    }

    public String getReceiptData() {
        return receiptData;
    }

    /**
     * Returns null when there is no receipt. Otherwise it reads the market kind from slot, so slot
     * and its catalog entry must be present whenever receiptData is. A Google Play receipt is
     * parsed into a GooglePurchaseReceipt, and that receipt's order id is returned. An iTunes
     * receipt is read through the shared mapper as a single String value. Any other kind throws a
     * RuntimeException, and parse failures surface as the declared IOException.
     */
    public String getOrderId() throws IOException {

        if (receiptData == null)
            return null;

        MarketKind marketKind = slot.getMarketCatalogEntry().getMarketKind();
        switch (marketKind) {
            case GOOGLE_PLAY:
                return DefaultMapper.getInstance().readValue(receiptData,
                        GooglePurchaseReceipt.class).getOrderId();
            case APPLE_ITUNES:
                return DefaultMapper.getInstance().readValue(receiptData, String.class);
            default:
                throw new RuntimeException("Unsupported MarketKind " +
                        marketKind);
        }
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public PaymentWallSlot getSlot() {
        return slot;
    }

    public ValidationOutcome getOutcome() {
        return outcome;
    }

    public GooglePlayProductDetails getSkuDetails() {
        return skuDetails;
    }

    public BigDecimal getPurchaseFxPerUsd() {
        return purchaseFxPerUsd;
    }

    public Long getCents() {
        return cents;
    }

    /**
     * Compares purchaseId only, so two outcomes for the same purchase are equal even if their
     * outcome, slot or receipt differ. Two instances with null ids are also equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PurchaseValidationOutcome that = (PurchaseValidationOutcome) o;

        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same single field that equals uses, with 0 for a null id, so equal objects
        // always get equal hash codes.
        return purchaseId != null ? purchaseId.hashCode() : 0;
    }

    @Override
    public String toString() {
        // Prints every field, including the full receipt text.
        return "PurchaseValidationOutcome{" +
                "purchaseId=" + purchaseId +
                ", paymentWallId='" + paymentWallId + '\'' +
                ", slot=" + slot +
                ", skuDetails=" + skuDetails +
                ", outcome=" + outcome +
                ", purchaseFxPerUsd=" + purchaseFxPerUsd +
                ", cents=" + cents +
                ", receiptData='" + receiptData + '\'' +
                '}';
    }
}
