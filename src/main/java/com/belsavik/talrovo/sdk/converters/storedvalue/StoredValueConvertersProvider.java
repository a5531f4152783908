/*
 * Gathers the stored-value converters into one list, each built on the JsonConverterUtils the
 * provider was given. Each call to provide builds new converter instances and a new mutable list,
 * so a caller can add to its list without touching another caller's list.
 */
package com.belsavik.talrovo.sdk.converters.storedvalue;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the converters of stored value: balances, pots, top-ups and autoloads.
 */
public class StoredValueConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public StoredValueConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new AutoloadConfigConverter(jsonConverterUtils));
        converters.add(new AutoloadConfigResponseConverter(jsonConverterUtils));
        converters.add(new InCommBarcodeResponseConverter(jsonConverterUtils));
        converters.add(new PotConverter(jsonConverterUtils));
        converters.add(new RestrictionsConverter(jsonConverterUtils));
        converters.add(new StoredValueBalanceResponseConverter(jsonConverterUtils));
        converters.add(new StoredValuePotsConverter(jsonConverterUtils));
        converters.add(new TopUpInstrumentsResponseConverter(jsonConverterUtils));
        converters.add(new TopUpRequestConverter(jsonConverterUtils));
        converters.add(new TopUpRequestMetadataConverter(jsonConverterUtils));
        converters.add(new TopUpRestrictionsConverter(jsonConverterUtils));
        converters.add(new TopUpStoredValueRequestV2Converter(jsonConverterUtils));
        converters.add(new TopUpStoredValueResponseV2Converter(jsonConverterUtils));
        // The autoload converters come from their own provider and are appended after the ones
        // above. A new stored-value converter has to be added either here or in that provider to
        // reach the returned list.
        converters.addAll(new AutoloadsConvertersProvider(jsonConverterUtils).provide());

        return converters;
    }
}
