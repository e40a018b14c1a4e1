/*
 * Holds one Jackson ObjectMapper, configured once when the class loads and handed out by
 * getInstance, while the private constructor stops anyone creating the holder.
 */
package com.dormevo.messages.helpers;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;

public class DefaultMapper {
    private static final ObjectMapper defaultMapper;

    static {
        defaultMapper = new ObjectMapper();
        // Fields whose value is null are left out of the written JSON.
        defaultMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        defaultMapper.enable(SerializationFeature.INDENT_OUTPUT);
        defaultMapper.disable(SerializationFeature.FAIL_ON_EMPTY_BEANS);
        // Dates are written as text instead of epoch numbers.
        defaultMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        // Unknown JSON properties are skipped instead of failing the read.
        defaultMapper.disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES);
        defaultMapper.enable(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT);
    }

    /**
     * Returns the same shared mapper on each call, so changing its settings affects every caller.
     */
    public static final ObjectMapper getInstance() {
        return defaultMapper;
    }

    private DefaultMapper() {
    }
}
