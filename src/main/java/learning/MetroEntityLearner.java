package learning;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.HasServerId;

import java.util.Collection;

import metro.MetroDao;
import providers.EntityProvider;

/**
 * Stores fetched entities of one {@link com.cytadex.metroentities.MetroEntityType} in a metro
 * revision's provider of their kind, so later syncs find them locally.
 */
public final class MetroEntityLearner {

    @NonNull
    private final Class<? extends EntityProvider<?>> providerType;

    public MetroEntityLearner(@NonNull Class<? extends EntityProvider<?>> providerType) {
        this.providerType = providerType;
    }

    public void insert(@NonNull Context context, @NonNull MetroDao dao, @NonNull Collection<? extends HasServerId> entities) {
        dao.getProvider(providerType).insert(entities);
    }
}
