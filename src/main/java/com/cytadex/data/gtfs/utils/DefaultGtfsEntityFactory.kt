/*
 * Both create overloads give every loader the one remote data source passed in here and forward
 * the remaining functions to CachedLoader, where cacheEntities becomes the loader's storeEntities.
 * The migration and localization parameters are accepted and dropped, so a loader built here never
 * consults migration info or rewrites an entity's language or revision.
 */
package com.cytadex.data.gtfs.utils

import app.metro2.IdentifiedEntity
import app.metro2.MetroScopedEntity
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity

/**
 * Builds the GTFS repositories' loaders over the CDN's single entity requests. Entities are read
 * for the asked revision only: no revision migration is applied, so toMigrationDirtyIds, localize
 * and withMetroRevision are not used.
 */
class DefaultGtfsEntityFactory(private val remoteDataSource: DefaultMetroEntityRemoteDataSource) : GtfsEntityFactory {

    /**
     * This overload leaves coveredIds at CachedLoader's default. Each entity read from the
     * database then clears only its own id from the missing set, and every id still missing is
     * requested from the CDN one by one.
     */
    override fun <E : IdentifiedEntity, D : MetroScopedEntity> create(
        metroEntityType: MetroEntityType,
        populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> D?,
        load: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<E>,
        transform: suspend (entity: E) -> D,
        fromSyncedEntity: suspend (metroId: String, metroRevision: String, metroLanguage: String, entity: MVSyncedEntity) -> E,
        cacheEntities: suspend (entities: Collection<E>) -> Unit,
        cacheEntity: suspend (entity: D) -> Unit,
        toMigrationDirtyIds: (migrationInfo: MetroMigrationInfoEntity) -> MetroMigrationDirtyIds?,
        localize: (sqliteEntity: E, language: String) -> E
    ): CachedLoader<E, D> = CachedLoader(
        metroEntityType, remoteDataSource, populateFromCache, load, transform, fromSyncedEntity, cacheEntities, cacheEntity,
    )

    /**
     * This overload passes coveredIds through, for kinds where one entity answers several
     * requested ids. If coveredIds returns a and b for an entity loaded from the database, neither
     * a nor b is then fetched from the CDN.
     */
    override fun <E : IdentifiedEntity, D : MetroScopedEntity> create(
        metroEntityType: MetroEntityType,
        populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> D?,
        load: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<E>,
        transform: suspend (entity: E) -> D,
        fromSyncedEntity: suspend (metroId: String, metroRevision: String, metroLanguage: String, entity: MVSyncedEntity) -> E,
        cacheEntities: suspend (entities: Collection<E>) -> Unit,
        cacheEntity: suspend (entity: D) -> Unit,
        coveredIds: (entity: E) -> Collection<String>,
        withMetroRevision: suspend (entity: E, metroRevision: String) -> E
    ): CachedLoader<E, D> = CachedLoader(
        metroEntityType, remoteDataSource, populateFromCache, load, transform, fromSyncedEntity, cacheEntities, cacheEntity,
        coveredIds,
    )
}
