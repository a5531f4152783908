package com.cytadex.transit;

import androidx.annotation.NonNull;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.List;

import sync.SyncItem;

/**
 * The ordered stops of one route variant of a line, as the metro entities sync delivers it; the
 * stop references start unresolved and are resolved against the synced stops. Patterns with the
 * same server id are equal.
 */
public final class TransitPattern implements SyncItem {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final List<DbEntityRef<TransitStop>> stopRefs;

    public TransitPattern(@NonNull ServerId serverId, @NonNull List<DbEntityRef<TransitStop>> stopRefs) {
        this.serverId = serverId;
        this.stopRefs = stopRefs;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /** The pattern's server id, under the name the line screens use. */
    @NonNull
    public ServerId getId() {
        return serverId;
    }

    /** The ids of the pattern's stops, in their order. */
    @NonNull
    public List<ServerId> getStopIds() {
        List<ServerId> ids = new ArrayList<>(stopRefs.size());
        for (DbEntityRef<TransitStop> ref : stopRefs) {
            ids.add(ref.getServerId());
        }
        return ids;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitPattern && serverId.equals(((TransitPattern) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }
}
