/*
 * Wraps the JsonConverter given at construction, keeping it in a single final field.
 */
package com.belsavik.talrovo.sdk.jobs.ticket;

import com.belsavik.talrovo.sdk.converters.JsonConverter;

public class RawTicketFactory {

    private final JsonConverter jsonConverter;

    public RawTicketFactory(final JsonConverter jsonConverter) {
        this.jsonConverter = jsonConverter;
    }


}
