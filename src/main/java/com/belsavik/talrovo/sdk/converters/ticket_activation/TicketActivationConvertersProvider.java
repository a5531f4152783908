/*
 * Builds a new list of the three ticket activation converters (extra info, record and record
 * list), each made with the JsonConverterUtils given to the constructor. Every call to provide
 * makes new instances.
 */
package com.belsavik.talrovo.sdk.converters.ticket_activation;

import com.belsavik.talrovo.sdk.converters.BaseConverter;
import com.belsavik.talrovo.sdk.converters.JsonConverterUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Provide the converters for Ticket Activation models
 */
public class TicketActivationConvertersProvider {

    private final JsonConverterUtils jsonConverterUtils;

    public TicketActivationConvertersProvider(final JsonConverterUtils jsonConverterUtils) {
        this.jsonConverterUtils = jsonConverterUtils;
    }

    /**
     * A converter for another activation model has to be added here to be in the returned list.
     */
    public List<BaseConverter<?>> provide() {
        final List<BaseConverter<?>> converters = new ArrayList<>();

        converters.add(new TicketActivationExtraInfoConverter(jsonConverterUtils));
        converters.add(new TicketActivationRecordConverter(jsonConverterUtils));
        converters.add(new TicketActivationRecordListConverter(jsonConverterUtils));

        return converters;
    }
}
