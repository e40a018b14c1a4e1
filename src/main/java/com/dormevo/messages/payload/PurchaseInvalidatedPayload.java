/*
 * Names the single purchase that failed validation, with equality and hash delegated to
 * PurchaseId. Jackson writes the purchaseId field directly, while the getter serves Java callers
 * and plays no part in the JSON.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.api.PurchaseId;

import java.io.Serializable;

/**
 * Payload of the purchase-invalidated event the server sends when a purchase fails validation.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PurchaseInvalidatedPayload implements Serializable {

    private PurchaseId purchaseId;

    /**
     * No-Args constructor for deserialisation.
     */
    public PurchaseInvalidatedPayload() {
    }

    /**
     * There is no null check: a null id is kept, equals only another null id and hashes to 0.
     */
    public PurchaseInvalidatedPayload(final PurchaseId purchaseId) {
        this.purchaseId = purchaseId;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PurchaseInvalidatedPayload that = (PurchaseInvalidatedPayload) o;

        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // With a single field, the hash is just the id's hash, or 0 when the id is absent.
        int result = purchaseId != null ? purchaseId.hashCode() : 0;
        return result;
    }

    @Override
    public String toString() {
        // The id prints through PurchaseId's own toString, unquoted.
        return "PurchaseInvalidatedPayload{" +
                "purchaseId=" + purchaseId +
                '}';
    }
}
