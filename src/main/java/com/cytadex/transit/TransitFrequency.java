package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import sync.SyncItem;

/**
 * A line's service frequency entry, as the metro entities sync delivers it by its server id.
 * Entries with the same server id are equal.
 */
public final class TransitFrequency implements SyncItem {

    @NonNull
    public final ServerId serverId;

    public TransitFrequency(@NonNull ServerId serverId) {
        this.serverId = serverId;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitFrequency && serverId.equals(((TransitFrequency) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }
}
