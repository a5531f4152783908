/*
 * Loads shape segments by server id, drops ones listed as locally dirty during a migration, and
 * queues each segment's from and to stops as transit-stop ids. The base hasSpecialHandling returns
 * true for this class without an override here, so sync still runs it during a migration and
 * copies its filtered results into the migration results as well.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.ShapeSegment;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Set;

import metro.MetroDao;
import providers.ShapeSegmentProvider;

/**
 * {@link MetroEntitySyncTask} for shape segments.
 */
public final class ShapeSegmentSync extends MetroEntitySyncTask<ShapeSegment> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.SHAPE_SEGMENT;
    }

    @Override
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<ShapeSegment> entities) {
        // Segments whose server id is in this set are removed, so the migration does not overwrite
        // their local edits.
        Set<ServerId> defDirtyShapeSegmentIds = metroMigrationInfo.dirtyShapeSegmentIds.ids;

        for (Iterator<ShapeSegment> itr = entities.iterator(); itr.hasNext(); ) {
            ShapeSegment shapeSegment = itr.next();
            if (defDirtyShapeSegmentIds.contains(shapeSegment.serverId))
                itr.remove();
        }
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<ShapeSegment> result) {
        result.addAll(dao.getProvider(ShapeSegmentProvider.class).getEntities(context, ids));
    }

    @Override
    public boolean addRelatedEntities(@NonNull EntityIdsCollection entityIds, @NonNull ArrayList<ShapeSegment> shapeSegments) {
        boolean hasRelatedEntities = false;
        for (ShapeSegment shapeSegment : shapeSegments) {
            // The |= keeps the flag true once any add call has returned true; both endpoints of
            // every segment are offered, repeats included.
            hasRelatedEntities |= entityIds.idsByType.add(MetroEntityType.TRANSIT_STOP, shapeSegment.fromStopId);
            hasRelatedEntities |= entityIds.idsByType.add(MetroEntityType.TRANSIT_STOP, shapeSegment.toStopId);
        }

        return hasRelatedEntities;
    }
}
