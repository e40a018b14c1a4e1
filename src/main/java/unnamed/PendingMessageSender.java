/*
 * Task that sends the oldest queued builder through the dispatcher and then removes it. An empty
 * queue does nothing, and the result is always true.
 */
package unnamed;

import com.dormevo.messages.SRMessageBuilder;

import java.util.concurrent.Callable;

public final class PendingMessageSender
    implements Callable
    {
    private final MessageQueue<SRMessageBuilder> queue;
    private final MessageDispatcher dispatcher;

    public PendingMessageSender(MessageQueue<SRMessageBuilder> queue, MessageDispatcher dispatcher) {
        this.dispatcher = dispatcher;
        this.queue = queue;
    }

    @Override
    public final Object call()
    {
        SRMessageBuilder builder = this.queue.peek();
        if (builder != null) {
            this.dispatcher.dispatch(builder);
            // Removal comes after dispatch, so if dispatch throws, the builder stays queued for
            // the next call.
            this.queue.removeHead();
        }
        return true;
    }
}
