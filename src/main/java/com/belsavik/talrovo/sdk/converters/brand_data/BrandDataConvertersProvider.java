/*
 * Builds the brand data converters for stations, lines and the stations response. Each of them
 * shares the one JsonConverterUtils helper that was given to the constructor.
 */
package com.belsavik.talrovo.sdk.converters.brand_data;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for Brand Data model
 */
public class BrandDataConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public BrandDataConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    public List<BaseConverter<?>> provide() {
        // A fresh list is created on every call, so a caller may change it without affecting what
        // later calls return.
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new StationInternalConverter(jsonConverterUtils));
        converters.add(new LineConverter(jsonConverterUtils));
        converters.add(new StationsResponseConverter(jsonConverterUtils));

        return converters;
    }
}
