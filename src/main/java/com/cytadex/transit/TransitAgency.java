package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.database.DbEntityRef;
import com.cytadex.image.model.Image;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

/**
 * A transit agency (operator) and the transit type of its lines. Agencies with the same server id
 * are equal.
 */
public final class TransitAgency implements HasServerId {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @NonNull
    public final DbEntityRef<TransitType> typeRef;

    @Nullable
    public final Image image;

    public TransitAgency(@NonNull ServerId serverId, @NonNull String name, @NonNull DbEntityRef<TransitType> typeRef, @Nullable Image image) {
        this.serverId = serverId;
        this.name = name;
        this.typeRef = typeRef;
        this.image = image;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Nullable
    public Image getImage() {
        return image;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitAgency && serverId.equals(((TransitAgency) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitAgency[" + serverId + ", " + name + "]";
    }
}
