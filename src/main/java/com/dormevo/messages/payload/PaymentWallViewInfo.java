/*
 * Holds three strings set once by the constructor and read through getters, as a serializable
 * value with equality over all three. Reading it from JSON goes through
 * PaymentWallViewInfoDeserializer instead of Jackson's default bean handling, while writing still
 * uses the getters.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dormevo.messages.helpers.PaymentWallViewInfoDeserializer;

import java.io.Serializable;

/**
 * Applies only to deserialization; the getters still decide the written JSON, so the two
 * directions have to be kept in step by hand.
 */
@JsonDeserialize(using = PaymentWallViewInfoDeserializer.class)
public class PaymentWallViewInfo implements Serializable {
    private String paymentWallPackageId;
    private String paymentWallKey;
    private String paymentWallContext;

    /**
     * Leaves all three fields null.
     */
    public PaymentWallViewInfo() {}

    public PaymentWallViewInfo(String paymentWallPackageId, String paymentWallKey, String paymentWallContext) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWallKey = paymentWallKey;
        this.paymentWallContext = paymentWallContext;
    }


    // Getters ----------------------------------------------------------------------------------------------------- //

    public String getPaymentWallPackageId() {
        return paymentWallPackageId;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getPaymentWallContext() {
        return paymentWallContext;
    }

    // equals, hashCode, toString ---------------------------------------------------------------------------------- //

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentWallViewInfo that = (PaymentWallViewInfo) o;

        // Null-safe on each field, so null matches only null, and the first differing field
        // returns false.
        if (paymentWallContext != null ? !paymentWallContext.equals(that.paymentWallContext) : that.paymentWallContext != null)
            return false;
        if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null)
            return false;
        if (paymentWallPackageId != null ? !paymentWallPackageId.equals(that.paymentWallPackageId) : that.paymentWallPackageId != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Example: packageId "a" (hash 97) with key and context null gives 97, then 31*97 = 3007,
        // then 31*3007 = 93217.
        int result = paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0;
        result = 31 * result + (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        result = 31 * result + (paymentWallContext != null ? paymentWallContext.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // All three values appear in single quotes, and null shows as 'null'.
        return "PaymentWallViewInfo{" +
                "paymentWallPackageId='" + paymentWallPackageId + '\'' +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", paymentWallContext='" + paymentWallContext + '\'' +
                '}';
    }
}
