/*
 * Builds the converters for the fare block models and hands every one of them the same
 * JsonConverterUtils instance that was given to the constructor.
 */
package com.belsavik.talrovo.sdk.converters.fare_blocks;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for Fare Blocks models
 */
public class FareBlocksConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public FareBlocksConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Each call makes a new list and new converter instances, so a caller may change the returned
     * list without affecting later calls. The four converters are added in a fixed order.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new SelectableFareBlockConverter(jsonConverterUtils));
        converters.add(new FareBlocksResponseConverter(jsonConverterUtils));
        converters.add(new VersionedFareBlockConverter(jsonConverterUtils));
        converters.add(new FareBlockConverter(jsonConverterUtils));

        return converters;
    }
}
