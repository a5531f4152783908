/*
 * Resolves a set of metro entity ids in stages: the current metro's local cache, then the cache of
 * the revision being migrated from, then the network, and finally a learning pass over whatever is
 * still pending. Every stage receives the same ids, resolvedItems and pendingItems objects and
 * reports results through MetroEntitiesRepository.resolvePending or resolveItem. Each stage after
 * the first runs only while ids.idsByType is non-empty, so their order matters. The network stage
 * picks one request strategy from the id count, maxParallelism and the page split, inside a
 * performance trace. When mandatory is set and ids remain at the end, the task throws
 * BadResponseException.
 */
package com.cytadex.metroentities

import android.content.Context
import com.google.firebase.perf.metrics.Trace
import com.cytadex.CytadexApplication
import com.cytadex.app.AppLocator
import com.cytadex.commons.request.BadResponseException
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.network.model.ServerId
import com.cytadex.request.RequestContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.runBlocking
import learning.MetroEntitiesLearner
import logging.Logger2
import app.metro3.MetroAreaInfo as MetroInfo
import com.google.firebase.perf.FirebasePerformance as PerformanceTracker
import sync.SyncItem

/**
 * resolvedItems and pendingItems are changed in place by the repository calls. pages is read here
 * only for the learner log line and its trace metric.
 */
