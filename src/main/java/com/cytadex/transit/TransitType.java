package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;

/**
 * A transit type of a metro (bus, train ...): its name and icon, the kind of vehicle and how its
 * lines are presented. Types with the same server id are equal.
 */
public final class TransitType implements HasServerId {

    public enum VehicleType {
        TRAM, SUBWAY, TRAIN, BUS, FERRY, CABLE, GONDOLA, FUNICULAR
    }

    /** How the lines of the type are presented: plainly, by their trips, or by stop platforms. */
    public enum ViewType {
        DEFAULT, TRIPS, PLATFORMS
    }

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @Nullable
    public final Image image;

    @NonNull
    public final VehicleType vehicleType;

    @NonNull
    public final ViewType viewType;

    public TransitType(@NonNull ServerId serverId, @NonNull String name, @Nullable Image image,
                       @NonNull VehicleType vehicleType, @NonNull ViewType viewType) {
        this.serverId = serverId;
        this.name = name;
        this.image = image;
        this.vehicleType = vehicleType;
        this.viewType = viewType;
    }

    @NonNull
    @Override
    public ServerId getServerId() {
        return serverId;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TransitType && serverId.equals(((TransitType) o).serverId);
    }

    @Override
    public int hashCode() {
        return serverId.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "TransitType[" + serverId + ", " + name + "]";
    }
}
