/*
 * Assembles the model converters by asking fifteen domain-specific providers for their lists and
 * concatenating them into one list. Each domain provider gets the same JsonConverterUtils, so the
 * converters they build share one JsonConverter for nested models and lists.
 * JsonConverters.setConverters takes such a list and keys each converter by its model class.
 */
package com.belsavik.talrovo.sdk.converters;

import com.belsavik.talrovo.sdk.converters.abt.AccountBasedTicketingConvertersProvider;
import com.belsavik.talrovo.sdk.converters.account.AccountConvertersProvider;
import com.belsavik.talrovo.sdk.converters.authentication.AuthenticationConvertersProvider;
import com.belsavik.talrovo.sdk.converters.brand_data.BrandDataConvertersProvider;
import com.belsavik.talrovo.sdk.converters.common.CommonConvertersProvider;
import com.belsavik.talrovo.sdk.converters.error_logging.ErrorLoggerConvertersProvider;
import com.belsavik.talrovo.sdk.converters.fare_blocks.FareBlocksConvertersProvider;
import com.belsavik.talrovo.sdk.converters.geolocation.GeolocationConvertersProvider;
import com.belsavik.talrovo.sdk.converters.info_logging.InfoLoggerConvertersProvider;
import com.belsavik.talrovo.sdk.converters.network.NetworkConvertersProvider;
import com.belsavik.talrovo.sdk.converters.purchase.PurchaseConvertersProvider;
import com.belsavik.talrovo.sdk.converters.storedvalue.StoredValueConvertersProvider;
import com.belsavik.talrovo.sdk.converters.ticket.TicketConvertersProvider;
import com.belsavik.talrovo.sdk.converters.ticket_activation.TicketActivationConvertersProvider;
import com.belsavik.talrovo.sdk.converters.token.TokenConvertersProvider;

import java.util.ArrayList;
import java.util.List;

public class ConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public ConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * A new list and new domain provider objects are created on every call, and the providers'
     * lists are appended in the fixed order below.
     */
    public List<BaseConverter<?>> provide() {
        final ArrayList<BaseConverter<?>> availableConverters = new ArrayList<>();
        // Order matters for duplicates. If two providers return converters for the same model
        // class, JsonConverters.setConverters keeps the one added later, so a provider lower in
        // this sequence overrides one above it.
        availableConverters.addAll(new AccountConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new AuthenticationConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new BrandDataConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new CommonConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new NetworkConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new PurchaseConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new StoredValueConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new TicketConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new TicketActivationConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new TokenConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new AccountBasedTicketingConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new GeolocationConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new FareBlocksConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new ErrorLoggerConvertersProvider(jsonConverterUtils).provide());
        availableConverters.addAll(new InfoLoggerConvertersProvider(jsonConverterUtils).provide());
        // The returned ArrayList is mutable and belongs to the caller, because this class keeps no
        // reference to it.
        return availableConverters;

    }
}
