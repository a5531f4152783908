package com.cytadex.fentetix.ride;

import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.network.model.ServerId;

/**
 * One micro-mobility ride of the user's wallet: its service and item, its id, the vehicle type and
 * when it was created (the fields that the protocol's MVFenteTixRide carries).
 */
public final class FenteTixRide {
    public final String serviceId;
    public final String itemId;
    public final ServerId id;
    public final ServerId typeId;
    public final String typeName;
    @Nullable
    public final Image typeImage;
    public final long createdEpochMillis;

    public FenteTixRide(String serviceId, String itemId, ServerId id, ServerId typeId, String typeName,
                        @Nullable Image typeImage, long createdEpochMillis) {
        this.serviceId = serviceId;
        this.itemId = itemId;
        this.id = id;
        this.typeId = typeId;
        this.typeName = typeName;
        this.typeImage = typeImage;
        this.createdEpochMillis = createdEpochMillis;
    }
}
