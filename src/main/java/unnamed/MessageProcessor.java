/*
 * Stamps message builders with ids and trace headers and turns them into messages. assignIds gives
 * a builder a message id and a trace id. withParentHeader links a child to its parent's header and
 * id. buildMessage assigns ids, lets each decorator in the set change the builder, then builds.
 */
package unnamed;

import com.dormevo.messages.SRMessage;
import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.SRMessageHeaderBuilder;
import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.TraceId;

import java.util.Set;
import java.util.UUID;

public final class MessageProcessor {

    private static final Logger log = LoggerProvider.logger();

    private final Set<MessageDecorator> interceptors;

    public MessageProcessor(Set<MessageDecorator> interceptors) {
        this.interceptors = interceptors;
    }

    public static SRMessageBuilder withParentHeader(SRMessageBuilder<?,?> childBuilder, SRMessage<?> parentMessage) {
        childBuilder.withHeader(
                new SRMessageHeaderBuilder()
                        .withCopy(parentMessage.getHeader())
                        .withParent(parentMessage.getId())
                        .build()
        );
        return childBuilder;
    }

    public static MessageTraceKey assignIds(SRMessageBuilder builder) {
        MessageId messageId = new MessageId(UUID.randomUUID().toString());
        TraceId traceId = null;
        // A trace id already in the header is kept, so a child holding a parent's copied header
        // stays on the parent's trace; a header without one gets a new random trace.
        if (builder.getHeader() != null) {
            traceId = builder.getHeader().getTraceId();
        }
        if (traceId == null) {
            traceId = new TraceId(UUID.randomUUID().toString());
        }
        // A fresh id is generated on every call but is set only when the builder has none.
        builder.withIdIfNull(messageId);
        builder.withHeader(new SRMessageHeaderBuilder().withCopy(builder.getHeader()).withTraceId(traceId).build());
        return new MessageTraceKey(messageId, traceId);
    }

    public final <T extends SRMessage<?>> T buildMessage(SRMessageBuilder<?,T> builder) {
        assignIds(builder);
        // Decorators run after ids are assigned, so they can read them; they run in the set's
        // iteration order.
        return (T) applyInterceptors(builder).build();
    }

    public final <T extends SRMessage<?>> T buildChild(SRMessageBuilder<?,T> childBuilder, SRMessage<?> parentMessage) {
        return (T) buildMessage(withParentHeader(childBuilder, parentMessage));
    }

    public final SRMessageBuilder<?, ?> applyInterceptors(SRMessageBuilder<?, ?> builder) {
        for (MessageDecorator interceptor : interceptors) {
            interceptor.decorate(builder);
        }
        return builder;
    }
}
