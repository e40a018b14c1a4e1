/*
 * Gathers the fields of a payment wall and hands them to the PaymentWall constructor in build. The
 * Jackson annotation maps JSON properties onto the set-prefixed methods, and each of these returns
 * the builder so calls can be chained. Object fields left unset stay null, and the primitive
 * fields keep their Java defaults.
 */
package com.dormevo.api.builder;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dormevo.api.Merchandise;
import com.dormevo.api.PaymentWall;
import com.dormevo.api.PaymentWallSlot;

import java.util.Set;

/**
 * The payment wall builder.
 */
@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "set")
public class PaymentWallBuilder {

    private String paymentWallId;
    private Merchandise freeWithPurchase;
    /**
     * The set is stored by reference and passed unchanged to PaymentWall, so later changes the
     * caller makes to it are visible through the built wall.
     */
    private Set<PaymentWallSlot> paymentWallSlots;
    /**
     * Primitive int, so it is 0 when never set; null or missing JSON values cannot be told apart
     * from an explicit 0. controlPaymentWall likewise defaults to false.
     */
    private int defaultSlotPosition;
    private boolean controlPaymentWall;
    private String paymentWallKey;
    private String extra;

    public PaymentWallBuilder setPaymentWallId(final String paymentWallId) {
        this.paymentWallId = paymentWallId;
        return this;
    }

    public PaymentWallBuilder setFreeWithPurchase(final Merchandise freeWithPurchase) {
        this.freeWithPurchase = freeWithPurchase;
        return this;
    }

    public PaymentWallBuilder setPaymentWallSlots(final Set<PaymentWallSlot> paymentWallSlots) {
        this.paymentWallSlots = paymentWallSlots;
        return this;
    }

    public PaymentWallBuilder setDefaultSlotPosition(final int defaultSlotPosition) {
        this.defaultSlotPosition = defaultSlotPosition;
        return this;
    }

    public PaymentWallBuilder setControlPaymentWall(final boolean controlPaymentWall) {
        this.controlPaymentWall = controlPaymentWall;
        return this;
    }

    public PaymentWallBuilder setPaymentWallKey(final String paymentWallKey) {
        this.paymentWallKey = paymentWallKey;
        return this;
    }

    public PaymentWallBuilder setExtra(final String extra) {
        this.extra = extra;
        return this;
    }

    /**
     * Argument order must match the PaymentWall constructor's parameters. Fields not set are
     * passed through as null, 0 or false.
     */
    public PaymentWall build() {
        return new PaymentWall(paymentWallId,
                               freeWithPurchase,
                               paymentWallSlots,
                               defaultSlotPosition,
                               controlPaymentWall,
                               paymentWallKey,
                               extra);
    }

}
