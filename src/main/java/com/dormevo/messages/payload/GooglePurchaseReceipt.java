/*
 * Holds the order id read from Google Play purchase data. No constructor sets it, so orderId is
 * filled only through Jackson's direct field access, and an instance built in code always has a
 * null order id.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * The part of Google Play's purchase data JSON the SDK reads: the order id. The other keys of that
 * JSON are skipped when it is read.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class GooglePurchaseReceipt implements Serializable {

    private String orderId;

    /**
     * Filled by Jackson from the purchase data.
     */
    public GooglePurchaseReceipt() {
    }

    /**
     * Getter detection is off, so this plays no part in JSON. It is how other code reads the id,
     * and it gives null when nothing filled the field.
     */
    public String getOrderId() {
        return orderId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final GooglePurchaseReceipt that = (GooglePurchaseReceipt) o;

        if (orderId != null ? !orderId.equals(that.orderId) : that.orderId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        int result = orderId != null ? orderId.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        return "GooglePurchaseReceipt{" +
                "orderId='" + orderId + '\'' +
                '}';
    }
}
