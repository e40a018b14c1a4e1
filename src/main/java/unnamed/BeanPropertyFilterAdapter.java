/*
 * Lets a BeanPropertyFilter act where Jackson asks for a PropertyFilter. Each field and schema
 * call is passed straight to the wrapped filter, with the writer cast to BeanPropertyWriter.
 * Element serialization has no counterpart in the wrapped filter and is refused.
 */
package unnamed;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonObjectFormatVisitor;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.fasterxml.jackson.databind.ser.BeanPropertyFilter;
import com.fasterxml.jackson.databind.ser.BeanPropertyWriter;
import com.fasterxml.jackson.databind.ser.PropertyFilter;
import com.fasterxml.jackson.databind.ser.PropertyWriter;

public final class BeanPropertyFilterAdapter
  implements PropertyFilter
{
	final BeanPropertyFilter filter;

	public BeanPropertyFilterAdapter(BeanPropertyFilter filter)
	{
		this.filter = filter;
	}

	@Override
	public final void serializeAsField(Object bean, JsonGenerator generator, SerializerProvider provider, PropertyWriter writer)
	throws Exception
	{
		// The cast assumes a bean property, so any other PropertyWriter subtype makes it throw
		// ClassCastException.
		this.filter.serializeAsField(bean, generator, provider, (BeanPropertyWriter) writer);
	}

	@Override
	public final void depositSchemaProperty(PropertyWriter writer, ObjectNode propertiesNode, SerializerProvider provider)
	throws JsonMappingException
	{
		this.filter.depositSchemaProperty((BeanPropertyWriter) writer, propertiesNode, provider);
	}

	@Override
	public final void depositSchemaProperty(PropertyWriter writer, JsonObjectFormatVisitor visitor, SerializerProvider provider)
	throws JsonMappingException
	{
		this.filter.depositSchemaProperty((BeanPropertyWriter) writer, visitor, provider);
	}

	@Override
	public final void serializeAsElement(Object element, JsonGenerator generator, SerializerProvider provider, PropertyWriter writer)
	{
		// Array and collection elements cannot be filtered through a BeanPropertyFilter, so every
		// call here fails with UnsupportedOperationException.
		throw new UnsupportedOperationException();
	}
}
