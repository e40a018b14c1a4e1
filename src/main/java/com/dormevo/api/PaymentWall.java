/*
 * Describes one payment wall: its id, an optional bonus item, its set of slots, a default slot
 * position, a control flag, a key and an extra string. Jackson builds it through
 * PaymentWallBuilder because the class has only the all-arguments constructor, and its identity in
 * sets and maps rests on the id alone.
 */
package com.dormevo.api;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.dormevo.api.builder.PaymentWallBuilder;

import java.io.Serializable;
import java.util.Set;

@JsonDeserialize( builder = PaymentWallBuilder.class )
public class PaymentWall
        implements Serializable {
    private String paymentWallId;
    private Merchandise freeWithPurchase;
    private Set<PaymentWallSlot> paymentWallSlots;
    private int defaultSlotPosition;
    private boolean controlPaymentWall;
    private String paymentWallKey;
    private String extra;

    /**
     * Keeps the given slot set reference itself, so later changes to that set show through
     * getPaymentWallSlots.
     */
    public PaymentWall( String paymentWallId, Merchandise freeWithPurchase, Set<PaymentWallSlot> paymentWallSlots,
            int defaultSlotPosition, boolean controlPaymentWall, String paymentWallKey, String extra ) {
        this.paymentWallId = paymentWallId;
        this.freeWithPurchase = freeWithPurchase;
        this.paymentWallSlots = paymentWallSlots;
        this.defaultSlotPosition = defaultSlotPosition;
        this.controlPaymentWall = controlPaymentWall;
        this.paymentWallKey = paymentWallKey;
        this.extra = extra;
    }

    public String getPaymentWallId() {
        return paymentWallId;
    }

    public Merchandise getFreeWithPurchase() {
        return freeWithPurchase;
    }

    public Set<PaymentWallSlot> getPaymentWallSlots() {
        return paymentWallSlots;
    }

    public int getDefaultSlotPosition() {
        return defaultSlotPosition;
    }

    public boolean isControlPaymentWall() {
        return controlPaymentWall;
    }

    public String getPaymentWallKey() {
        return paymentWallKey;
    }

    public String getExtra() {
        return extra;
    }

    /**
     * Two walls are equal when their ids match, whatever their slots, key or other fields; two
     * null ids also count as equal, and an instance of a subclass never equals a PaymentWall.
     */
    @Override
    public boolean equals( Object o ) {
        if ( this == o ) {
            return true;
        }
        if ( o == null || getClass() != o.getClass() ) {
            return false;
        }

        PaymentWall that = (PaymentWall) o;

        if ( paymentWallId != null ? !paymentWallId.equals( that.paymentWallId ) : that.paymentWallId != null ) {
            return false;
        }

        return true;
    }

    /**
     * Hashes only the id, matching equals; a null id hashes to 0.
     */
    @Override
    public int hashCode() {
        return paymentWallId != null ? paymentWallId.hashCode() : 0;
    }

    /**
     * Prints every field, rendering the slot set and bonus item through their own toString.
     */
    @Override
    public String toString() {
        return "PaymentWall{" +
                "paymentWallId='" + paymentWallId + '\'' +
                ", freeWithPurchase=" + freeWithPurchase +
                ", paymentWallSlots=" + paymentWallSlots +
                ", defaultSlotPosition=" + defaultSlotPosition +
                ", controlPaymentWall=" + controlPaymentWall +
                ", paymentWallKey='" + paymentWallKey + '\'' +
                ", extra='" + extra + '\'' +
                '}';
    }
}
