package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import sync.SyncItem;
import com.cytadex.network.model.ServerId;

/**
 * A docking station of a bicycle sharing service. Stations with the same server id are equal.
 */
public final class BicycleStop implements SyncItem {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @NonNull
    public final LatLonE6 location;

    @Nullable
    public final Image image;

    /** The station's provider, or null when its protocol entity names none. */
    @Nullable
    public final DbEntityRef<BicycleProvider> providerRef;

    public BicycleStop(@NonNull ServerId serverId, @NonNull String name, @NonNull LatLonE6 location, @Nullable Image image,
                       @Nullable DbEntityRef<BicycleProvider> providerRef) {
        this.serverId = serverId;
        this.name = name;
        this.location = location;
        this.image = image;
        this.providerRef = providerRef;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof BicycleStop && serverId.equals(((BicycleStop) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }
}
