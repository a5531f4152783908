package com.cytadex.ticketing.purchase.itinerary;

/** The fare of an itinerary leg, from which a provider may make purchase properties (no provider in the app does). */
public final class TicketItineraryLegFare {
}
