/*
 * Loads shapes by server id through the DAO's ShapeProvider; with no relations or migration
 * filter, sync skips it while a migration applies and otherwise only records loaded ids and adds
 * them to the subscription map.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.Shape;

import java.util.ArrayList;
import java.util.Set;

import metro.MetroDao;
import providers.ShapeProvider;

/**
 * {@link MetroEntitySyncTask} for shapes.
 */
public final class ShapeSync extends MetroEntitySyncTask<Shape> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.SHAPE;
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<Shape> result) {
        result.addAll(dao.getProvider(ShapeProvider.class).getEntities(context, ids));
    }
}
