/*
 * One step that changes a message builder before the message is built.
 */
package unnamed;

import com.dormevo.messages.SRMessageBuilder;

public interface MessageDecorator
{
	void decorate(SRMessageBuilder<?, ?> builder);
}
