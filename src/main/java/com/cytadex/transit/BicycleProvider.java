package com.cytadex.transit;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.commons.utils.Color;
import com.cytadex.network.model.ServerId;

/**
 * The bicycle sharing service a docking station belongs to: its name and colour.
 */
public final class BicycleProvider {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    @Nullable
    public final Color color;

    public BicycleProvider(@NonNull ServerId serverId, @NonNull String name, @Nullable Color color) {
        this.serverId = serverId;
        this.name = name;
        this.color = color;
    }
}
