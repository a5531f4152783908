package app.map.cluster;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.image.model.Image;

import java.util.Set;

/**
 * A synthetic {@link MapItem2} which corresponds to a group of more than one other map items. This
 * is used when clustering map items together.
 */
public final class ClusterGroup extends MapItem2 {

    public final Set clusterItems;

    public ClusterGroup(@NonNull LatLonE6 location, @NonNull Image image, @NonNull Set<MapItem2> items) {
        // The group's count is the sum of its members' counts, and the group has no secondary
        // image.
        super(location, image, null, sumItemCounts(items));
        this.clusterItems = items;
    }

    /**
     * Adds up only non-negative counts. For example, counts {3, -1, 2} give 5. Returns -1 only
     * when no item has a count, including when the set is empty.
     */
    public static int sumItemCounts(@NonNull Set<MapItem2> items) {
        int sum = 0;
        boolean hasCount = false;

        for (MapItem2 item : items) {
            int count = item.count;
            if (count >= 0) {
                sum += count;
                hasCount = true;
            }
        }

        return hasCount ? sum : -1;
    }
}
