package sw;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.map.items.MapItem;
import com.cytadex.network.model.ServerId;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import providers.EntityProvider;

/**
 * The map items of a metro revision that the map items service gave, by type and tile: a tile's
 * items are fetched once and read from here afterwards.
 */
public final class MapItemsDal extends EntityProvider<MapItem> {

    private final ConcurrentHashMap<String, Set<ServerId>> tileItems = new ConcurrentHashMap<>();

    /** The stored items of the type in the tile, or null when the tile's items were never stored. */
    @Nullable
    public Collection<MapItem> getMapItems(@NonNull Context context, @NonNull MapItem.Type type, @NonNull Point tile) {
        Set<ServerId> ids = tileItems.get(key(type, tile));
        return ids == null ? null : getEntities(context, ids);
    }

    /** Stores the items of the type in the tile, in place of those stored before. */
    public void putMapItems(@NonNull MapItem.Type type, @NonNull Point tile, @NonNull Collection<MapItem> items) {
        insert(items);
        Set<ServerId> ids = new HashSet<>(items.size());
        for (MapItem item : items) {
            ids.add(item.serverId);
        }
        tileItems.put(key(type, tile), ids);
    }

    private static String key(MapItem.Type type, Point tile) {
        return type + "/" + tile.x + "/" + tile.y;
    }
}
