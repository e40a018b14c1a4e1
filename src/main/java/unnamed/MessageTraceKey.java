/*
 * Value key pairing a message id with a trace id. equals and hashCode are both built from the two
 * fields, so it can serve as a key in hash maps and sets.
 */
package unnamed;

import com.dormevo.messages.payload.MessageId;
import com.dormevo.messages.payload.TraceId;

public final class MessageTraceKey
{
	private final MessageId messageId;
	public final TraceId traceId;

	public MessageTraceKey(MessageId messageId, TraceId traceId)
	{
		this.messageId = messageId;
		this.traceId = traceId;
	}

	@Override
	public final boolean equals(Object other) {
		if (this == other) {
			return true;
		}
		if (!(other instanceof MessageTraceKey)) {
			return false;
		}

		MessageTraceKey key = (MessageTraceKey) other;

		// Null is compared field by field, so two keys that both hold null in the same field are
		// equal there.
		if (this.messageId != null ? !this.messageId.equals(key.messageId) : key.messageId != null) return false;
		if (this.traceId != null ? !this.traceId.equals(key.traceId) : key.traceId != null) return false;
		return true;
	}

	@Override
	public final int hashCode() {
		int result = this.messageId != null ? this.messageId.hashCode() : 0;
		// The hash is 31 times the first field's hash plus the second's, with a null field
		// counting as 0.
		result = 31 * result + (this.traceId != null ? this.traceId.hashCode() : 0);
		return result;
	}
}
