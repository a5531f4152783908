/*
 * Holds one LineGroupIdsProvider for the metro revision, keyed by its class, and hands it back by
 * class.
 */
package metrodata;

import androidx.annotation.NonNull;

import com.cytadex.network.model.ServerId;

import java.util.HashMap;
import java.util.Map;

import stores.LineGroupIdsProvider;

/**
 * The stores of one metro revision, by their type.
 */
public final class MetroEntitiesProvider {

    @NonNull
    private final Map<Class<?>, Object> stores = new HashMap<>();

    public MetroEntitiesProvider(@NonNull ServerId metroId, long revision) {
        stores.put(LineGroupIdsProvider.class, new LineGroupIdsProvider(metroId, revision));
    }

    @NonNull
    public <T> T get(@NonNull Class<T> type) {
        // A class that was never put gives null, because Class.cast passes null through.
        return type.cast(stores.get(type));
    }
}
