/*
 * Identifies the payment wall whose purchase flow was closed by its package id and key. Both are
 * nullable Strings, equality covers the pair, and Jackson reads and writes the two private fields
 * directly by name.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the payment-wall-closed event: which payment wall package and key the stopped
 * purchase flow showed.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PaymentWallCloseInfo implements Serializable {

    private String paymentWallPackageId;
    private String paymentWallKey;

    /**
     * No-Args constructor for deserialisation.
     */
    public PaymentWallCloseInfo() {
    }

    /**
     * Both parameters are Strings, so passing the key first compiles and stores each value under
     * the other's name.
     */
    public PaymentWallCloseInfo(final String paymentWallPackageId, final String paymentWallKey) {
        this.paymentWallPackageId = paymentWallPackageId;
        this.paymentWallKey = paymentWallKey;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PaymentWallCloseInfo that = (PaymentWallCloseInfo) o;

        // Each field is checked null-safely: two nulls match, and one null against a value does
        // not.
        if (paymentWallPackageId != null ? !paymentWallPackageId.equals(that.paymentWallPackageId) : that.paymentWallPackageId != null) {
            return false;
        }
        if (paymentWallKey != null ? !paymentWallKey.equals(that.paymentWallKey) : that.paymentWallKey != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with package id "a" and key null, the hash is 97 from the first field,
        // then 31 * 97 + 0 = 3007.
        int result = paymentWallPackageId != null ? paymentWallPackageId.hashCode() : 0;
        result = 31 * result + (paymentWallKey != null ? paymentWallKey.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PaymentWallCloseInfo{" +
                "paymentWallPackageId='" + paymentWallPackageId + '\'' +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                '}';
    }
}
