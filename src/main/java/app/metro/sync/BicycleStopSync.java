/*
 * Supplies the bicycle-stop entity type and loads those entities through the DAO's
 * BicycleStopProvider for the shared sync flow; with no migration override, sync skips this type
 * entirely while a migration applies.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.BicycleStop;

import java.util.ArrayList;
import java.util.Set;

import metro.MetroDao;
import providers.BicycleStopProvider;

/**
 * {@link MetroEntitySyncTask} for bicycle stops.
 */
public final class BicycleStopSync extends MetroEntitySyncTask<BicycleStop> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.BICYCLE_STOP;
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<BicycleStop> result) {
        // Appends to the caller's result list rather than replacing its contents.
        result.addAll(dao.getProvider(BicycleStopProvider.class).getEntities(context, ids));
    }
}
