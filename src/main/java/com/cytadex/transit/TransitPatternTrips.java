package com.cytadex.transit;

import androidx.annotation.NonNull;

/**
 * The trips of a line that run along one pattern, held with that pattern.
 */
public final class TransitPatternTrips {

    @NonNull
    public final TransitPattern pattern;

    public TransitPatternTrips(@NonNull TransitPattern pattern) {
        this.pattern = pattern;
    }
}
