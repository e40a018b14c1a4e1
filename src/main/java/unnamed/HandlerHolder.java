/*
 * Wraps a handler collection so it can be passed on as one value.
 */
package unnamed;

import com.dormevo.messages.handler.MessageHandler;

public final class HandlerHolder {

    final Iterable<MessageHandler> handlers;

    public HandlerHolder(Iterable<MessageHandler> handlers) {
        this.handlers = handlers;
    }
}
