/*
 * Records the result of one wallet increase: which request it answers, how much was added, the
 * resulting balance, why it was asked for and how it ended. Jackson writes and reads the private
 * fields directly while the getters serve Java callers only, so JSON keys follow field names.
 * Equality covers all five fields.
 */
package com.dormevo.messages.payload;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.dormevo.api.ReferenceCode;
import com.dormevo.api.WalletIncreaseOutcome;
import com.dormevo.api.WalletIncreaseReason;

import java.io.Serializable;

/**
 * Payload of the currency-increase-completed event: the counterpart of DecreaseReceiptPayload for a
 * wallet increase. Balance is the balance after the increase, or the unchanged one when it failed.
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
public class IncreaseReceiptPayload implements Serializable {

    private ReferenceCode referenceCode;
    /**
     * These are boxed so a missing amount or balance can stay null. They are compared with equals
     * rather than ==, which would compare Integer references and can differ for equal values
     * outside the small cached range.
     */
    private Integer amount;
    private Integer balance;
    private WalletIncreaseReason reason;
    private WalletIncreaseOutcome outcome;

    /**
     * No-Args constructor for deserialisation.
     */
    public IncreaseReceiptPayload() {
    }

    /**
     * Amount and balance share a type and sit next to each other, so swapping them compiles
     * without error.
     */
    public IncreaseReceiptPayload(final ReferenceCode referenceCode, final Integer amount,
                                  final Integer balance, final WalletIncreaseReason reason,
                                  final WalletIncreaseOutcome outcome) {
        this.referenceCode = referenceCode;
        this.amount = amount;
        this.balance = balance;
        this.reason = reason;
        this.outcome = outcome;
    }

    public ReferenceCode getReferenceCode() {
        return referenceCode;
    }

    public Integer getAmount() {
        return amount;
    }

    public Integer getBalance() {
        return balance;
    }

    public WalletIncreaseReason getReason() {
        return reason;
    }

    public WalletIncreaseOutcome getOutcome() {
        return outcome;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        final IncreaseReceiptPayload that = (IncreaseReceiptPayload) o;

        if (referenceCode != null ? !referenceCode.equals(that.referenceCode) : that.referenceCode != null) {
            return false;
        }
        if (amount != null ? !amount.equals(that.amount) : that.amount != null) {
            return false;
        }
        if (balance != null ? !balance.equals(that.balance) : that.balance != null) {
            return false;
        }
        // Reason and outcome are compared by reference, while hashCode calls their hashCode. A
        // null on one side and a value on the other is unequal.
        if (reason != that.reason) {
            return false;
        }
        if (outcome != that.outcome) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Worked example: with only amount = 5 set, the result is 0, then 31 * 0 + 5 = 5, then it
        // is multiplied by 31 for each of the three later null fields, giving 5 * 29791 = 148955.
        int result = referenceCode != null ? referenceCode.hashCode() : 0;
        result = 31 * result + (amount != null ? amount.hashCode() : 0);
        result = 31 * result + (balance != null ? balance.hashCode() : 0);
        result = 31 * result + (reason != null ? reason.hashCode() : 0);
        result = 31 * result + (outcome != null ? outcome.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "IncreaseReceiptPayload{" +
                "referenceCode=" + referenceCode +
                ", amount=" + amount +
                ", balance=" + balance +
                ", reason=" + reason +
                ", outcome=" + outcome +
                '}';
    }
}
