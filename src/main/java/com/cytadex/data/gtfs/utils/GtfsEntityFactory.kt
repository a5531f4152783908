package com.cytadex.data.gtfs.utils

import app.metro2.IdentifiedEntity
import app.metro2.MetroScopedEntity
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.migration.MetroMigrationDirtyIds
import com.cytadex.data.gtfs.migration.MetroMigrationInfoEntity
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity

@Suppress("LongParameterList")
interface GtfsEntityFactory {

    /**
     * Builds a loader from these callbacks; localize rewrites an entity for a language, and
     * toMigrationDirtyIds may return null.
     */
    fun <E : IdentifiedEntity, D : MetroScopedEntity> create(
        metroEntityType: MetroEntityType,
        populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> D?,
        load: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<E>,
        transform: suspend (entity: E) -> D,
        fromSyncedEntity: suspend (metroId: String, metroRevision: String, metroLanguage: String, entity: MVSyncedEntity) -> E,
        cacheEntities: suspend (entities: Collection<E>) -> Unit,
        cacheEntity: suspend (entity: D) -> Unit,
        toMigrationDirtyIds: (migrationInfo: MetroMigrationInfoEntity) -> MetroMigrationDirtyIds?,
        localize: (sqliteEntity: E, language: String) -> E
    ): CachedLoader<E, D>

    /**
     * The same for entities that stand for several requested ids (a line group for each of its
     * lines): coveredIds names the ids an entity answers, withMetroRevision restamps an entity for
     * another revision (a suspend type, which also keeps this form's JVM signature apart).
     */
    fun <E : IdentifiedEntity, D : MetroScopedEntity> create(
        metroEntityType: MetroEntityType,
        populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> D?,
        load: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<E>,
        transform: suspend (entity: E) -> D,
        fromSyncedEntity: suspend (metroId: String, metroRevision: String, metroLanguage: String, entity: MVSyncedEntity) -> E,
        cacheEntities: suspend (entities: Collection<E>) -> Unit,
        cacheEntity: suspend (entity: D) -> Unit,
        coveredIds: (entity: E) -> Collection<String>,
        withMetroRevision: suspend (entity: E, metroRevision: String) -> E
    ): CachedLoader<E, D>
}
