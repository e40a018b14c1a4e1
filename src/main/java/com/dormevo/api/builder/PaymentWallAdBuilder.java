/*
 * Collects the twelve fields of a payment wall ad through chained setters and turns them into a
 * PaymentWallAd in a single build call. The JsonPOJOBuilder annotation lets Jackson use the class
 * for deserialization: for each JSON property it calls the matching set-prefixed method, then
 * calls build. Each setter stores its argument and returns the same builder, and any field never
 * set stays null. The only logic lives in build, which fills in the ad key from the payment wall
 * key when none was supplied.
 */
package com.dormevo.api.builder;

import com.fasterxml.jackson.databind.annotation.JsonPOJOBuilder;
import com.dormevo.api.PaymentWallAd;
import com.dormevo.api.PaymentWallAdKind;
import com.dormevo.api.PaymentWallAdUrgency;

/**
 * The payment wall ad builder.
 */
@JsonPOJOBuilder(buildMethodName = "build", withPrefix = "set")
public class PaymentWallAdBuilder {

    private String paymentWallPackageId;
    /**
     * Boxed Integer rather than int, so an id that is never set reaches the PaymentWallAd
     * constructor as null instead of 0.
     */
    private Integer basePaymentWallAdId;
    private PaymentWallAdKind kind;
    private String paymentWallHeading;
    private String shortTitle;
    private String longTitle;
    private String currencyTitle;
    private String callToAction;
    private String extra;
    private PaymentWallAdUrgency urgency;
    private String paymentWallKey;
    /**
     * May be left null by callers and by JSON input; build then substitutes paymentWallKey, so it
     * ends up null only when both keys are null.
     */
    private String paymentWallAdKey;

    public PaymentWallAdBuilder setPaymentWallPackageId(final String paymentWallPackageId) {
        this.paymentWallPackageId = paymentWallPackageId;
        return this;
    }

    public PaymentWallAdBuilder setBasePaymentWallAdId(final Integer basePaymentWallAdId) {
        this.basePaymentWallAdId = basePaymentWallAdId;
        return this;
    }

    public PaymentWallAdBuilder setKind(final PaymentWallAdKind kind) {
        this.kind = kind;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallHeading(final String paymentWallHeading) {
        this.paymentWallHeading = paymentWallHeading;
        return this;
    }

    public PaymentWallAdBuilder setShortTitle(final String shortTitle) {
        this.shortTitle = shortTitle;
        return this;
    }

    public PaymentWallAdBuilder setLongTitle(final String longTitle) {
        this.longTitle = longTitle;
        return this;
    }

    public PaymentWallAdBuilder setCurrencyTitle(final String currencyTitle) {
        this.currencyTitle = currencyTitle;
        return this;
    }

    public PaymentWallAdBuilder setCallToAction(final String callToAction) {
        this.callToAction = callToAction;
        return this;
    }

    public PaymentWallAdBuilder setExtra(final String extra) {
        this.extra = extra;
        return this;
    }

    public PaymentWallAdBuilder setUrgency(final PaymentWallAdUrgency urgency) {
        this.urgency = urgency;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallKey(final String paymentWallKey) {
        this.paymentWallKey = paymentWallKey;
        return this;
    }

    public PaymentWallAdBuilder setPaymentWallAdKey(final String paymentWallAdKey) {
        this.paymentWallAdKey = paymentWallAdKey;
        return this;
    }

    /**
     * The default is written back into the builder field, so it persists across calls. For
     * example, setPaymentWallKey("a") then build() gives ad key "a"; a later
     * setPaymentWallKey("b") and build() still give ad key "a", because the field is no longer
     * null.
     */
    public PaymentWallAd build() {
        // Default the ad key to the payment wall key when none was set.
        if (paymentWallAdKey == null) {
            paymentWallAdKey = paymentWallKey;
        }
        // Arguments must follow the PaymentWallAd constructor's parameter order exactly. Most of
        // them are Strings, so swapping two would still compile and would silently move values
        // between fields.
        return new PaymentWallAd(paymentWallPackageId,
                                 basePaymentWallAdId,
                                 kind,
                                 paymentWallHeading,
                                 shortTitle,
                                 longTitle,
                                 currencyTitle,
                                 callToAction,
                                 extra,
                                 urgency,
                                 paymentWallKey,
                                 paymentWallAdKey);
    }

}
