package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.Polyline;
import com.cytadex.network.model.ServerId;

import sync.SyncItem;

/**
 * The drawn path between two consecutive stops, as the metro entities sync delivers it.
 * Segments with the same server id are equal.
 */
public final class ShapeSegment implements SyncItem {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final ServerId fromStopId;

    @NonNull
    public final ServerId toStopId;

    @NonNull
    public final Polyline polyline;

    public ShapeSegment(@NonNull ServerId serverId, @NonNull ServerId fromStopId, @NonNull ServerId toStopId, @NonNull Polyline polyline) {
        this.serverId = serverId;
        this.fromStopId = fromStopId;
        this.toStopId = toStopId;
        this.polyline = polyline;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ShapeSegment && serverId.equals(((ShapeSegment) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }
}
