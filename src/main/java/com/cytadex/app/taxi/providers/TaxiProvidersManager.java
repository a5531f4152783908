package com.cytadex.app.taxi.providers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.data.taxiconfig.model.TaxiConfiguration;
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The "TAXI_PROVIDERS_MANAGER" app-data part: the taxi providers of the metro's taxi
 * configuration, looked up by provider id (a taxi leg's provider id).
 */
public final class TaxiProvidersManager {

    @NonNull
    public final List<TaxiProvider> providers;

    public TaxiProvidersManager(@NonNull List<TaxiProvider> providers) {
        this.providers = Collections.unmodifiableList(providers);
    }

    /** The providers of the metro's loaded taxi configuration. */
    @NonNull
    public static TaxiProvidersManager from(@NonNull TaxiConfiguration configuration) {
        List<TaxiProvider> providers = new ArrayList<>();
        for (TaxiProviderConfiguration provider : configuration.getProviders().values()) {
            providers.add(TaxiProvider.from(provider));
        }
        return new TaxiProvidersManager(providers);
    }

    /** The manager the application serves as its "taxi_providers_manager" service; null while it is not loaded. */
    @Nullable
    public static TaxiProvidersManager get(@NonNull Context context) {
        return (TaxiProvidersManager) context.getSystemService("taxi_providers_manager");
    }

    /** The provider with the given id, or null when the configuration has none. */
    @Nullable
    public TaxiProvider getProvider(@Nullable ServerId providerId) {
        for (TaxiProvider provider : providers) {
            if (provider.serverId.equals(providerId)) {
                return provider;
            }
        }
        return null;
    }
}
