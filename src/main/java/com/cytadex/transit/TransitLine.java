package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

/**
 * One direction or variant of a line group, named by where it runs from and to. Lines with the
 * same server id are equal.
 */
public final class TransitLine implements HasServerId {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final DbEntityRef<TransitLineGroup> lineGroupRef;

    @Nullable
    public final String origin;

    @Nullable
    public final String destination;

    public TransitLine(@NonNull ServerId serverId, @NonNull DbEntityRef<TransitLineGroup> lineGroupRef,
                       @Nullable String origin, @Nullable String destination) {
        this.serverId = serverId;
        this.lineGroupRef = lineGroupRef;
        this.origin = origin;
        this.destination = destination;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    /** The line's group, or null while its reference is unresolved. */
    @Nullable
    public TransitLineGroup getLineGroup() {
        return lineGroupRef.get();
    }

    /** The line's group, as {@link #getLineGroup}. */
    @Nullable
    public TransitLineGroup getGroup() {
        return lineGroupRef.get();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitLine && serverId.equals(((TransitLine) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitLine[" + serverId + ", to " + destination + "]";
    }
}
