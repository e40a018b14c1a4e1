/*
 * Turns any JSON value into a ReferenceCode by taking the node's text, the reverse of
 * ReferenceCodeSerializer.
 */
package com.dormevo.messages.helpers;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dormevo.api.ReferenceCode;

public class ReferenceCodeDeserializer extends JsonDeserializer<ReferenceCode> {

    @Override
    public ReferenceCode deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        final JsonNode node = jp.getCodec().readTree(jp);
        // Non-string scalars are accepted in their text form, so the number 42 becomes a code of
        // "42".
        return new ReferenceCode(node.asText());
    }
}
