/*
 * Holds a transmission's info, its timestamp and its list of message builders, with value equality
 * over all three. Date is mutable and is kept and returned by reference, so a caller that changes
 * it also changes this envelope and its hash.
 */
package com.dormevo.messages;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The messages the server sends back, read as builders by their "typeref" so that the receiver can stamp and build them. It has the same JSON form as TransmissionEnvelope.
 */
public class SoftTransmissionEnvelope implements Serializable {

    private TransmissionInfo transmissionInfo;
    private Date timestamp;
    /**
     * Builders of mixed payload and message types, hence the two wildcards.
     */
    private List<SRMessageBuilder<?, ?>> messages;

    /**
     * No-Args constructor for deserialisation.
     */
    public SoftTransmissionEnvelope() {
    }

    public SoftTransmissionEnvelope(final TransmissionInfo transmissionInfo, final Date timestamp, final List<SRMessageBuilder<?, ?>> messages) {
        this.transmissionInfo = transmissionInfo;
        this.timestamp = timestamp;
        this.messages = messages;
    }

    public TransmissionInfo getTransmissionInfo() {
        return transmissionInfo;
    }

    public Date getTimestamp() {
        return timestamp;
    }

    public List<SRMessageBuilder<?, ?>> getMessages() {
        return messages;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // instanceof rather than an exact class check, so an instance of a subclass can equal a
        // plain envelope.
        if (!(o instanceof SoftTransmissionEnvelope)) return false;

        final SoftTransmissionEnvelope that = (SoftTransmissionEnvelope) o;

        if (transmissionInfo != null ? !transmissionInfo.equals(that.transmissionInfo) : that.transmissionInfo != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;
        // List equality compares builders pairwise in order, using each builder's equals, so the
        // same messages in another order make the envelopes unequal.
        if (messages != null ? !messages.equals(that.messages) : that.messages != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three hashes with multiplier 31 and 0 for null; e.g. hashes 1, 2 and 3 give
        // (1*31+2)*31+3 = 1026.
        int result = transmissionInfo != null ? transmissionInfo.hashCode() : 0;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "SoftTransmissionEnvelope{" +
                "transmissionInfo=" + transmissionInfo +
                ", timestamp=" + timestamp +
                ", messages=" + messages +
                '}';
    }

}
