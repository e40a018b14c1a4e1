/*
 * Reads a PaymentWallViewInfo from JSON given either as a bare string or as an object. The whole
 * value is read into a tree first, and the kind of node then decides how the three constructor
 * arguments are filled.
 */
package com.dormevo.messages.helpers;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.JsonNode;
import com.dormevo.messages.payload.PaymentWallViewInfo;

public class PaymentWallViewInfoDeserializer extends JsonDeserializer<PaymentWallViewInfo> {

    @Override
    public PaymentWallViewInfo deserialize(final JsonParser jp, final DeserializationContext ctxt) throws IOException {
        final JsonNode node = jp.getCodec().readTree(jp);

        // Any node that is not text takes the object branch. A number such as 42 has none of the
        // keys, so all three fields come out null.
        if (node.isTextual()) {
            // A plain text node carries only the package id
            return new PaymentWallViewInfo(node.asText(), null, null);
        } else {
            // An object node carries each field under its own key
            final String paymentWallPackageId = node.has("paymentWallPackageId") ?
                    node.get("paymentWallPackageId").asText() :
                    null;
            // A missing key gives null, but a key holding JSON null gives the text "null" from
            // asText.
            final String paymentWallKey = node.has("paymentWallKey") ?
                    node.get("paymentWallKey").asText() :
                    null;
            final String paymentWallContext = node.has("paymentWallContext") ?
                    node.get("paymentWallContext").asText() :
                    null;
            return new PaymentWallViewInfo(paymentWallPackageId, paymentWallKey, paymentWallContext);
        }

    }
}
