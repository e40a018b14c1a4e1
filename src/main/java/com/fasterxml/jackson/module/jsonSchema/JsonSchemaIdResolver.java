/*
 * Acts as a custom Jackson type id resolver for schema objects. When writing, it turns a schema
 * into the string of its JsonFormatTypes value. When reading, it turns such a string back into the
 * JavaType of the matching concrete schema class. The mapping is fixed and does not depend on the
 * base type Jackson passes in.
 */
package com.fasterxml.jackson.module.jsonSchema;

import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.jsonFormatVisitors.JsonFormatTypes;
import com.fasterxml.jackson.databind.jsontype.TypeIdResolver;
import com.fasterxml.jackson.databind.type.TypeFactory;
import com.fasterxml.jackson.module.jsonSchema.types.AnySchema;
import com.fasterxml.jackson.module.jsonSchema.types.ArraySchema;
import com.fasterxml.jackson.module.jsonSchema.types.BooleanSchema;
import com.fasterxml.jackson.module.jsonSchema.types.IntegerSchema;
import com.fasterxml.jackson.module.jsonSchema.types.NullSchema;
import com.fasterxml.jackson.module.jsonSchema.types.NumberSchema;
import com.fasterxml.jackson.module.jsonSchema.types.ObjectSchema;
import com.fasterxml.jackson.module.jsonSchema.types.StringSchema;

public class JsonSchemaIdResolver implements TypeIdResolver {

    /**
     * Each concrete schema type is built once, when the class loads, from the default TypeFactory,
     * and every typeFromId call then returns the same instance.
     */
    private static JavaType anyType = TypeFactory.defaultInstance().constructType(AnySchema.class);
    private static JavaType arrayType = TypeFactory.defaultInstance().constructType(ArraySchema.class);
    private static JavaType booleanType = TypeFactory.defaultInstance().constructType(BooleanSchema.class);
    private static JavaType integerType = TypeFactory.defaultInstance().constructType(IntegerSchema.class);
    private static JavaType nullType = TypeFactory.defaultInstance().constructType(NullSchema.class);
    private static JavaType numberType = TypeFactory.defaultInstance().constructType(NumberSchema.class);
    private static JavaType objectType = TypeFactory.defaultInstance().constructType(ObjectSchema.class);
    private static JavaType stringType = TypeFactory.defaultInstance().constructType(StringSchema.class);

    /**
     * No setup is needed, because the id-to-type table is fixed and ignores baseType.
     */
    @Override
    public void init(JavaType baseType) { }

    @Override
    public String idFromValue(Object value) {
        // A JsonSchema whose getType is STRING yields STRING's value string as its id. Any value
        // that is not a JsonSchema, including null, yields null.
        return (value instanceof JsonSchema) ? ((JsonSchema)value).getType().value() : null;
    }

    @Override
    public String idFromValueAndType(Object value, Class<?> suggestedType) {
        // The suggested type is ignored, so the id depends only on the value itself.
        return idFromValue(value);
    }

    @Override
    public JavaType typeFromId(String id) {
        // The id is first parsed into a JsonFormatTypes constant, and each listed constant maps to
        // its schema subclass. For example, the value string of ARRAY resolves to ArraySchema.
        switch (JsonFormatTypes.forValue(id)) {
        case ANY:               return anyType;
        case ARRAY:             return arrayType;
        case BOOLEAN:           return booleanType;
        case INTEGER:           return integerType;
        case NULL:              return nullType;
        case NUMBER:            return numberType;
        case OBJECT:            return objectType;
        case STRING:            return stringType;
        }

        // Reached for any format type that has no case above.
        return null;
    }

    @Override
    public String idFromBaseType() {
        // There is no default id for the base type.
        return null;
    }

    @Override
    public JsonTypeInfo.Id getMechanism() {
        // CUSTOM tells Jackson that ids come from this resolver rather than from class names.
        return JsonTypeInfo.Id.CUSTOM;
    }
}
