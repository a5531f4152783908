package com.cytadex.home.stops.search;

import androidx.annotation.NonNull;

import com.cytadex.transit.TransitStop;

/**
 * One row of a stop search list: the stop it shows.
 */
public final class SearchStopItem {

    @NonNull
    public final TransitStop stop;

    public SearchStopItem(@NonNull TransitStop stop) {
        this.stop = stop;
    }
}
