/*
 * Describes the result of one wallet decrease: a reference code, the amount taken, the resulting
 * balance, the reason, the item name and the outcome. It is set through the full constructor or
 * left empty, and is then only read, since it has no setters. equals and hashCode cover all six
 * fields. equals tests the type with instanceof, so an instance of a subclass can compare equal to
 * a plain DecreaseReceiptPayload.
 */
package com.dormevo.messages.payload;

import com.dormevo.api.ReferenceCode;
import com.dormevo.api.WalletDecreaseOutcome;
import com.dormevo.api.WalletDecreaseReason;

import java.io.Serializable;

/**
 * DecreaseReceiptPayload is used to communicate with the Scientific Revenue Services about a wallet decrease, it is used for
 * exchanging with the payment wall the information about the wallet decrease.
 */
public class DecreaseReceiptPayload implements Serializable {

    private ReferenceCode referenceCode;
    /**
     * Integer rather than int, so amount and balance can be null; equals handles them with the
     * null-safe pattern.
     */
    private Integer amount;
    private Integer balance;
    private WalletDecreaseReason reason;
    private String itemName;
    private WalletDecreaseOutcome outcome;

    /**
     * No-Args constructor for deserialisation.
     */
    public DecreaseReceiptPayload() {
    }

    /**
     * Full Args Constructor
     */
    public DecreaseReceiptPayload(final ReferenceCode referenceCode, final Integer amount,
                                  final Integer balance, final WalletDecreaseReason reason,
                                  final String itemName, final WalletDecreaseOutcome outcome) {
        this.referenceCode = referenceCode;
        this.amount = amount;
        this.balance = balance;
        this.reason = reason;
        this.itemName = itemName;
        this.outcome = outcome;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public Integer getAmount() {
        return amount;
    }

    @SuppressWarnings("UnusedDeclaration")
    public Integer getBalance() {
        return balance;
    }

    public WalletDecreaseReason getReason() {
        return reason;
    }

    @SuppressWarnings("UnusedDeclaration")
    public String getItemName() {
        return itemName;
    }

    public WalletDecreaseOutcome getOutcome() {
        return outcome;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // instanceof is false for null, so this single test also covers a null argument.
        if (!(o instanceof DecreaseReceiptPayload)) {
            return false;
        }

        final DecreaseReceiptPayload that = (DecreaseReceiptPayload) o;

        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) {
            return false;
        }
        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) {
            return false;
        }
        // outcome and reason are compared with != rather than equals, so they match only when both
        // fields refer to the same instance or both are null.
        if (outcome != that.outcome) {
            return false;
        }
        if (itemName != null ? !itemName.equals(that.itemName) : that.itemName != null) {
            return false;
        }
        if (reason != that.reason) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same 31-multiplier fold as the other payloads, with null adding 0. The field
        // order differs from the checks in equals, which does no harm because both cover the same
        // six fields.
        int result = referenceCode != null ? referenceCode.hashCode() : 0;
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (itemName != null ? itemName.hashCode() : 0);
        result = 31 * result + (outcome != null ? outcome.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // itemName prints without surrounding quotes, so a null name and the text "null" look the
        // same in the output.
        return "DecreaseReceiptPayload{" +
            "referenceCode=" + referenceCode +
            ", amount=" + amount +
            ", balance=" + balance +
            ", reason=" + reason +
            ", itemName=" + itemName +
            ", outcome=" + outcome +
            '}';
    }
}
