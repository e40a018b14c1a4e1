/*
 * Bundles one purchase's product details, purchased slot, purchase data string, signature and wall
 * id into a serializable value. The constructor fills it once and getters read it back. Equality
 * and hashing use four of the fields and leave the wall id out, while toString prints it.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;

import java.io.Serializable;

public class GooglePurchasePayload implements Serializable {
    private String paymentWallUuid;
    private String paymentWallId;
    private GooglePlayProductDetails skuDetails;
    private PaymentWallSlot purchasedSlot;
    private String purchaseData;
    private String signature;

    /**
     * Leaves every field null; there are no setters to fill them later.
     */
    public GooglePurchasePayload() {}

    /**
     * Assigns the given references without checks or copies.
     */
    public GooglePurchasePayload(String paymentWallId,
                                 GooglePlayProductDetails skuDetails,
                                 PaymentWallSlot purchasedSlot,
                                 String purchaseData,
                                 String signature) {
        this.paymentWallId = paymentWallId;
        this.skuDetails = skuDetails;
        this.purchasedSlot = purchasedSlot;
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    // Getters ----------------------------------------------------------------------------------------------------- //

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public PaymentWallSlot getPurchasedSlot() {
        return purchasedSlot;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    public GooglePlayProductDetails getSkuDetails() {
        return skuDetails;
    }

    // equals, hashCode, toString---------------------------------------------------------------------------------- //

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GooglePurchasePayload that = (GooglePurchasePayload) o;

        // paymentWallId is not compared, so two payloads that differ only in it are equal.
        // hashCode leaves it out too, which keeps the two consistent. purchasedSlot and skuDetails
        // are compared through their own equals.
        if (purchaseData != null ? !purchaseData.equals(that.purchaseData) : that.purchaseData != null) return false;
        if (purchasedSlot != null ? !purchasedSlot.equals(that.purchasedSlot) : that.purchasedSlot != null)
            return false;
        if (signature != null ? !signature.equals(that.signature) : that.signature != null) return false;
        if (skuDetails != null ? !skuDetails.equals(that.skuDetails) : that.skuDetails != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Seeds with skuDetails, while equals starts with purchaseData. The order changes only the
        // hash value, not correctness, because both use the same four fields.
        int result = skuDetails != null ? skuDetails.hashCode() : 0;
        result = 31 * result + (purchasedSlot != null ? purchasedSlot.hashCode() : 0);
        result = 31 * result + (purchaseData != null ? purchaseData.hashCode() : 0);
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Prints paymentWallId and the full purchase data and signature strings, with nulls shown
        // as 'null'.
        return "GooglePurchasePayload{" +
                "paymentWallId='" + paymentWallId + '\'' +
                ", skuDetails=" + skuDetails +
                ", purchasedSlot=" + purchasedSlot +
                ", purchaseData='" + purchaseData + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
