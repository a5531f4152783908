/*
 * Assembles the converters the info-logging payload needs: environment details, single log
 * entries, and the request body that wraps a list of entries. Each call to provide builds new
 * converter instances in a new list, and all of them share the one JsonConverterUtils given to the
 * constructor.
 */
package com.belsavik.talrovo.sdk.converters.info_logging;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;
import com.belsavik.talrovo.sdk.converters.common.EnvironmentDetailsConverter;

import java.util.ArrayList;
import java.util.List;

public class InfoLoggerConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public InfoLoggerConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();
        converters.add(new EnvironmentDetailsConverter(jsonConverterUtils));
        converters.add(new InfoForLoggingConverter(jsonConverterUtils));
        converters.add(new InfoLoggerRequestBodyConverter(jsonConverterUtils));
        return converters;
    }

}
