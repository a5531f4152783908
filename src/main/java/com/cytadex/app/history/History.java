package com.cytadex.app.history;

import androidx.annotation.NonNull;

import itineraries.LatestItineraryStore;

/**
 * The stores of what the user did in the app, by kind.
 */
public final class History {

    private final LatestItineraryStore itinerary = new LatestItineraryStore();

    /**
     * The store of the user's latest itineraries.
     */
    @NonNull
    public LatestItineraryStore itinerary() {
        return itinerary;
    }
}
