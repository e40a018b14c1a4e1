/*
 * Builds a JsonSchema for a Java type by having the mapper walk that type with a
 * SchemaFactoryWrapper visitor, then returning the schema that visitor holds. Both overloads
 * follow the same three steps and differ only in whether the type is given as a Class or a
 * JavaType.
 */
package com.fasterxml.jackson.module.jsonSchema;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonMappingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.module.jsonSchema.factories.SchemaFactoryWrapper;
import com.fasterxml.jackson.module.jsonSchema.factories.WrapperFactory;

/**
 * JSON Schema generator which uses a given {@link ObjectMapper} for introspection
 * and construction of schemas.
 */
public class JsonSchemaGenerator
{
    protected final ObjectMapper _mapper;

    private final WrapperFactory _wrapperFactory;

    public JsonSchemaGenerator(ObjectMapper objectMapper) {
        this(objectMapper, null);
    }

    public JsonSchemaGenerator(ObjectMapper objectMapper, WrapperFactory wrapperFactory) {
        _mapper = objectMapper;
        // A null factory falls back to a default WrapperFactory, so _wrapperFactory is never null
        // once the constructor returns.
        this._wrapperFactory = (wrapperFactory == null) ? new WrapperFactory() : wrapperFactory;
    }

    public JsonSchema generateSchema(Class<?> type) throws JsonMappingException {
        // The visitor is built from the mapper's serializer provider so the traversal uses that
        // mapper's serializers and configuration.
        SchemaFactoryWrapper visitor = _wrapperFactory.getWrapper(_mapper == null ? null : _mapper.getSerializerProvider());
        _mapper.acceptJsonFormatVisitor(type, visitor);
        // finalSchema is read only after acceptJsonFormatVisitor has returned, so it reflects the
        // whole traversal of the type.
        return visitor.finalSchema();
    }

    public JsonSchema generateSchema(JavaType type) throws JsonMappingException {
        SchemaFactoryWrapper visitor = _wrapperFactory.getWrapper(_mapper == null ? null : _mapper.getSerializerProvider());
        _mapper.acceptJsonFormatVisitor(type, visitor);
        return visitor.finalSchema();
    }
}
