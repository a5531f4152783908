package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;

import sync.SyncItem;

/**
 * The drawn path of a trip, as the metro entities sync delivers it. Shapes with the same server
 * id are equal.
 */
public final class Shape implements SyncItem {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final Polyline polyline;

    public Shape(@NonNull ServerId serverId, @NonNull Polyline polyline) {
        this.serverId = serverId;
        this.polyline = polyline;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Shape && serverId.equals(((Shape) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }
}
