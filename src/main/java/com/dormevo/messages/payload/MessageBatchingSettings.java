/*
 * Holds the two flush thresholds for batched sending, with value equality. Unlike the other
 * payloads it has no JsonAutoDetect annotation, so Jackson's default detection through getters
 * decides which properties are read and written.
 */
package com.dormevo.messages.payload;

import java.io.Serializable;

/**
 * When batched messages are sent: after messagesBeforeFlush messages or millisBeforeFlush
 * milliseconds, whichever comes first. The no-args constructor gives 20 messages and one minute.
 */
public class MessageBatchingSettings implements Serializable {

    /**
     * These initializers run in both constructors before their bodies, so the two-argument
     * constructor simply overwrites them.
     */
    private int messagesBeforeFlush = 20;
    private long millisBeforeFlush = 60000L;

    /**
     * No-Args constructor for deserialisation; also the defaults.
     */
    public MessageBatchingSettings() {
    }

    public MessageBatchingSettings(final int messagesBeforeFlush, final long millisBeforeFlush) {
        this.messagesBeforeFlush = messagesBeforeFlush;
        this.millisBeforeFlush = millisBeforeFlush;
    }

    public int getMessagesBeforeFlush() {
        return messagesBeforeFlush;
    }

    public long getMillisBeforeFlush() {
        return millisBeforeFlush;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance with the same two values
        // compares equal.
        if (!(o instanceof MessageBatchingSettings)) return false;

        final MessageBatchingSettings that = (MessageBatchingSettings) o;

        return messagesBeforeFlush == that.messagesBeforeFlush && millisBeforeFlush == that.millisBeforeFlush;
    }

    @Override
    public int hashCode() {
        // With the defaults, 60000 >>> 32 is 0, so the fold leaves 60000 and the hash is 31 * 20 +
        // 60000 = 60620.
        int result = messagesBeforeFlush;
        result = 31 * result + (int) (millisBeforeFlush ^ (millisBeforeFlush >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "MessageBatchingSettings{" +
                "messagesBeforeFlush=" + messagesBeforeFlush +
                ", millisBeforeFlush=" + millisBeforeFlush +
                '}';
    }

}
