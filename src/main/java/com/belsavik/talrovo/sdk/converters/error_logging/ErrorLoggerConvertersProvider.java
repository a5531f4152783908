/*
 * Builds the converters used for error-logging payloads, each sharing the one JsonConverterUtils
 * passed to the constructor. New converter instances are created on every call to provide.
 */
package com.belsavik.talrovo.sdk.converters.error_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.common.EnvironmentDetailsConverter;

import java.util.ArrayList;
import java.util.List;

public class ErrorLoggerConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public ErrorLoggerConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Returns a new list of three converters in the order added: environment details, single
     * error, then the request body that wraps a list of errors.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> tokenProviderConverters = new ArrayList<>();
        tokenProviderConverters.add(new EnvironmentDetailsConverter(jsonConverterUtils));
        tokenProviderConverters.add(new ErrorForLoggingConverter(jsonConverterUtils));
        tokenProviderConverters.add(new ErrorLoggerRequestBodyConverter(jsonConverterUtils));
        return tokenProviderConverters;
    }
}
