/*
 * Immutable pairing of a class with the serializer to use for it.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonSerializer;

public final class TypeSerializerPair
{
	public final Class<?> type;
	public final JsonSerializer<Object> serializer;

	public TypeSerializerPair(Class<?> type, JsonSerializer<Object> serializer)
	{
		this.type = type;
		this.serializer = serializer;
	}
}
