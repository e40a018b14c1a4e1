/*
 * Writes a ReferenceCode as a bare JSON string built from its value, the shape
 * ReferenceCodeDeserializer reads back.
 */
package com.dormevo.messages.helpers;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.databind.JsonSerializer;
import com.fasterxml.jackson.databind.SerializerProvider;
import com.dormevo.api.ReferenceCode;

public class ReferenceCodeSerializer extends JsonSerializer<ReferenceCode> {

    @Override
    public void serialize(final ReferenceCode referenceCode, final JsonGenerator jsonGenerator, final SerializerProvider serializers) throws IOException {
        // Only the value is written, so the JSON holds a plain string rather than an object.
        jsonGenerator.writeString(referenceCode.getValue());
    }
}
