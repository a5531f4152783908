package com.zalririx.sdk.internal.utils;

import com.zalririx.sdk.internal.services.tracking.domain.TicketRest;

/**
 * Single shared serializer delegating to the TicketRest serializer.
 */
public final class TicketSerializer extends DelegatingSerializer {
    public static final TicketSerializer INSTANCE = new TicketSerializer();

    private TicketSerializer() {
        super(TicketRest.Companion.serializer());
    }
}
