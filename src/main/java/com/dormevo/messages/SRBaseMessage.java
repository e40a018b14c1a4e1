/*
 * Abstract base for messages that carry an id, a header and a Serializable payload, typed to the
 * handler kind that processes them. Fields are set once through the protected constructor and
 * exposed through getters. equals, hashCode and toString all work from those three fields.
 */
package com.dormevo.messages;

import com.dormevo.messages.handler.AnyMessageHandler;
import com.dormevo.messages.handler.HandleableMessage;
import com.dormevo.messages.payload.MessageId;

import java.io.Serializable;

/**
 * The SR base message.
 */
public abstract class SRBaseMessage<PAYLOAD extends Serializable, HANDLER extends AnyMessageHandler> implements WithSRMessageHeader, HandleableMessage<HANDLER>, Serializable {

    private MessageId id;
    private SRMessageHeader header;
    private PAYLOAD payload;

    protected SRBaseMessage() {
    }

    protected SRBaseMessage(final MessageId id, final SRMessageHeader header, final PAYLOAD payload) {
        this.id = id;
        this.header = header;
        this.payload = payload;
    }

    public MessageId getId() {
        return id;
    }

    @Override
    public SRMessageHeader getHeader() {
        return header;
    }

    public PAYLOAD getPayload() {
        return payload;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // The check uses instanceof SRBaseMessage rather than the runtime class, so two different
        // subclasses with equal id, header and payload compare equal.
        if (!(o instanceof SRBaseMessage)) return false;

        final SRBaseMessage that = (SRBaseMessage) o;

        if (header != null ? !header.equals(that.header) : that.header != null) return false;
        if (id != null ? !id.equals(that.id) : that.id != null) return false;
        if (payload != null ? !payload.equals(that.payload) : that.payload != null) return false;

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes id, header and payload, the same fields equals compares. Each null contributes 0
        // before the multiply-by-31 step.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (header != null ? header.hashCode() : 0);
        result = 31 * result + (payload != null ? payload.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // getClass() gives the concrete subclass name, so output reads like "PingCommand{id=…,
        // header=…, payload=…}".
        return getClass().getSimpleName() + "{" +
                "id=" + id +
                ", header=" + header +
                ", payload=" + payload +
                '}';
    }

}
