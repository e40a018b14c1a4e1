/*
 * Offers a builder a new random UUID as its message id through withIdIfNull.
 */
package unnamed;

import com.dormevo.messages.SRMessageBuilder;
import com.dormevo.messages.payload.MessageId;

import java.util.UUID;

public final class MessageIdAssigner
  implements MessageDecorator
{
	@Override
	public final void decorate(SRMessageBuilder<?, ?> builder)
	{
		builder.withIdIfNull(new MessageId(UUID.randomUUID().toString()));
	}
}
