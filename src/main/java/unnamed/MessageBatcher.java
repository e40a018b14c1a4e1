/*
 * Collects outgoing messages in a persistent queue and releases them as a batch once the message
 * count or time limit from the batching settings is reached. A single queued message is returned
 * as it is, and several are wrapped together in one TransmissionEnvelope message. takeBatch leaves
 * the queue untouched, so entries stay until flush empties it and restarts the timer.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.TransmissionEnvelope;
import com.dormevo.messages.event.builder.TransmissionEnvelopeEventBuilder;
import com.dormevo.messages.payload.MessageBatchingSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class MessageBatcher {
    private static final Logger logger = LoggerProvider.logger();

    /**
     * Volatile so that settings swapped in from another thread are seen by the next enqueue or
     * flushIfDue.
     */
    private volatile MessageBatchingSettings settings;
    private MessageQueue<SRMessage<?>> queue;
    private long lastFlushMillis;
    private MessageProcessor processor;

    MessageBatcher(MessageProcessor processor, MessageQueue<SRMessage<?>> queue, MessageBatchingSettings settings) {
        this.processor = processor;
        this.queue = queue;
        this.lastFlushMillis = new Date().getTime();
        setSettings(settings);
    }

    public final void setSettings(MessageBatchingSettings settings) {
        this.settings = settings;
        logger.debug("New message batching settings: {}", settings);
    }

    public final void enqueue(SRMessage message) {
        this.queue.add(message);
        // Used only for the log line; it goes negative once the queue is past the threshold.
        int messagesRemaining = this.settings.getMessagesBeforeFlush() - this.queue.size();
        Date nextSendTime = new Date(this.lastFlushMillis + this.settings.getMillisBeforeFlush());
        logger.debug("Adding {} to batch, next send in {} messages or at {}",
                new Object[]{message.getClass().getSimpleName(), Integer.valueOf(messagesRemaining), nextSendTime});
    }

    public final void flush() {
        this.lastFlushMillis = new Date().getTime();
        while (this.queue.size() != 0) {
            this.queue.removeHead();
        }
    }

    public final SRMessage<?> takeBatch() {
        SRMessage answer = null;
        if (this.queue.size() != 0) {
            if (this.queue.size() == 1) {
                answer = this.queue.peek();
            } else {
                MessageQueue entries = this.queue;
                List batch = new ArrayList<>();
                // setting a listener replays every queued entry into the batch
                entries.tape.setListener(new ListCollectingListener<>(entries, batch));
                entries.tape.setListener(null);
                TransmissionEnvelope envelope = new TransmissionEnvelope(null, new Date(), batch);

                answer = this.processor.buildMessage(new TransmissionEnvelopeEventBuilder().withPayload(envelope));
            }
        }
        return answer;
    }

    public final SRMessage<?> flushIfDue() {
        long currentTimeMillis = new Date().getTime();

        // Returns null only while both limits are unmet. For example, with 60000 ms and 10
        // messages, a batch is taken once a minute has passed since the last flush or once 10
        // messages are queued, whichever comes first.
        if ((this.lastFlushMillis + this.settings.getMillisBeforeFlush() > currentTimeMillis) && (this.queue.size() < this.settings.getMessagesBeforeFlush())) {
            return null;
        }
        return takeBatch();
    }
}
