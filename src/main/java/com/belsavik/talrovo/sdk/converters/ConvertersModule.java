package com.belsavik.talrovo.sdk.converters;

import com.belsavik.talrovo.sdk.platform.time.TimestampConverter;
import com.belsavik.talrovo.sdk.service_locator.Module;
import com.belsavik.talrovo.sdk.service_locator.ServiceLocator;

/**
 * Registers the JSON converter with every model converter of {@link ConvertersProvider}. Needs the
 * platform's TimestampConverter registered before it.
 */
public class ConvertersModule implements Module {

    @Override
    public void populateDependencies(final ServiceLocator serviceLocator) {
        // The converters and the utils they share refer to each other through the one registry,
        // which is filled once all of them exist.
        final JsonConverters jsonConverters = new JsonConverters();
        final JsonConverter jsonConverter = new JsonConverter(jsonConverters);
        final JsonConverterUtils jsonConverterUtils = new JsonConverterUtils(
                jsonConverter,
                serviceLocator.get(TimestampConverter.class));
        jsonConverters.setConverters(new ConvertersProvider(jsonConverterUtils).provide());

        serviceLocator.addService(jsonConverters);
        serviceLocator.addService(jsonConverter);
        serviceLocator.addService(jsonConverterUtils);
    }
}
