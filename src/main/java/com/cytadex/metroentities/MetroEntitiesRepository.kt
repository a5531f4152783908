package com.cytadex.metroentities

import android.content.Context
import android.database.sqlite.SQLiteDatabaseCorruptException
import androidx.annotation.WorkerThread
import com.google.firebase.perf.FirebasePerformance
import com.cytadex.commons.appdata.loadCatching
import com.cytadex.commons.request.ServerException
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.extension.appDataManager
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import config.AppConfiguration
import config.ConfigKeys
import crash.CrashReporter
import metro.MetroDao
import logging.Logger
import app.metro3.MetroAreaInfo
import app.metro3.MetroMigrationInfo
import sync.SyncItem
import util.Preconditions
import java.io.IOException
import java.util.HashMap
import java.util.HashSet
import kotlin.concurrent.withLock
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking

/**
 * [MetroEntitiesRepository] is responsible for resolving the required [EntityIdsCollection] into
 * a materialized [MetroEntityIndex] containing the actual entity data.
 */
internal object MetroEntitiesRepository {

    /**
     * Page work runs on the IO dispatcher with at most 10 tasks at once; the supervisor job keeps
     * one failed child from cancelling the others.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO.limitedParallelism(10))

    /**
     * Keyed by entity type and page number; each entry lives only while its reference count is
     * above zero, and the map is only touched under its own monitor.
     */
    private val entries = HashMap<Pair<MetroEntityType, Int>, CacheEntry>()

    /**
     * Loads the complete entity index for a specific metro version by resolving and fetching all
     * required identifiers from the server and local persistent store.
     *
     * @param requestContext The Cytadex request context.
     * @param source         The source initiating the request.
     * @param metroInfo      The metro id and revision.
     * @param idsCollection  The entity IDs collection specifying which elements to fetch.
     * @param forceRefresh   Passed on to the page fetching.
     * @return A cohesive [MetroEntityIndex] containing all successfully resolved entities.
     */
    @JvmStatic
    @WorkerThread
    @Throws(IOException::class, ServerException::class)
    fun fetchMetroEntities(
        requestContext: RequestContext,
        source: String,
        metroInfo: MetroAreaInfo,
        idsCollection: EntityIdsCollection,
        forceRefresh: Boolean,
    ): MetroEntityIndex {
        // The configuration load below blocks with runBlocking and the page requests block too, so
        // this must never run on the main thread.
        Preconditions.checkNotMainThread()

        // Nothing to fetch
        if (idsCollection.idsByType.isEmpty()) {
            return MetroEntityIndex.EMPTY
        }

        val androidContext = requestContext.context
        val appDataManager = androidContext.appDataManager

        // Use the loaded configuration, or load it when missing
        var appConfiguration = appDataManager["CONFIGURATION"] as AppConfiguration?

        if (appConfiguration == null) {
            val result = runBlocking { appDataManager.loadCatching<AppConfiguration>("CONFIGURATION") }
            appConfiguration = result.getOrNull()
        }

        // A missing configuration gives -1 for both values.
        val maxEntitiesParallelism = appConfiguration?.getInt(ConfigKeys.MAX_ENTITIES_PARALLELISM) ?: -1
        val entitiesPageSize = appConfiguration?.getInt(ConfigKeys.ENTITIES_PAGE_SIZE) ?: -1

        // Split the requested ids into pages
        val allPages = splitIntoPages(idsCollection, entitiesPageSize)

        val idsCount = idsCollection.idsByType.totalSize()
        val mareId = metroInfo.metroId
        val mareRevision = metroInfo.revision
        val pagesCount = allPages.size
        Logger.debug(
            TAG,
            "fetch: metroId=$mareId, metroRevision=$mareRevision, size=$idsCount," +
                " maxParallelism=$maxEntitiesParallelism, pageSize=$entitiesPageSize," +
                " pageCount=$pagesCount",
        )

        val performance = FirebasePerformance.getInstance()
        val trace = performance.newTrace("metro_entities")

        trace.putAttribute("metro_id", metroInfo.metroId.toString())
        trace.putAttribute("max_parallelism", maxEntitiesParallelism.toString())
        trace.putAttribute("page_size", entitiesPageSize.toString())

        // Started before the try so that finally always stops a started trace, whether the fetch
        // returns or throws.
        trace.start()

        try {
            trace.putMetric("ids_count", idsCount.toLong())
            trace.putMetric("pages_count", allPages.size.toLong())

            val entities = com.cytadex.commons.utils.collections.CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>()
            val pending = com.cytadex.commons.utils.collections.CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>()

            val fetchTask =
                MetroEntitiesFetchTask(
                    context = androidContext,
                    metroInfo = metroInfo,
                    ids = idsCollection,
                    resolvedItems = entities,
                    pendingItems = pending,
                    requestContext = requestContext,
                    source = source,
                    mandatory = forceRefresh,
                    maxParallelism = maxEntitiesParallelism,
                    pageSize = entitiesPageSize,
                    pages = allPages
                )

            runWithAcquired(allPages, fetchTask)

            // Only the entities the fetch task added are returned; ids it could not resolve are
            // simply absent. A synced line group names its agency by id: one of the metro's.
            val index = MetroEntityIndex(entities)
            for (group in index.lineGroups.values) {
                metroInfo.agencies.firstOrNull { it.serverId == group.agencyRef.serverId }?.let { group.agencyRef.resolveTo(it) }
            }
            return index
        } finally {
            trace.stop()
        }
    }

