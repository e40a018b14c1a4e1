/*
 * Describes one advertisement shown for a payment wall package: its ids, kind, urgency, display
 * texts and two keys. Jackson creates it only through PaymentWallAdBuilder, since the class offers
 * just the full constructor and no setters, so fields never change after construction. Equality
 * and hashing cover every field except basePaymentWallAdId, so an ad keeps the same identity
 * however that number is set.
 */
package com.dormevo.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dormevo.api.builder.PaymentWallAdBuilder;

import java.io.Serializable;

/**
 * Deserialization goes through the builder, so JSON field handling and any defaults live there
 * rather than in this class.
 */
@JsonDeserialize( builder = PaymentWallAdBuilder.class )
public class PaymentWallAd
        implements Serializable {
    private String paymentWallPackageId;
    /**
     * Boxed so it can be null; it appears in toString but neither equals nor hashCode reads it, so
     * two ads differing only here are equal and collapse to one entry in a Set.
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
    private String paymentWallAdKey;

    /**
     * Assigns each argument as given without checks, so any field, including kind and urgency, may
     * be null.
     */
    public PaymentWallAd( String paymentWallPackageId, Integer basePaymentWallAdId, PaymentWallAdKind kind,
            String paymentWallHeading, String shortTitle, String longTitle, String currencyTitle, String callToAction,
            String extra, PaymentWallAdUrgency urgency, String paymentWallKey, String paymentWallAdKey ) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.basePaymentWallAdId = basePaymentWallAdId;
        this.kind = kind;
        this.paymentWallHeading = paymentWallHeading;
        this.shortTitle = shortTitle;
        this.longTitle = longTitle;
        this.currencyTitle = currencyTitle;
        this.callToAction = callToAction;
        this.extra = extra;
        this.urgency = urgency;
        this.paymentWallKey = paymentWallKey;
        this.paymentWallAdKey = paymentWallAdKey;
    }

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    public Integer getBasePaymentWallAdId() {
        return basePaymentWallAdId;
    }

    public PaymentWallAdKind getKind() {
        return kind;
    }

    public String getPaymentWallHeading() {
        return paymentWallHeading;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public String getLongTitle() {
        return longTitle;
    }

    public String getCurrencyTitle() {
        return currencyTitle;
    }

    public String getCallToAction() {
        return callToAction;
    }

    public String getExtra() {
        return extra;
    }

    public PaymentWallAdUrgency getUrgency() {
        return urgency;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getPaymentWallAdKey() {
        return paymentWallAdKey;
    }

    /**
     * Compares the remaining eleven fields one by one and returns false at the first difference;
     * each string check is null-safe, with two nulls counting as equal. A subclass instance never
     * equals a PaymentWallAd because the runtime classes must match.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        PaymentWallAd that = (PaymentWallAd) o;

        if ( callToAction != null ? !callToAction.equals( that.callToAction ) : that.callToAction != null ) {
            return false;
        }
        if ( currencyTitle != null ? !currencyTitle.equals( that.currencyTitle ) : that.currencyTitle != null ) {
            return false;
        }
        if ( extra != null ? !extra.equals( that.extra ) : that.extra != null ) {
            return false;
        }
        // kind and urgency are compared by reference, so they match only when both hold the same
        // instance or both are null.
        if ( kind != that.kind ) {
            return false;
        }
        if ( longTitle != null ? !longTitle.equals( that.longTitle ) : that.longTitle != null ) {
            return false;
        }
        if ( paymentWallHeading != null ? !paymentWallHeading.equals( that.paymentWallHeading ) : that.paymentWallHeading != null ) {
            return false;
        }
        if ( paymentWallAdKey != null ? !paymentWallAdKey.equals( that.paymentWallAdKey ) : that.paymentWallAdKey != null ) {
            return false;
        }
        if ( paymentWallKey != null ? !paymentWallKey.equals( that.paymentWallKey ) : that.paymentWallKey != null ) {
            return false;
        }
        if ( paymentWallPackageId != null ? !paymentWallPackageId.equals( that.paymentWallPackageId ) : that.paymentWallPackageId != null ) {
            return false;
        }
        if ( shortTitle != null ? !shortTitle.equals( that.shortTitle ) : that.shortTitle != null ) {
            return false;
        }
        if ( urgency != that.urgency ) {
            return false;
        }

        return true;
    }

    /**
     * Folds the same eleven fields as equals with the multiply-by-31 pattern, a null adding 0, so
     * equal ads always hash alike; the field order differs from equals, which does not affect that
     * consistency.
     */
    @Override
    public int hashCode() {
        int result = paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0;
        // Unlike MarketCatalogEntry, kind and urgency are hashed through their own hashCode rather
        // than their text.
        result = 31 * result + ( kind != null ? kind.hashCode() : 0 );
        result = 31 * result + ( paymentWallHeading != null ? paymentWallHeading.hashCode() : 0 );
        result = 31 * result + ( shortTitle != null ? shortTitle.hashCode() : 0 );
        result = 31 * result + ( longTitle != null ? longTitle.hashCode() : 0 );
        result = 31 * result + ( currencyTitle != null ? currencyTitle.hashCode() : 0 );
        result = 31 * result + ( callToAction != null ? callToAction.hashCode() : 0 );
        result = 31 * result + ( extra != null ? extra.hashCode() : 0 );
        result = 31 * result + ( urgency != null ? urgency.hashCode() : 0 );
        result = 31 * result + ( paymentWallAdKey != null ? paymentWallAdKey.hashCode() : 0 );
        result = 31 * result + ( paymentWallKey != null ? paymentWallKey.hashCode() : 0 );
        return result;
    }

    /**
     * Lists all twelve fields, basePaymentWallAdId included, printing paymentWallAdKey before
     * paymentWallKey.
     */
    @Override
    public String toString() {
        return "PaymentWallAd{" +
                "paymentWallPackageId='" + paymentWallPackageId + '\'' +
                ", basePaymentWallAdId=" + basePaymentWallAdId +
                ", kind=" + kind +
                ", paymentWallHeading='" + paymentWallHeading + '\'' +
                ", shortTitle='" + shortTitle + '\'' +
                ", longTitle='" + longTitle + '\'' +
                ", currencyTitle='" + currencyTitle + '\'' +
                ", callToAction='" + callToAction + '\'' +
                ", extra='" + extra + '\'' +
                ", urgency=" + urgency +
                ", paymentWallAdKey='" + paymentWallAdKey + '\'' +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                '}';
    }
}
