package com.cytadex.itinerary.model;

import androidx.annotation.NonNull;

import com.cytadex.itinerary.model.leg.Leg;
import com.cytadex.util.time.Time;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A planned trip: its id (guid), what the planner says about it, and its legs in travel order
 *. Itineraries with the same guid are equal.
 */
public final class Itinerary {

    @NonNull
    public final String guid;

    @NonNull
    public final ItineraryMetadata metadata;

    @NonNull
    public final List<Leg> legs;

    public Itinerary(@NonNull String guid, @NonNull ItineraryMetadata metadata, @NonNull List<? extends Leg> legs) {
        this.guid = guid;
        this.metadata = metadata;
        this.legs = new ArrayList<>(legs);
    }

    @NonNull
    public String getId() {
        return guid;
    }

    @NonNull
    public ItineraryMetadata getMetadata() {
        return metadata;
    }

    @NonNull
    public List<Leg> getLegs() {
        return Collections.unmodifiableList(legs);
    }

    @NonNull
    public Leg getFirstLeg() {
        return legs.get(0);
    }

    @NonNull
    public Leg getLastLeg() {
        return legs.get(legs.size() - 1);
    }

    @NonNull
    public Time getStartTime() {
        return getFirstLeg().getStartTime();
    }

    @NonNull
    public Time getEndTime() {
        return getLastLeg().getEndTime();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Itinerary && guid.equals(((Itinerary) o).guid);
    }

    @Override
    public int hashCode() {
        return guid.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "Itinerary[" + guid + ", " + legs.size() + " legs]";
    }
}
