package com.cytadex.ticketing.purchase.fare;

/** A fare suggested for a trip, which a provider may check (no provider in the app does). */
public final class SuggestedTicketFare {
}
