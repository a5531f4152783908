/*
 * Builds the list of autoload converters, handing each one the same JsonConverterUtils instance
 * that was passed to the constructor.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

public class AutoloadsConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public AutoloadsConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    public List<BaseConverter<?>> provide() {
        // A new list is created on every call, so a caller may modify the result without affecting
        // later calls. The six converters are also new instances each time.
        final List<BaseConverter<?>> converters = new ArrayList<>();
        converters.add(new CreateAutoloadRequestConverter(jsonConverterUtils));
        converters.add(new AutoloadInternalConverter(jsonConverterUtils));
        converters.add(new GetAutoloadsResponseConverter(jsonConverterUtils));
        converters.add(new AutoloadThresholdRestrictionsConverter(jsonConverterUtils));
        converters.add(new AutoloadAmountRestrictionsConverter(jsonConverterUtils));
        converters.add(new AutoloadUpdateRequestBodyConverter(jsonConverterUtils));
        return converters;
    }
}
