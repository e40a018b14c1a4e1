/*
 * Describes a returned purchase by its id, the slot it came from and the reason. The fields mirror
 * PurchaseRepudiatedPayload but the reason has its own type, and the getClass() check in equals
 * keeps the two payloads from ever being equal. Jackson reads and writes the private fields by
 * name, not through the getters.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.api.PaymentWallSlot;
import com.dormevo.api.PurchaseId;
import com.dormevo.api.PurchaseReturnedReason;

import java.io.Serializable;

/**
 * Payload of the return-purchase command and of the purchase-returned event that answers it: which
 * purchase was returned, the slot it was bought from, and why.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class PurchaseReturnedPayload implements Serializable {

    private PurchaseId purchaseId;
    private PaymentWallSlot slot;
    private PurchaseReturnedReason reason;

    /**
     * No-Args constructor for deserialisation.
     */
    public PurchaseReturnedPayload() {
    }

    /**
     * The parameter types all differ, so a misordered call does not compile. Nulls are accepted
     * and stored as given.
     */
    public PurchaseReturnedPayload(final PurchaseId purchaseId, final PaymentWallSlot slot,
                                   final PurchaseReturnedReason reason) {
        this.purchaseId = purchaseId;
        this.slot = slot;
        this.reason = reason;
    }

    public PurchaseId getPurchaseId() {
        return purchaseId;
    }

    public PaymentWallSlot getSlot() {
        return slot;
    }

    public PurchaseReturnedReason getReason() {
        return reason;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final PurchaseReturnedPayload that = (PurchaseReturnedPayload) o;

        // Each field check is null-safe and delegated to the field type's equals, and the first
        // mismatch returns false.
        if (purchaseId != null ? !purchaseId.equals(that.purchaseId) : that.purchaseId != null) {
            return false;
        }
        if (slot != null ? !slot.equals(that.slot) : that.slot != null) {
            return false;
        }
        if (reason != null ? !reason.equals(that.reason) : that.reason != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Combines the fields with a multiplier of 31 in declaration order. With only slot set,
        // with hash s, the result is 31 * s, since purchaseId adds 0 and reason adds 0 after the
        // final multiply.
        int result = purchaseId != null ? purchaseId.hashCode() : 0;
        result = 31 * result + (slot != null ? slot.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PurchaseReturnedPayload{" +
                "purchaseId=" + purchaseId +
                ", slot=" + slot +
                ", reason=" + reason +
                '}';
    }
}
