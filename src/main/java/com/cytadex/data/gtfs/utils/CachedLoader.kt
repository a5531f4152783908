package com.cytadex.data.gtfs.utils

import app.metro2.IdentifiedEntity
import app.metro2.MetroScopedEntity
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.cytadex.data.gtfs.metroentitiy.page.DefaultMetroEntityPageRemoteDataSource
import com.cytadex.data.gtfs.metroentitiy.single.DefaultMetroEntityRemoteDataSource
import com.telmezo.cytadex.protocol.sync.MVSyncedEntity

/**
 * Loads the metro entities of one kind by id: from the memory cache, then from the GTFS database,
 * then from the CDN (one entity request per id still missing). What the CDN gives is stored in the
 * database and every entity read from either is cached. Ids found nowhere are left out.
 */
class CachedLoader<E : IdentifiedEntity, D : MetroScopedEntity> internal constructor(
    private val metroEntityType: MetroEntityType,
    private val remoteDataSource: DefaultMetroEntityRemoteDataSource,
    private val populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> D?,
    private val loadLocal: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<E>,
    private val transform: suspend (entity: E) -> D,
    private val fromSyncedEntity: suspend (metroId: String, metroRevision: String, metroLanguage: String, entity: MVSyncedEntity) -> E,
    private val storeEntities: suspend (entities: Collection<E>) -> Unit,
    private val cacheEntity: suspend (entity: D) -> Unit,
    private val coveredIds: (entity: E) -> Collection<String> = { listOf(it.id) },
) {

    suspend fun load(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>): Set<D> {
        // A set, as one entity can answer several requested ids.
        val result = LinkedHashSet<D>(ids.size)
        val missing = LinkedHashSet<String>()
        for (id in ids) {
            val cached = populateFromCache(metroId, metroRevision, metroLanguage, id)
            if (cached != null) result += cached else missing += id
        }
        if (missing.isEmpty()) return result

        for (entity in loadLocal(metroId, metroRevision, metroLanguage, missing)) {
            missing -= coveredIds(entity)
            result += toCachedDomain(entity)
        }
        if (missing.isEmpty()) return result

        val fetched = missing.mapNotNull { id ->
            remoteDataSource.getMetroEntity(metroId, metroRevision, metroLanguage, metroEntityType, id)
        }.map { synced -> fromSyncedEntity(metroId, metroRevision, metroLanguage, synced) }
        if (fetched.isNotEmpty()) {
            storeEntities(fetched)
            for (entity in fetched) result += toCachedDomain(entity)
        }
        return result
    }

    /**
     * Stores every entity of the kind for the metro revision and language from the CDN's pages of
     * pageSize: from id 0, each next page from the id after the last one's, until a page comes short,
     * empty or not at all.
     */
    suspend fun storeAll(pages: DefaultMetroEntityPageRemoteDataSource, metroId: String, metroRevision: String, metroLanguage: String, pageSize: Int) {
        var fromId = 0
        while (true) {
            val page = pages.getMetroEntityPage(metroId, metroRevision, metroLanguage, metroEntityType, fromId, pageSize)
                ?.toList().orEmpty().map { synced -> fromSyncedEntity(metroId, metroRevision, metroLanguage, synced) }
            if (page.isNotEmpty()) storeEntities(page)
            if (page.size < pageSize) return
            fromId = page.last().id.toInt() + 1
        }
    }

    private suspend fun toCachedDomain(entity: E): D = transform(entity).also { cacheEntity(it) }
}
