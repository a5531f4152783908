package com.cytadex.map.collections.category.types;

import com.cytadex.network.model.ServerId;
import com.cytadex.transit.LocationDescriptor;

/**
 * What a bicycle station's marker stands for: its counts (-1 when unknown), its place, when the
 * counts were read, its provider, and whether both counts are known.
 */
public final class BicycleStationMetadata {

    public final int availableBikes;
    public final int availableDocks;
    public final LocationDescriptor location;
    public final long time;
    public final ServerId providerId;
    public final String providerName;
    public final Object extra;
    public final boolean hasAvailability;

    public BicycleStationMetadata(int availableBikes, int availableDocks, LocationDescriptor location, long time,
                                  ServerId providerId, String providerName, Object extra, boolean hasAvailability) {
        this.availableBikes = availableBikes;
        this.availableDocks = availableDocks;
        this.location = location;
        this.time = time;
        this.providerId = providerId;
        this.providerName = providerName;
        this.extra = extra;
        this.hasAvailability = hasAvailability;
    }
}
