package com.cytadex.transit;

import android.util.SparseArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.BoxE6;

/**
 * The trips of a line that run along one pattern, held with that pattern.
 */
public final class TransitPatternTrips {

    @NonNull
    public final TransitPattern pattern;

    /** The timetable of each stop of the pattern, by the stop's position; none known yet is empty. */
    @NonNull
    public final SparseArray<Schedule> schedules = new SparseArray<>();

    /** The area the trips cover on the map, when known. */
    @Nullable
    public BoxE6 bounds;

    public TransitPatternTrips(@NonNull TransitPattern pattern) {
        this.pattern = pattern;
    }
}
