/*
 * Builds the three authentication converters, each given the one helper this provider was
 * constructed with.
 */
package com.belsavik.talrovo.sdk.converters.authentication;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for Authentication models
 */
public class AuthenticationConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public AuthenticationConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Each call creates a new ArrayList of new converter instances. A caller can change the
     * returned list without affecting the result of another call.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new AuthenticationTokenConverter(jsonConverterUtils));
        converters.add(new DeviceAuthenticationRequestConverter(jsonConverterUtils));
        converters.add(new DeviceAuthenticationResponseConverter(jsonConverterUtils));

        return converters;
    }
}
