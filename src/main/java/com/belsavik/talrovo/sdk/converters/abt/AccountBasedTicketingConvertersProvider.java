package com.belsavik.talrovo.sdk.converters.abt;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Groups the account based ticketing converters so they can be registered together.
 */
public class AccountBasedTicketingConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    /**
     * This class provides the account based ticketing converters.
     * @param jsonConverterUtils to be passed to all converters.
     */
    public AccountBasedTicketingConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * Provides all account based ticketing converters
     * @return a list of all the converters
     */
    public List<BaseConverter<?>> provide() {
        // A new list and new converter instances are built on every call, so callers may modify
        // the returned list freely. Every converter shares the one JsonConverterUtils given to the
        // constructor.
        final List<BaseConverter<?>> converters = new ArrayList<>();
        converters.add(new BarcodeTokenInternalConverter(jsonConverterUtils));
        converters.add(new PassInternalConverter(jsonConverterUtils));
        converters.add(new AccountTokenInternalConverter(jsonConverterUtils));
        // GetTokensResponseConverter reads nested AccountStatus and AccountTokenInternal values
        // through jsonConverterUtils by class, so the converters for those types are kept in this
        // same list.
        converters.add(new GetTokensResponseConverter(jsonConverterUtils));
        converters.add(new AssociateSmartCardRequestConverter(jsonConverterUtils));
        converters.add(new EnrolBarcodeTokenRequestConverter(jsonConverterUtils));
        converters.add(new AccountStatusConverter(jsonConverterUtils));
        converters.add(new UpdateTokenLabelRequestConverter(jsonConverterUtils));
        return converters;
    }
}
