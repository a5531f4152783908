/*
 * Builds the two common-model converters, money and text block, sharing the helper passed in.
 */
package com.belsavik.talrovo.sdk.converters.common;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for the common models
 */
public class CommonConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public CommonConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Every call returns a fresh list holding new converter instances.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new MoneyConverter(jsonConverterUtils));
        converters.add(new TextBlockConverter(jsonConverterUtils));

        return converters;
    }
}
