/*
 * Handles the transit-line type at the level of line groups: requested line ids are mapped to
 * their group ids, whole groups are loaded, and the server id of every line inside each group is
 * recorded under the line type. During a migration it drops groups whose own id is in the dirty
 * line-group set, so all lines of a dirty group are left out together.
 */
package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import metro.MetroDao;
import providers.TransitLineGroupProvider;

/**
 * {@link MetroEntitySyncTask} for transit lines.
 */
public final class TransitLineSync extends MetroEntitySyncTask<TransitLineGroup> {

    @NonNull
    @Override
    public MetroEntityType getEntityType() {
        return MetroEntityType.TRANSIT_LINE;
    }

    @Override
    public boolean hasSpecialHandling() {
        return true;
    }

    @Override
    public void addServerIds(@NonNull EntityIdsCollection entityIds, @NonNull MetroEntityType metroEntityType, @NonNull List<TransitLineGroup> entities) {
        for (TransitLineGroup transitLineGroup : entities) {
            for (TransitLine transitLine : transitLineGroup.lines) {
                ServerId serverId = transitLine.serverId;
                entityIds.idsByType.put(metroEntityType, serverId);
            }
        }
    }

    @Override
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<TransitLineGroup> entities) {
        Set<ServerId> defDirtyLineGroupIds = metroMigrationInfo.dirtyLineGroupIds.ids;

        for (Iterator<TransitLineGroup> itr = entities.iterator(); itr.hasNext(); ) {
            TransitLineGroup transitLineGroup = itr.next();
            if (defDirtyLineGroupIds.contains(transitLineGroup.serverId))
                itr.remove();
        }
    }

    @Override
    public void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<TransitLineGroup> result) {
        TransitLineGroupProvider transitLineGroupProvider = dao.getLineGroupProvider();
        // Line ids are translated into the ids of the groups that contain them, and entities are
        // then fetched by those group ids.
        Set<ServerId> refs = transitLineGroupProvider.getGroupIds(context, ids);
        Set<TransitLineGroup> lineGroups = (Set<TransitLineGroup>) transitLineGroupProvider.getEntities(context, refs);
        result.addAll(lineGroups);
    }
}
