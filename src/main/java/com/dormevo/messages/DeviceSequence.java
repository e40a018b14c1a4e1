/*
 * Serializable value pairing a Date timestamp with a Long sequence number. Equality and hashing
 * treat two nulls as equal. getTimestamp returns the stored Date itself, so mutating it changes
 * this object's equals and hashCode results.
 */
package com.dormevo.messages;

import java.io.Serializable;
import java.util.Date;

/**
 * The device sequence.
 */
public class DeviceSequence implements Serializable {

    private Date timestamp;

    private Long sequence;

    /**
     * Leaves both fields null, and equals treats two such instances as equal.
     */
    public DeviceSequence() {
    }

    public DeviceSequence(final Date timestamp, final Long sequence) {
        this.timestamp = timestamp;
        this.sequence = sequence;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public Long getSequence() {
        return sequence;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof DeviceSequence)) return false;

        final DeviceSequence that = (DeviceSequence) o;

        // A null field matches only null on the other side, and a non-null field is compared with
        // equals.
        if (sequence != null ? !sequence.equals(that.sequence) : that.sequence != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals and combines them with multiplier 31, so equal
        // objects share a hash. A null field contributes 0.
        int result = timestamp != null ? timestamp.hashCode() : 0;
        result = 31 * result + (sequence != null ? sequence.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "DeviceSequence{" +
                "timestamp=" + timestamp +
                ", sequence=" + sequence +
                '}';
    }

}
