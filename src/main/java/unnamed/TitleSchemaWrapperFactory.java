/*
 * Supplies Jackson's JSON Schema module with a new TitleSchemaFactoryWrapper on each request,
 * optionally carrying the visitor context.
 */
package unnamed;

import com.fasterxml.jackson.databind.SerializerProvider;
import com.fasterxml.jackson.module.jsonSchema.customProperties.TitleSchemaFactoryWrapper;
import com.fasterxml.jackson.module.jsonSchema.factories.SchemaFactoryWrapper;
import com.fasterxml.jackson.module.jsonSchema.factories.VisitorContext;
import com.fasterxml.jackson.module.jsonSchema.factories.WrapperFactory;

public final class TitleSchemaWrapperFactory
  extends WrapperFactory
{
	private TitleSchemaWrapperFactory() {}

	/**
	 * Public entry point: the byte argument is ignored and construction goes to the private
	 * no-argument constructor.
	 */
	public TitleSchemaWrapperFactory(byte unused)
	{
		this();
	}

	@Override
	public final SchemaFactoryWrapper getWrapper(SerializerProvider provider)
	{
		SchemaFactoryWrapper wrapper = new TitleSchemaFactoryWrapper();
		wrapper.setProvider(provider);
		return wrapper;
	}

	@Override
	public final SchemaFactoryWrapper getWrapper(SerializerProvider provider, VisitorContext context)
	{
		SchemaFactoryWrapper wrapper = new TitleSchemaFactoryWrapper();
		wrapper.setProvider(provider);
		// Unlike the single-argument form, this also hands the caller's VisitorContext to the
		// wrapper.
		wrapper.setVisitorContext(context);
		return wrapper;
	}
}
