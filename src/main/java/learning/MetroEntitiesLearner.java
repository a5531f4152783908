/*
 * Runs over a map from metro entity type to the items fetched for it, and stores each type's set
 * through the learner that the type itself holds. The context and metro DAO given at construction
 * are passed to every learner. Types are visited in the map's iteration order, and an empty map
 * stores nothing.
 */
package learning;

import android.content.Context;

import androidx.annotation.NonNull;

import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.metroentities.MetroEntityType;

import java.util.HashSet;
import java.util.Map;

import metro.MetroDao;
import sync.SyncItem;

/**
 * Stores the entities that a metro-entities fetch could not find locally in the metro revision's
 * local store, each type through its learner.
 */
public final class MetroEntitiesLearner implements Runnable {

    @NonNull
    private final Context context;

    @NonNull
    private final MetroDao dao;

    @NonNull
    private final CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> entities;

    public MetroEntitiesLearner(@NonNull Context context, @NonNull MetroDao dao,
                                @NonNull CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> entities) {
        this.context = context;
        this.dao = dao;
        this.entities = entities;
    }

    @Override
    public void run() {
        for (Map.Entry<MetroEntityType, HashSet<SyncItem>> entry : entities.entrySet()) {
            // The learner comes from the key, so each set goes only to the provider of its own
            // type.
            entry.getKey().learner.insert(context, dao, entry.getValue());
        }
    }
}
