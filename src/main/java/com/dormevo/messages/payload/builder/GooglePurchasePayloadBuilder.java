/*
 * Assembles a GooglePurchasePayload from a payment wall id, product details, the purchased slot,
 * and the purchase data with its signature, using chained setters that each store one value and
 * return the builder.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.messages.payload.GooglePurchasePayload;

public class GooglePurchasePayloadBuilder {

    private String paymentWallId;

    private GooglePlayProductDetails skuDetails;

    private PaymentWallSlot purchasedSlot;

    private String purchaseData;

    private String signature;

    public GooglePurchasePayloadBuilder setPaymentWallId(String paymentWallId) {
        this.paymentWallId = paymentWallId;
        return this;
    }

    public GooglePurchasePayloadBuilder setSkuDetails(GooglePlayProductDetails skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }

    public GooglePurchasePayloadBuilder setPurchasedSlot(PaymentWallSlot purchasedSlot) {
        this.purchasedSlot = purchasedSlot;
        return this;
    }

    public GooglePurchasePayloadBuilder setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
        return this;
    }

    public GooglePurchasePayloadBuilder setSignature(String signature) {
        this.signature = signature;
        return this;
    }

    /**
     * Nothing is validated, so unset fields arrive as null. purchaseData and signature are both
     * Strings passed positionally, and swapping them would compile without complaint.
     */
    public GooglePurchasePayload build() {
        return new GooglePurchasePayload(paymentWallId, skuDetails, purchasedSlot, purchaseData,
                signature);
    }
}
