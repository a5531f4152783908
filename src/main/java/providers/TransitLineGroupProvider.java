package providers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.network.model.HasServerId;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitLineGroup;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The stored transit line groups of a metro revision, with the group of each of their lines.
 */
public final class TransitLineGroupProvider extends EntityProvider<TransitLineGroup> {

    private final ConcurrentHashMap<ServerId, ServerId> groupIdsByLineId = new ConcurrentHashMap<>();

    /**
     * The ids of the stored groups that hold the given lines; lines of no stored group are left
     * out.
     */
    @NonNull
    public Set<ServerId> getGroupIds(@NonNull Context context, @NonNull Set<ServerId> lineIds) {
        HashSet<ServerId> groupIds = new HashSet<>(lineIds.size());
        for (ServerId lineId : lineIds) {
            ServerId groupId = groupIdsByLineId.get(lineId);
            if (groupId != null) {
                groupIds.add(groupId);
            }
        }
        return groupIds;
    }

    @Override
    public void insert(@NonNull Collection<? extends HasServerId> learned) {
        super.insert(learned);
        for (HasServerId entity : learned) {
            TransitLineGroup group = (TransitLineGroup) entity;
            for (TransitLine line : group.lines) {
                groupIdsByLineId.put(line.serverId, group.serverId);
            }
        }
    }
}
