/*
 * Loads transit stops through the DAO's stop provider, removes locally dirty stops during a
 * migration, and, when stop relations are resolved, queues the lines each stop references. Both
 * primary and secondary line references go into the transit-line bucket, which TransitLineSync
 * then expands to whole line groups.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitStop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import metro.MetroDao;

/**
 * {@link MetroEntitySyncTask} for transit stops.
 */
public final class TransitStopSync extends MetroEntitySyncTask<TransitStop> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.TRANSIT_STOP;
    }

    @Override
    public boolean hasSpecialHandling() {
        // Keeps stops in the sync flow during a migration, so dirty stops can be filtered.
        return true;
    }

    @Override
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<TransitStop> entities) {
        Set<ServerId> defDirtyStopIds = metroMigrationInfo.dirtyStopIds.ids;

        for (Iterator<TransitStop> itr = entities.iterator(); itr.hasNext(); ) {
            TransitStop transitStop = itr.next();
            if (defDirtyStopIds.contains(transitStop.serverId))
                itr.remove();
        }
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<TransitStop> result) {
        // Uses getStops rather than getEntities, appending the results to the given list.
        result.addAll(dao.getStopProvider().getStops(context, ids));
    }

    @Override
    public boolean addRelatedEntities(@NonNull EntityIdsCollection entityIds, @NonNull ArrayList<TransitStop> transitStops) {
        boolean hasRelatedEntities = false;
        for (TransitStop transitStop : transitStops) {
            for (DbEntityRef<TransitLine> lineEntityRef : transitStop.lineRefs) {
                hasRelatedEntities |= entityIds.idsByType.add(MetroEntityType.TRANSIT_LINE, lineEntityRef.getServerId());
            }
            // Secondary lines are treated the same as primary ones, so a stop with two primary and
            // one secondary line offers three line ids.
            for (DbEntityRef<TransitLine> lineEntityRef : transitStop.secondaryLineRefs) {
                hasRelatedEntities |= entityIds.idsByType.add(MetroEntityType.TRANSIT_LINE, lineEntityRef.getServerId());
            }
        }

        return hasRelatedEntities;
    }
}
