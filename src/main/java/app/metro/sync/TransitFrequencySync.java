/*
 * Loads transit frequencies for the requested server ids through the DAO's
 * TransitFrequencyProvider. Without migration or relation overrides, sync skips this type during a
 * migration and otherwise reports no related entities, only recording the loaded ids and
 * subscription results.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitFrequency;

import java.util.ArrayList;
import java.util.Set;

import metro.MetroDao;
import providers.TransitFrequencyProvider;

/**
 * {@link MetroEntitySyncTask} for transit frequencies.
 */
public final class TransitFrequencySync extends MetroEntitySyncTask<TransitFrequency> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.TRANSIT_FREQUENCIES;
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<TransitFrequency> result) {
        result.addAll(dao.getProvider(TransitFrequencyProvider.class).getEntities(context, ids));
    }
}
