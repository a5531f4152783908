/*
 * Loads transit line groups through the DAO's line-group provider and, because hasSpecialHandling
 * returns true, also takes part in migrations, where groups flagged dirty locally are removed
 * before their ids and the results are recorded.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLineGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import metro.MetroDao;

/**
 * {@link MetroEntitySyncTask} for transit line groups. Used for {@link MetroEntityType#TRANSIT_LINE_GROUP}.
 */
public final class TransitLineGroupSync extends MetroEntitySyncTask<TransitLineGroup> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.TRANSIT_LINE_GROUP;
    }

    @Override
    public boolean hasSpecialHandling() {
        // Without this, sync would return early during a migration and filterPending would never
        // run.
        return true;
    }

    @Override
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<TransitLineGroup> entities) {
        Set<ServerId> defDirtyLineGroupIds = metroMigrationInfo.dirtyLineGroupIds.ids;

        for (Iterator<TransitLineGroup> itr = entities.iterator(); itr.hasNext(); ) {
            TransitLineGroup lineGroup = itr.next();
            // Matching is on the group's own server id against the dirty line-group set;
            // Iterator.remove deletes in place without a ConcurrentModificationException.
            if (defDirtyLineGroupIds.contains(lineGroup.serverId))
                itr.remove();
        }
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<TransitLineGroup> result) {
        result.addAll(dao.getLineGroupProvider().getEntities(context, ids));
    }
}
