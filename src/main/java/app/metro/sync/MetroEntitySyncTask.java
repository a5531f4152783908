package app.metro.sync;

import android.content.Context;

import androidx.annotation.NonNull;

import app.metro3.MetroMigrationInfo;

import com.cytadex.commons.utils.collections.CollectionHashMap;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntityType;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import metro.MetroDao;
import sync.SyncItem;

/**
 * A task that loads, filters and synchronize a single type of metro entity.
 *
 * @param <T> The type of entity to handle.
 */
public abstract class MetroEntitySyncTask<T extends SyncItem> {

    @NonNull
    public abstract MetroEntityType getEntityType();

    /**
     * Records each loaded entity's server id under the given type. Subclasses may record different
     * ids instead.
     */
    public void addServerIds(@NonNull EntityIdsCollection entityIds, @NonNull MetroEntityType metroEntityType, @NonNull List<T> entities) {
        for (T entity : entities) {
            ServerId serverId = entity.getServerId();
            entityIds.idsByType.put(metroEntityType, serverId);
        }
    }

    /** @return True if this entity type is also handled while migrating. */
    public boolean hasSpecialHandling() {
        // By default only ShapeSegmentSync gets special handling; other types opt in by
        // overriding.
        return (this instanceof ShapeSegmentSync);
    }

    /**
     * While migrating, removes loaded entities that are dirty locally, so they are not overwritten.
     *
     * @param metroMigrationInfo Latest information about the migration process.
     * @param entities Loaded entities to filter out.
     *
     * @throws UnsupportedOperationException By default, migrating this entity type is unimplemented.
     */
    public void filterPending(@NonNull MetroMigrationInfo metroMigrationInfo, @NonNull ArrayList<T> entities) {
        // Reached only when sync sees a migration, which also requires special handling. So every
        // type reporting special handling must override this.
        throw new UnsupportedOperationException("Unimplemented migration process for type=" + getEntityType());
    }

    /**
     * Load entities from database, filter migrated entities if needed, add this and new related entities server ids to the collection and then,
     * add the loaded entities to the subscription results.
     * If we are in migration progress, add entities to the migration subscription results as well.
     *
     * @param entityIds Current collection of entities that are in process of being handled, can be mutated due to new related entities.
     *
     * @return If has related entities to handle.
     */
    public final boolean sync(
            @NonNull Context context,
            @NonNull MetroDao dao,
            @NonNull CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> subscriptionMap,
            @NonNull EntityIdsCollection entityIds,
            MetroMigrationInfo migrationInfo,
            @NonNull CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem> migrationResults
    ) {

        // While trying to migrate pending metro entities, we would like to filter out local dirty entities (should not get overwritten).
        boolean canMigrate = (migrationInfo != null) &&
                migrationInfo.metroId.equals(dao.metroId) &&
                (migrationInfo.fromMetroRevision == dao.metroRevision);

        // Migration applies only when info exists for this dao's metro and starts from the dao's
        // current revision.
        boolean hasSpecialHandling = hasSpecialHandling();

        // While migrating, skip types without special handling
        if (canMigrate && !hasSpecialHandling)
            return false;

        MetroEntityType metroEntityType = getEntityType();

        Set<ServerId> ids = entityIds.getIds(metroEntityType);
        // Capacity matches the requested ids; the loader may return fewer.
        ArrayList<T> entities = new ArrayList<>(ids.size());

        // Load the entities from database
        loadEntities(context, dao, ids, entities);

        // Filtering runs before related ids and server ids are collected, so dirty entities
        // contribute neither.
        if (canMigrate)
            filterPending(migrationInfo, entities);

        // If this entity type's relations are resolved, add the server ids of related entities.
        boolean hasRelatedEntities = false;
        // Relations are followed only for resolved types; otherwise the result stays false.
        if (entityIds.resolvedTypes.contains(metroEntityType)) {
            hasRelatedEntities = addRelatedEntities(entityIds, entities);
        }

        // Add the entity server ids to the collection
        addServerIds(entityIds, metroEntityType, entities);

        //noinspection unchecked
        subscriptionMap.addAll(metroEntityType, (List) entities);

        // This entity type can be migrated
        if (canMigrate) {
            //noinspection unchecked
            migrationResults.addAll(metroEntityType, (List) entities);
        }

        // True only when addRelatedEntities reported added ids. The loaded entities alone never
        // make it true.
        return hasRelatedEntities;
    }

    /**
     * Implementation that scan the loaded entities and add related entities id collection.
     *
     * @param entityIds Current entities that are handled in this sync task, persist related entities to this collection.
     * @param loadedEntities Entities to scan through for related entities.
     *
     * @return If has related entities to handle.
     */
    public boolean addRelatedEntities(@NonNull EntityIdsCollection entityIds, @NonNull ArrayList<T> loadedEntities) {
        // Default for types with no relations to follow.
        return false;
    }

    public abstract void loadEntities(@NonNull Context context, @NonNull MetroDao dao, @NonNull Set<ServerId> ids, @NonNull ArrayList<T> result);
}
