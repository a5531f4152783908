package com.cytadex.dordenex;

import androidx.annotation.NonNull;

/**
 * A service alert of the metro: its id and the service status it announces.
 */
public final class ServiceAlert {

    @NonNull
    public final String id;

    @NonNull
    public final ServiceStatus status;

    public ServiceAlert(@NonNull String id, @NonNull ServiceStatus status) {
        this.id = id;
        this.status = status;
    }
}
