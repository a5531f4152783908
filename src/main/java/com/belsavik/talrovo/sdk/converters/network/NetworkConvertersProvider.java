/*
 * Collects the six converters for the broker envelope models, each built around the one
 * JsonConverterUtils passed in at construction.
 */
package com.belsavik.talrovo.sdk.converters.network;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the converters of the broker envelope: headers, errors and the empty request and
 * response.
 */
public class NetworkConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public NetworkConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Every call returns a new mutable list of new instances in this order: the two error
     * converters, the empty request and response converters, then the request and response header
     * converters.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new ApiErrorConverter(jsonConverterUtils));
        converters.add(new BrokerErrorConverter(jsonConverterUtils));
        converters.add(new EmptyBrokerRequestConverter(jsonConverterUtils));
        converters.add(new EmptyBrokerResponseConverter(jsonConverterUtils));
        converters.add(new RequestHeaderConverter(jsonConverterUtils));
        converters.add(new ResponseHeaderConverter(jsonConverterUtils));

        return converters;
    }
}
