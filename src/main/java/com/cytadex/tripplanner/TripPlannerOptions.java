package com.cytadex.tripplanner;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Options of a trip planner request.
 */
public interface TripPlannerOptions extends Parcelable {

    /**
     * @return Trip option request time.
     */
    @NonNull
    TripPlannerTime getTime();

    /**
     * @return Trip option request sort type, or null.
     */
    @Nullable
    default TripPlannerSortType getSortType() {
        // Null means no sort type was requested.
        return null;
    }
}
