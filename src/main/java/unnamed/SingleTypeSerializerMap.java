/*
 * PropertySerializerMap that caches one serializer for one exact class. Lookups for any other
 * class, including subclasses, return null, and adding a second type moves to a
 * TwoTypeSerializerMap that holds both.
 */
package unnamed;

import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.ser.impl.PropertySerializerMap;

public final class SingleTypeSerializerMap
  extends PropertySerializerMap
{
	private final Class<?> type;
	private final JsonSerializer<Object> serializer;

	public SingleTypeSerializerMap(Class<?> type, JsonSerializer<Object> serializer)
	{
		this.type = type;
		this.serializer = serializer;
	}

	@Override
	public final JsonSerializer<Object> serializerFor(Class<?> requestedType)
	{
		return requestedType == this.type ? this.serializer : null;
	}

	@Override
	public final PropertySerializerMap newWith(Class<?> newType, JsonSerializer<Object> newSerializer)
	{
		return new TwoTypeSerializerMap(this.type, this.serializer, newType, newSerializer);
	}
}
