/*
 * Builds PurchaseValidationOutcome instances through with-prefixed methods that each store one
 * value and return the builder. The outcome has four setters: a general one and three that fix
 * VALID, INVALID or UNAUTHORIZED. All four share one field, so the last call wins; for example,
 * withValidOutcome().withInvalidOutcome() leaves INVALID. build passes the fields positionally to
 * the full constructor.
 */
package com.dormevo.messages.payload.builder;

import com.dormevo.api.GooglePlayProductDetails;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.messages.kinds.ValidationOutcome;
import com.dormevo.messages.payload.PurchaseValidationOutcome;

import java.math.BigDecimal;

public class PurchaseValidationOutcomeBuilder {

    private PurchaseId purchaseId;

    private String paymentWallId;

    private PaymentWallSlot slot;

    private GooglePlayProductDetails skuDetails;

    private ValidationOutcome outcome;

    private BigDecimal purchaseFxPerUsd;

    private Long cents;

    private String receiptData;

    public PurchaseValidationOutcomeBuilder withValidationOutcome(ValidationOutcome validationOutcome) {
        this.outcome = validationOutcome;
        return this;
    }

    /**
     * When receipt data is set, the payment wall slot must be set too, because getOrderId on the
     * built object reads the slot's market kind before parsing the receipt.
     */
    public PurchaseValidationOutcomeBuilder withReceiptData(String receiptData) {
        this.receiptData = receiptData;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withValidOutcome() {
        this.outcome = ValidationOutcome.VALID;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withInvalidOutcome() {
        this.outcome = ValidationOutcome.INVALID;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withUnauthorizedOutcome() {
        this.outcome = ValidationOutcome.UNAUTHORIZED;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withPaymentWallId(String paymentWallId) {
        this.paymentWallId = paymentWallId;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withPaymentWallSlot(PaymentWallSlot slot) {
        this.slot = slot;
        return this;
    }

    /**
     * If left unset, the id is null, and the result then counts as equal to any other outcome
     * without an id, since equality rests on this field alone.
     */
    public PurchaseValidationOutcomeBuilder withPurchaseId(PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withSkuDetails(GooglePlayProductDetails skuDetails) {
        this.skuDetails = skuDetails;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withPurchaseFxPerUsd(BigDecimal purchaseFxPerUsd) {
        this.purchaseFxPerUsd = purchaseFxPerUsd;
        return this;
    }

    public PurchaseValidationOutcomeBuilder withCents(Long cents) {
        this.cents = cents;
        return this;
    }

    /**
     * Does no checks. Each call makes a new outcome from the current fields, so the builder can be
     * reused.
     */
    public PurchaseValidationOutcome build() {
        return new PurchaseValidationOutcome(purchaseId, paymentWallId, slot, skuDetails, outcome,
                purchaseFxPerUsd, cents, receiptData);
    }
}
