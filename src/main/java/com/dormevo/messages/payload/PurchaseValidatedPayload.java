/*
 * Carries a purchase's data string and signature as one value. Jackson reads and writes the two
 * private fields directly, because the annotation turns off getter and setter detection, and the
 * no-args constructor lets it create an empty instance first. equals and hashCode cover the same
 * two fields and treat null as a value of its own, so the two methods agree.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;

import java.io.Serializable;

/**
 * Payload of the purchase-validated event the server sends when a purchase passes validation. It
 * carries back the market's purchase data (JSON) and its signature as they were sent.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PurchaseValidatedPayload implements Serializable {

    private String purchaseData;
    private String signature;

    /**
     * No-Args constructor for deserialisation.
     */
    public PurchaseValidatedPayload() {
    }

    public PurchaseValidatedPayload(final String purchaseData, final String signature) {
        this.purchaseData = purchaseData;
        this.signature = signature;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass test, rather than instanceof, means an instance of a subclass never equals
        // an instance of this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PurchaseValidatedPayload that = (PurchaseValidatedPayload) o;

        if (purchaseData != null ? !purchaseData.equals(that.purchaseData) : that.purchaseData != null) {
            return false;
        }
        if (signature != null ? !signature.equals(that.signature) : that.signature != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A null field adds 0, so two payloads with both fields null are equal and both hash to 0.
        int result = purchaseData != null ? purchaseData.hashCode() : 0;
        result = 31 * result + (signature != null ? signature.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseValidatedPayload{" +
                "purchaseData='" + purchaseData + '\'' +
                ", signature='" + signature + '\'' +
                '}';
    }
}
