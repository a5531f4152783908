package com.cytadex.app.taxi.providers;

import androidx.annotation.NonNull;

import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration;
import com.cytadex.network.model.ServerId;

/**
 * A taxi provider of the metro's taxi configuration, known by its server id (the taxi id of its
 * configuration) and shown under its name.
 */
public final class TaxiProvider {

    @NonNull
    public final ServerId serverId;

    @NonNull
    public final String name;

    public TaxiProvider(@NonNull ServerId serverId, @NonNull String name) {
        this.serverId = serverId;
        this.name = name;
    }

    /** The provider of a loaded configuration entry, whose entity id is the provider's taxi id. */
    @NonNull
    public static TaxiProvider from(@NonNull TaxiProviderConfiguration configuration) {
        return new TaxiProvider(ServerId.parse(configuration.getMetroEntityId().getId()), configuration.getAssets().getName());
    }
}
