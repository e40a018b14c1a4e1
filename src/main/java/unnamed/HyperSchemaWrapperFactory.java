/*
 * Supplies Jackson's JSON Schema module with a HyperSchemaFactoryWrapper for each provider, so
 * generated schemas go through that wrapper.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.module.jsonSchema.customProperties.HyperSchemaFactoryWrapper;
import com.fasterxml.jackson.module.jsonSchema.factories.SchemaFactoryWrapper;
import com.fasterxml.jackson.module.jsonSchema.factories.WrapperFactory;

public final class HyperSchemaWrapperFactory
  extends WrapperFactory
{
	private HyperSchemaWrapperFactory() {}

	public HyperSchemaWrapperFactory(byte unused)
	{
		this();
	}

	@Override
	public final SchemaFactoryWrapper getWrapper(SerializerProvider provider)
	{
		// A new wrapper is made on every call, so no schema state carries over from one generation
		// to the next.
		SchemaFactoryWrapper wrapper = new HyperSchemaFactoryWrapper();
		wrapper.setProvider(provider);
		return wrapper;
	}
}
