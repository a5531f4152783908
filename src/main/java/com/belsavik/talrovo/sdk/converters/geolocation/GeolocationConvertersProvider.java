/*
 * Builds the converter list for geolocation models, which holds one GeolocationDataConverter that
 * shares the JsonConverterUtils given to the constructor.
 */
package com.belsavik.talrovo.sdk.converters.geolocation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for Geolocation models
 */
public class GeolocationConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public GeolocationConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Every call builds a fresh list with a new converter instance.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new GeolocationDataConverter(jsonConverterUtils));

        return converters;
    }
}
