/*
 * Keeps the id and header that all message builders share, and leaves the payload and build to
 * subclasses. Each with-method returns the builder itself so calls can chain, typed as this base
 * class.
 */
package com.dormevo.messages;

import com.dormevo.messages.payload.MessageId;

import java.io.Serializable;

/**
 * Base of every message builder. Serializable, because builders travel in Intent extras before
 * they are built. Subclasses keep their own payload field and read id and header from here.
 */
public abstract class SRBaseMessageBuilder<PAYLOAD extends Serializable, MESSAGE> implements Builder<MESSAGE>, Serializable {

    protected MessageId id;
    protected SRMessageHeader header;

    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withId(final MessageId id) {
        this.id = id;
        return this;
    }

    /**
     * Sets the id only when none is set yet.
     */
    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withIdIfNull(final MessageId id) {
        // Lets a caller supply a default id without overwriting one set earlier, for example by
        // withId.
        if (this.id == null) {
            this.id = id;
        }
        return this;
    }

    public SRBaseMessageBuilder<PAYLOAD, MESSAGE> withHeader(final SRMessageHeader header) {
        this.header = header;
        return this;
    }

    public SRMessageHeader getHeader() {
        return header;
    }

    /**
     * Lets callers set a payload through the base type without knowing the subclass.
     */
    public abstract SRBaseMessageBuilder<PAYLOAD, MESSAGE> withPayload(PAYLOAD payload);

    @Override
    public abstract MESSAGE build();

}
