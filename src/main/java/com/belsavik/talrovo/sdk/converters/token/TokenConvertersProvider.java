/*
 * Builds the converters for the token request and response models and their bodies. All of them
 * share the one JsonConverterUtils given at construction. Each provide() call creates four new
 * converter instances in a fixed order.
 */
package com.belsavik.talrovo.sdk.converters.token;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides token JSON converters.
 *
 */
public class TokenConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public TokenConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new TokensRequestConverter(jsonConverterUtils));
        converters.add(new TokensResponseConverter(jsonConverterUtils));
        converters.add(new TokensResponseBodyConverter(jsonConverterUtils));
        converters.add(new TokensRequestBodyConverter(jsonConverterUtils));

        return converters;
    }
}
