/*
 * Carries the details of one store purchase as a serializable value: the receipt text, the payment
 * wall and slot it came from, the purchase id, and the price with its currency code. The object is
 * filled once, through the full constructor or left empty by the no-args one, and is then only
 * read, since it has no setters. equals and hashCode cover all six fields with null-safe checks,
 * so two payloads match only when each field matches or is null on both sides. toString shortens
 * the receipt to its first 30 characters.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;

import java.io.Serializable;

/**
 * Payload class for communicating an apple itunes purchase event
 */
public class AppleItunesPurchasePayload implements Serializable {

    private String appleReceipt;
    private String paymentWallId;
    private PaymentWallSlot purchasedSlot;
    private PurchaseId purchaseId;
    private String purchaseCurrencyCode;
    /**
     * The price is held as text, so equals compares it character by character: "1.0" and "1.00"
     * count as different prices.
     */
    private String purchaseCurrencyPrice;

    /**
     * No-Args constructor for deserialisation.
     */
    public AppleItunesPurchasePayload() {
    }

    /**
     * Full Args Constructor
     */
    public AppleItunesPurchasePayload(final String appleReceipt, final String paymentWallId,
                                      final PaymentWallSlot purchasedSlot, final PurchaseId purchaseId,
                                      final String purchaseCurrencyCode, final String purchaseCurrencyPrice) {
        // Each argument is stored as given, with no null or format checks, so any field may be
        // null.
        this.appleReceipt = appleReceipt;
        this.paymentWallId = paymentWallId;
        this.purchasedSlot = purchasedSlot;
        this.purchaseId = purchaseId;
        this.purchaseCurrencyCode = purchaseCurrencyCode;
        this.purchaseCurrencyPrice = purchaseCurrencyPrice;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getPurchaseCurrencyCode() {
        return purchaseCurrencyCode;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getPurchaseCurrencyPrice() {
        return purchaseCurrencyPrice;
    }

    public String getAppleReceipt() {
        return appleReceipt;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getPaymentWallId() {
        return paymentWallId;
    }

    public PaymentWallSlot getPurchasedSlot() {
        return purchasedSlot;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final AppleItunesPurchasePayload that = (AppleItunesPurchasePayload) o;

        // Each field test uses the same null-safe pattern: when this side is null the other side
        // must be null too; otherwise the field's own equals decides.
        if (appleReceipt != null ? !appleReceipt.equals(that.appleReceipt) : that.appleReceipt != null) {
            return false;
        }
        if (paymentWallId != null ? !paymentWallId.equals(that.paymentWallId) : that.paymentWallId != null) {
            return false;
        }
        if (purchaseCurrencyCode != null ? !purchaseCurrencyCode.equals(that.purchaseCurrencyCode) :
                that.purchaseCurrencyCode != null) {
            return false;
        }
        if (purchaseCurrencyPrice != null ? !purchaseCurrencyPrice.equals(that.purchaseCurrencyPrice) :
                that.purchaseCurrencyPrice != null) {
            return false;
        }
        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) {
            return false;
        }
        if (purchasedSlot != null ? !purchasedSlot.equals(that.purchasedSlot) : that.purchasedSlot != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the receipt's hash and folds in the other fields with the 31 multiplier,
        // with a null field adding 0, so a payload with every field null hashes to 0. It uses the
        // same six fields as equals, which keeps equal payloads at equal hashes.
        int result = appleReceipt != null ? appleReceipt.hashCode() : 0;
        result = 31 * result + (paymentWallId != null ? paymentWallId.hashCode() : 0);
        result = 31 * result + (purchasedSlot != null ? purchasedSlot.hashCode() : 0);
        result = 31 * result + (purchaseId != null ? purchaseId.hashCode() : 0);
        result = 31 * result + (purchaseCurrencyCode != null ? purchaseCurrencyCode.hashCode() : 0);
        result = 31 * result + (purchaseCurrencyPrice != null ? purchaseCurrencyPrice.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // A receipt longer than 30 characters prints as its first 30 followed by "...", so a
        // 45-character receipt shows 33 characters; a null receipt prints as 'null' inside the
        // quotes.
        return "AppleItunesPurchasePayload{" +
                "appleReceipt='" + (appleReceipt != null ? (appleReceipt.length() > 30 ? appleReceipt.substring(0, 30) + "..." : appleReceipt) : null) + '\'' +
                ", paymentWallId='" + paymentWallId + '\'' +
                ", purchasedSlot=" + purchasedSlot +
                ", purchaseId=" + purchaseId +
                ", purchaseCurrencyCode='" + purchaseCurrencyCode + '\'' +
                ", purchaseCurrencyPrice='" + purchaseCurrencyPrice + '\'' +
                '}';
    }
}
