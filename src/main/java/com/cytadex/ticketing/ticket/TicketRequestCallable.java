/*
 * Callable that defers an itinerary lookup on the shared ItineraryStore instance until call runs.
 * The request context, MetroContext and ticket id are captured when it is built, and the lookup
 * runs later.
 */
package com.cytadex.ticketing.ticket;

import app.itinerary3.ItineraryStore;
import app.core.MetroContext;

import com.cytadex.request.RequestContext;

import java.util.concurrent.Callable;

public final class TicketRequestCallable implements Callable {
    public final RequestContext requestContext;
    public final MetroContext request;
    public final String ticketId;

    public TicketRequestCallable(RequestContext requestContext, MetroContext metroContext, String ticketId) {
        this.requestContext = requestContext;
        this.request = metroContext;
        this.ticketId = ticketId;
    }

    @Override
    public final Object call() {
        return ItineraryStore.INSTANCE.getItinerary(requestContext, request, ticketId);
    }
}
