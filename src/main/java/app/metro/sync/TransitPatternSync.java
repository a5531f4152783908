/*
 * Loads transit patterns through the DAO's pattern provider, removes patterns marked dirty in the
 * migration info when a migration applies, and, once the pattern type is listed as resolved,
 * queues every stop referenced by the loaded patterns as a transit-stop id. The boolean it returns
 * to sync tells the caller whether any add call reported a new stop id.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.database.DbEntityRef;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitStop;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import metro.MetroDao;

/**
 * {@link MetroEntitySyncTask} for transit patterns.
 */
public final class TransitPatternSync extends MetroEntitySyncTask<TransitPattern> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.TRANSIT_PATTERN;
    }

    @Override
    public boolean hasSpecialHandling() {
        // Returning true keeps patterns in the sync flow during a migration, so filterPending gets
        // called.
        return true;
    }

    @Override
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<TransitPattern> entities) {
        Set<ServerId> defDirtyPatternIds = metroMigrationInfo.dirtyPatternIds.ids;

        for (Iterator<TransitPattern> itr = entities.iterator(); itr.hasNext(); ) {
            TransitPattern transitPattern = itr.next();
            if (defDirtyPatternIds.contains(transitPattern.serverId))
                itr.remove();
        }
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<TransitPattern> result) {
        result.addAll(dao.getPatternProvider().getEntities(context, ids));
    }

    @Override
    public boolean addRelatedEntities(@NonNull EntityIdsCollection entityIds, @NonNull ArrayList<TransitPattern> transitPatterns) {
        boolean hasRelatedEntities = false;
        for (TransitPattern transitPattern : transitPatterns) {
            // Each stop reference is offered in order; the |= makes the result true if any single
            // add reported true.
            for (DbEntityRef<TransitStop> stopEntityRef : transitPattern.stopRefs) {
                hasRelatedEntities |= entityIds.idsByType.add(MetroEntityType.TRANSIT_STOP, stopEntityRef.getServerId());
            }
        }

        return hasRelatedEntities;
    }
}