    /**
     * Fetch a single page, sharing the result with concurrent users of the same page.
     *
     * @param context       The Cytadex request context.
     * @param metroId       The unique server identifier of the metro.
     * @param metroRevision The specific revision of the metro service database.
     * @param source        The source initiating the request.
     * @param key           key associated with this page.
     * @param pageSize      The page size.
     * @param forceRefresh  Passed on to the page request.
     * @param extendedCache enable extended cache.
     * @return Entities for the specified page.
     */
    @WorkerThread
    internal fun loadPageCached(
        context: RequestContext,
        metroId: ServerId,
        metroRevision: Long,
        source: String?,
        key: Pair<MetroEntityType, Int>,
        pageSize: Int,
        forceRefresh: Boolean,
        extendedCache: Boolean
    ): List<Pair<MetroEntityType, SyncItem>> {
        // Without a cache entry for this key (the page was not acquired, or every holder already
        // released it), the page is requested directly and nothing is stored or shared.
        val entry = synchronized(entries) { entries[key] } ?: return SyncEntityPageRequest(
            context,
            metroId,
            metroRevision,
            source,
            key.first,
            key.second,
            pageSize,
            forceRefresh,
            extendedCache,
        ).execute().entities

        val (lock, accRef) = entry.pair

        // The per-page lock makes concurrent callers of the same page wait for the first request
        // instead of issuing their own; once a list is stored, later callers return it without a
        // request. If the request throws, nothing is stored and the next caller retries.
        lock.withLock {
            val list = accRef.get()
            if (list != null) return list

            val page = SyncEntityPageRequest(
                context,
                metroId,
                metroRevision,
                source,
                key.first,
                key.second,
                pageSize,
                forceRefresh,
                extendedCache,
            ).execute()

            accRef.set(page.entities)
            return page.entities
        }
    }

    /**
     * Release `pages` used for this instance.
     *
     * Removes unused pages.
     *
     * @param pages pages associated with this index.
     */
    internal fun release(pages: Iterable<Pair<MetroEntityType, Int>>) {
        synchronized(entries) {
            for (key in pages) {
                val entry = entries[key] ?: continue

                // Only the last holder removes the entry, so a page stays shared while any fetch
                // still references it. Keys with no entry are skipped, which makes releasing a
                // page that was never acquired harmless.
                if (entry.refCount.decrementAndGet() <= 0) {
                    entries.remove(key)
                }
            }
        }
    }

    /** Loads [pages] at once on [scope], each through [loadPageCached], and gives each page's entities. */
    internal suspend fun submitMultiSinglePageRequests(
        pages: Collection<Pair<MetroEntityType, Int>>,
        ids: EntityIdsCollection,
        context: RequestContext,
        metroId: ServerId,
        metroRevision: Long,
        metroLanguage: String?,
        pageSize: Int,
        mandatory: Boolean,
    ): List<List<Pair<MetroEntityType, SyncItem>>> = pages.map { page ->
        scope.async {
            loadPageCached(context, metroId, metroRevision, metroLanguage, page, pageSize,
                ids.resolvedTypes.contains(page.first), mandatory)
        }
    }.awaitAll()

