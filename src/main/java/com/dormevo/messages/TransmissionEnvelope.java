/*
 * Bundles a TransmissionInfo, a timestamp and a list of messages into one serialisable value, with
 * field-by-field equality. The full constructor keeps the references it is given, and the getters
 * hand those same references back. A list changed after construction therefore changes this
 * envelope, its equals result and its hashCode too.
 */
package com.dormevo.messages;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * The messages to send in one request. The list is declared over SRMessage, so each message is written with its own "typeref".
 */
public class TransmissionEnvelope implements Serializable {

    private TransmissionInfo transmissionInfo;
    private Date timestamp;
    /**
     * Holds commands and events of any payload type side by side through the SRMessage<?>
     * wildcard.
     */
    private List<SRMessage<?>> messages;

    /**
     * No-Args constructor for deserialisation.
     */
    public TransmissionEnvelope() {
    }

    public TransmissionEnvelope(final TransmissionInfo transmissionInfo, final Date timestamp, final List<SRMessage<?>> messages) {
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

    public List<SRMessage<?>> getMessages() {
        return messages;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof TransmissionEnvelope)) return false;

        final TransmissionEnvelope that = (TransmissionEnvelope) o;

        // Each field is compared null-safely: two nulls match, while null against a non-null value
        // ends the check with false.
        if (transmissionInfo != null ? !transmissionInfo.equals(that.transmissionInfo) : that.transmissionInfo != null) return false;
        if (timestamp != null ? !timestamp.equals(that.timestamp) : that.timestamp != null) return false;
        if (messages != null ? !messages.equals(that.messages) : that.messages != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Folds the three field hashes together with the multiplier 31, a null field counting as
        // 0; with every field null the result stays 0.
        int result = transmissionInfo != null ? transmissionInfo.hashCode() : 0;
        result = 31 * result + (timestamp != null ? timestamp.hashCode() : 0);
        result = 31 * result + (messages != null ? messages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TransmissionEnvelope{" +
                "transmissionInfo=" + transmissionInfo +
                ", timestamp=" + timestamp +
                ", messages=" + messages +
                '}';
    }

}
