package com.cytadex.transit;

import androidx.annotation.NonNull;

/**
 * The id of one trip of a line, as the server numbers the trips it sends with their departures.
 * Ids with the same number are equal.
 */
public final class TripId {

    public final long id;

    public TripId(long id) {
        this.id = id;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TripId && ((TripId) o).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }

    @NonNull
    @Override
    public String toString() {
        return "TripId[" + id + "]";
    }
}
