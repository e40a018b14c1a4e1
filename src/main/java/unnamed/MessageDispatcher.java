/*
 * Delivers an incoming message to every registered handler. The builder first goes through the
 * preprocessor's interceptors, is then built, and the built message accepts each handler in
 * iteration order.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.handler.MessageHandler;

public final class MessageDispatcher
{
	private static final Logger logger = LoggerProvider.logger();

	private final Iterable<MessageHandler> handlers;
	private final MessageProcessor preprocessor;

	public MessageDispatcher(Iterable<MessageHandler> handlers, MessageProcessor preprocessor) {
		this.handlers = handlers;
		this.preprocessor = preprocessor;
	}

	public final void dispatch(SRMessageBuilder<?, ?> builder) {
		this.preprocessor.applyInterceptors(builder);
		SRMessage message = builder.build();
		String text = "Incoming message: " + message.getClass().getSimpleName();
		logger.isDebugEnabled();

		for (MessageHandler handler : this.handlers) {
			// A handler that throws stops delivery to the handlers after it.
			message.accept(handler);
		}
	}
}
