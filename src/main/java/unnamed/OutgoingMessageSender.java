/*
 * Drains an outgoing queue on the outgoing thread, offering each head message to every handler in
 * turn, until the queue is empty or a send fails.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.handler.MessageHandler;

import java.util.concurrent.Callable;

public final class OutgoingMessageSender implements Callable {

    private static final Logger log = LoggerProvider.logger();

    private final MessageQueue<SRMessage> queue;
    private final Iterable<MessageHandler> handlers;

    @Override
    public final Object call() {
        return drainQueue();
    }

    public OutgoingMessageSender(MessageQueue<SRMessage> queue, Iterable<MessageHandler> handlers) {
        this.queue = queue;
        this.handlers = handlers;
    }

    private Boolean drainQueue() {
        while (queue.size() != 0) {
            // The message is peeked and leaves the queue only after every handler has accepted it,
            // or after a failure other than a send failure.
            SRMessage message = queue.peek();
            String description = "Outgoing message: " + message.getClass().getSimpleName();
            log.debug();
            try {
                for (MessageHandler handler : handlers) {
                    message.accept(handler);
                }
                queue.removeHead();
            } catch (MessageSendException mse) {
                String failure = "MessageSendException: " + mse.getMessage();
                log.debug();
                // A send failure stops the drain and leaves the message at the head, so it and
                // everything behind it wait for the next drain.
                return true;
            } catch (RuntimeException rex) {
                log.warn("RuntimeException while sending message: " + message.getClass().getSimpleName() + ": " + rex.getMessage());
                // Any other runtime failure drops the message and moves on; handlers that already
                // ran for it are not undone.
                queue.removeHead();
            }
        }
        return true;
    }
}