class MetroEntitiesFetchTask(
    val context: Context,
    val metroInfo: MetroInfo,
    val ids: EntityIdsCollection,
    val resolvedItems:
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
    val pendingItems:
        CollectionHashMap.HashSetHashMap<MetroEntityType, SyncItem>,
    val requestContext: RequestContext,
    val source: String,
    val mandatory: Boolean,
    val maxParallelism: Int,
    val pageSize: Int,
    val pages:
        Collection<Pair<MetroEntityType, Int>>
) : () -> Unit {

    override fun invoke() {
        // The current metro's cache is kept in localCache because the learner at the end reuses
        // it.
        val localCache = AppLocator.get(
            context,
            CytadexApplication::class.java
        ).getMetroDal(metroInfo)
        val metroId = metroInfo.metroId

        // Always runs first, with a null migration argument. Every later stage acts only on what
        // ids.idsByType still holds afterwards.
        MetroEntitiesRepository.resolvePending(
            context,
            "local_cache",
            localCache,
            null,
            ids,
            resolvedItems,
            pendingItems
        )

        val migration = metroInfo.migrationInfo

        // The migration cache is the one for migration.metroId at fromMetroRevision. It is
        // consulted only when migration info exists and ids remain.
        if (migration != null && !ids.idsByType.isEmpty()) MetroEntitiesRepository.resolvePending(
            context,
            "migration_local_cache",
            AppLocator.get(
                context,
                CytadexApplication::class.java
            ).getMetroDal(migration.metroId, migration.fromMetroRevision),
            migration,
            ids,
            resolvedItems,
            pendingItems
        )
        if (!ids.idsByType.isEmpty()) {
            // count is the number of ids over all types, not the number of types, and it drives
            // every choice below.
            val count = ids.idsByType.valuesCount()
            val metroRevision = metroInfo.revision
            val metroLanguage = metroInfo.language

            // A maxParallelism of zero or less skips page splitting and the trace, and sends all
            // remaining ids in one SyncEntitiesRequest.
            if (maxParallelism > 0) {
                val islands =
                    MetroEntitiesRepository.splitIntoPages(ids, pageSize)

                PerformanceTracker.getInstance()
                val typeName = "metro_entities_parallelism"
                val t = Trace.create(typeName)
                val n = t
                // The type attribute is fixed before the branch is chosen: with maxParallelism 4,
                // a count of 3 is tagged cdn and a count of 10 is tagged server.
                t.putAttribute(
                    "type",
                    if (count <= maxParallelism) "cdn" else "server"
                )
                n.putAttribute("metro_id", metroId.id.toString())
                n.putAttribute("max_parallelism", maxParallelism.toString())
                n.putAttribute("page_size", pageSize.toString())
                n.start()
                try {
                    n.putMetric("ids_count", count.toLong())
                    n.putMetric("pages_count", islands.size.toLong())
                    // Example with maxParallelism 4: 3 ids that fall on one page take this branch,
                    // and the same 3 ids spread over two pages take the next branch, with parallel
                    // page requests.
                    if (1 <= count && count <= maxParallelism && islands.size == 1) {
                        // page.first is the entity type, and whether that type is in
                        // ids.resolvedTypes is passed along with the page.
                        val page = islands.first() as Pair<MetroEntityType, Int>

                        Logger2.log(
                            "MetroEntitiesRepository",
                            "sendSinglePageRequest: metroId=" + metroId + ", " +
                                "metroRevision=" + metroRevision + ", " +
                                "pageSize=" + pageSize + ", " +
                                "page=" + page + ", " +
                                "areMandatoryEntities=" + mandatory
                        )
                        for (obj2 in MetroEntitiesRepository.loadPageCached(
                            requestContext,
                            metroId,
                            metroRevision,
                            metroLanguage,
                            page,
                            pageSize,
                            ids.resolvedTypes.contains(page.first),
                            mandatory
                        ) as List<Pair<MetroEntityType, SyncItem>>) MetroEntitiesRepository.resolveItem(
                            ids,
                            resolvedItems,
                            pendingItems,
                            obj2.first,
                            obj2.second
                        )
                    } else if (1 <= count && count <= maxParallelism && islands.isNotEmpty()) {
                        val i = islands.size

                        Logger2.log(
                            "MetroEntitiesRepository",
                            "submitMultiSinglePageRequests: metroId=" +
                                metroId + ", " +
                                "metroRevision=" + metroRevision + ", " +
                                "pageSize=" + pageSize + ", " +
                                "pageCount=" + i + ", " +
                                "areMandatoryEntities=" + mandatory
                        )
                        // runBlocking holds the calling thread until every page request returns.
                        // The per-page result lists are flattened so each pair goes through
                        // resolveItem in turn.
                        for (obj2 in runBlocking(EmptyCoroutineContext) {
                            MetroEntitiesRepository.submitMultiSinglePageRequests(
                                islands,
                                ids,
                                requestContext,
                                metroId,
                                metroRevision,
                                metroLanguage,
                                pageSize,
                                mandatory
                            )
                        }.asSequence().flatten()) MetroEntitiesRepository.resolveItem(
                            ids,
                            resolvedItems,
                            pendingItems,
                            obj2.first,
                            obj2.second
                        )
                    } else if (count == 1) {
                        // With one id overall, the first key and its first id identify that single
                        // id.
                        val localCollection =
                            ids.idsByType.keys.first() as MetroEntityType
                        val id = ids.getIds(localCollection).first() as ServerId

                        val isLocalResolvedEntity =
                            ids.resolvedTypes.contains(localCollection)

                        Logger2.log(
                            "MetroEntitiesRepository",
                            "sendSingleItemRequest: metroId=" + metroId + ", " +
                                "metroRevision=" + metroRevision + ", " +
                                "type=" + localCollection + ", " +
                                "id=" + id + ", " +
                                "areMandatoryEntities=" + mandatory
                        )

                        for (obj2 in SyncEntityItemRequest(
                            requestContext,
                            metroId,
                            metroRevision,
                            metroLanguage,
                            localCollection,
                            id,
                            isLocalResolvedEntity,
                            mandatory
                        ).execute().entities as Iterable<Pair<MetroEntityType, SyncItem>>) {
                            MetroEntitiesRepository.resolveItem(
                                ids,
                                resolvedItems,
                                pendingItems,
                                obj2.first,
                                obj2.second
                            )
                        }
                    } else if (2 <= count && count <= maxParallelism) {
                        Logger2.log(
                            "MetroEntitiesRepository",
                            "submitMultiSingleItemsRequest: metroId=" + metroId + ", " +
                                "metroRevision=" + metroRevision + ", " +
                                "size=" + count + ", " +
                                "areMandatoryEntities=" + mandatory
                        )
                        // Uses the same blocking pattern as the page branch, but requests
                        // individual ids rather than pages.
                        for (obj2 in runBlocking(EmptyCoroutineContext) {
                            MetroEntitiesRepository.submitMultiSingleItemsRequest(
                                ids,
                                requestContext,
                                metroId,
                                metroRevision,
                                metroLanguage,
                                mandatory
                            )
                        }.asSequence().flatten()) MetroEntitiesRepository.resolveItem(
                            ids,
                            resolvedItems,
                            pendingItems,
                            obj2.first,
                            obj2.second
                        )
                    } else {
                        // Reached when count exceeds maxParallelism, for example 10 ids with
                        // maxParallelism 4. All remaining ids go in one batched request tagged
                        // with source.
                        Logger2.log(
                            "MetroEntitiesRepository",
                            "sendMultiItemsRequest: metroId=$metroId, metroRevision=$metroRevision, size=$count"
                        )

                        for (obj1 in SyncEntitiesRequest(
                            requestContext,
                            source,
                            ids,
                            mandatory
                        ).sendAndReadMultiResponse()) {
                            // entity is cast to SyncItem, so a response entity of another type
                            // throws here.
                            MetroEntitiesRepository.resolveItem(
                                ids,
                                resolvedItems,
                                pendingItems,
                                obj1.entityType,
                                obj1.entity as SyncItem
                            )
                        }
                    }
                } finally {
                    // The finally block stops the trace even when a request throws, so no trace is
                    // left running.
                    n.stop()
                }
            } else {
                Logger2.log(
                    "MetroEntitiesRepository",
                    "resolveCytadexServerEntities: metroId=$metroId, metroRevision=$metroRevision, size=${ids.idsByType.valuesCount()}"
                )

                for (obj1 in SyncEntitiesRequest(
                    requestContext,
                    source,
                    ids,
                    mandatory
                ).sendAndReadMultiResponse()) {
                    MetroEntitiesRepository.resolveItem(
                        ids,
                        resolvedItems,
                        pendingItems,
                        obj1.entityType,
                        obj1.entity as SyncItem
                    )
                }
            }
        }
        // The learner runs whenever pendingItems is non-empty after all lookups, and it is given
        // the local cache and the pending set.
        if (!pendingItems.isEmpty()) {
            val count = pendingItems.valuesCount()
            val metroRevision = metroInfo.revision
            val size = pages.size

            Logger2.log(
                "MetroEntitiesRepository",
                "learn: metroId=" + metroId + ", " +
                    "metroRevision=" + metroRevision + ", " +
                    "size=" + count + ", " +
                    "maxParallelism=" + maxParallelism + ", " +
                    "pageSize=" + pageSize + ", " +
                    "pageCount=" + size
            )

            PerformanceTracker.getInstance()
            val typeName = "metro_entities_learner"
            val t = Trace.create(typeName)
            val n = t
            t.putAttribute("metro_id", metroId.id.toString())
            n.putAttribute("max_parallelism", maxParallelism.toString())
            n.putAttribute("page_size", pageSize.toString())
            n.start()
            try {
                n.putMetric("ids_count", count.toLong())
                n.putMetric("pages_count", pages.size.toLong())
                MetroEntitiesLearner(
                    context,
                    localCache,
                    pendingItems
                ).run()
            } finally {
                n.stop()
            }
        }
        // This check comes last, so the learner still runs first. With mandatory false, unresolved
        // ids are left in ids and invoke returns normally.
        if (mandatory && !ids.idsByType.isEmpty()) throw BadResponseException("Unable to resolve all metro entities: $ids")
    }
}