    /** Requests every id of [ids] at once on [scope], one item request each, and gives each one's entities. */
    internal suspend fun submitMultiSingleItemsRequest(
        ids: EntityIdsCollection,
        context: RequestContext,
        metroId: ServerId,
        metroRevision: Long,
        metroLanguage: String?,
        mandatory: Boolean,
    ): List<List<Pair<MetroEntityType, SyncItem>>> = ids.map { item ->
        scope.async {
            SyncEntityItemRequest(context, metroId, metroRevision, metroLanguage, item.first, item.second,
                ids.resolvedTypes.contains(item.first), mandatory).execute().entities
        }
    }.awaitAll()

    /** Holds a reference to the cache entry of each page while [block] runs. */
    private fun runWithAcquired(acquire: Iterable<Pair<MetroEntityType, Int>>, block: MetroEntitiesFetchTask) {
        // All counts are incremented under the map lock before any page is loaded, so a concurrent
        // release cannot remove an entry this fetch is about to use.
        synchronized(entries) {
            for (key in acquire) {
                entries.getOrPut(key) { CacheEntry() }
                    .refCount
                    .incrementAndGet()
            }
        }
        try {
            block()
        } finally {
            // Releasing in finally keeps the counts balanced when the fetch throws; otherwise
            // entries would stay in the map with a count above zero.
            release(pages = acquire)
        }
    }

    /** Splits the item types of [data] into pages; no pages when the page size is not positive. */
    internal fun splitIntoPages(
        data: EntityIdsCollection,
        entityPageSize: Int,
    ): Collection<Pair<MetroEntityType, Int>> {
        return when {
            // A zero or negative size, including the -1 used when no configuration is available,
            // yields no pages, so no cache entries are acquired.
            entityPageSize <= 0 -> emptySet()
            else -> data.idsByType.keys
                .asSequence()
                .flatMap { type -> data.getIds(type).asSequence().map(ItemPageMapper(type, entityPageSize)) }
                .toSet()
        }
    }

    /** Repeats resolving passes over the pending ids until no resolver reports a change. */
    @WorkerThread
    internal fun resolvePending(
        context: Context,
        caller: String,
        daoAccess: MetroDao,
        migration: MetroMigrationInfo?,
        pending: EntityIdsCollection,
        entries: CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
        pendingEntities: CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
    ) {
        try {
            val resolveKeys = HashSet<MetroEntityType>(pending.idsByType.size)
            // A resolver can add ids of other types while resolving, so passes repeat until none
            // reports a change. The types are copied into a new set each pass because resolvers
            // change the pending collection while it is being walked.
            do {
                Logger.debug(TAG, "initiator=%s, performing resolving pass:%s", caller, pending)

                resolveKeys.clear()
                resolveKeys.addAll(pending.idsByType.keys)

                var anyChanged = false
                for (resolving in resolveKeys) {
                    // The or operator is used instead of ||, so every resolver runs on every pass
                    // even after one has already reported a change.
                    anyChanged = anyChanged or resolving.resolver.sync(
                        context,
                        daoAccess,
                        entries,
                        pending,
                        migration,
                        pendingEntities,
                    )
                }
            } while (anyChanged)

            Logger.debug(TAG, "initiator=%s, remaining:%s", caller, pending)
        } catch (exception: SQLiteDatabaseCorruptException) {
            CrashReporter.getInstance().report(exception)
        }
    }

    private const val TAG = "MetroEntitiesRepository"

    /** Marks [entity] as resolved in [idsCollection] and adds it to both maps. */
    internal fun resolveItem(
        idsCollection: EntityIdsCollection,
        entries: com.cytadex.commons.utils.collections.CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
        pending: com.cytadex.commons.utils.collections.CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
        type: MetroEntityType,
        entity: SyncItem,
    ) {
        val resolver = type.resolver
        // The id is removed from the pending ids first, so later passes do not try to resolve it
        // again.
        resolver.addServerIds(idsCollection, resolver.entityType, listOf(entity))
        pending.add(type, entity)
        entries.add(type, entity)
    }
}


/** The work of [MetroEntitiesLoader.loadEntitiesAsync]: the entity index of [idsCollection] in [metroInfo]. */
internal fun metroEntitiesAsync(
    requestContext: RequestContext,
    source: String,
    metroInfo: MetroAreaInfo,
    idsCollection: EntityIdsCollection,
    forceRefresh: Boolean,
): suspend () -> MetroEntityIndex = {
    MetroEntitiesRepository.fetchMetroEntities(requestContext, source, metroInfo, idsCollection, forceRefresh)
}
