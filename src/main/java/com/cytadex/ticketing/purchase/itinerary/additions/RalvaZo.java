/*
 * Abstract base for a parcelable trip addition. The constructor rejects a null id or analyticKey,
 * and each subclass supplies the UI object for the addition through createFragment.
 */
package com.cytadex.ticketing.purchase.itinerary.additions;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import tripadditions.RalvaZoFragments;

/**
 * Base class for trip addition.
 */
public abstract class RalvaZo implements Parcelable {

    @NonNull
    public final String id;

    @NonNull
    public final String analyticKey;

    public RalvaZo(@NonNull String id, @NonNull String analyticKey) {
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(analyticKey, "analyticKey");
        this.analyticKey = analyticKey;
    }

    /**
     * Typed as Object. RalvaZoOption returns a Fragment configured with itself as an argument.
     */
    public abstract Object createFragment(@NonNull RalvaZoFragments.Host host);
}
