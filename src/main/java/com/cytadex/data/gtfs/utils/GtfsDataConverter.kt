/*
 * Converts a set of ids into output entities: each one is taken from the cache when found, and the
 * rest are batch-loaded, transformed and written back to the cache.
 */
package com.cytadex.data.gtfs.utils

import app.metro2.MetroScopedEntity

internal class GtfsDataConverter<I : MetroScopedEntity, O : MetroScopedEntity>(
    private val populateFromCache: suspend (metroId: String, metroRevision: String, metroLanguage: String, id: String) -> O?,
    private val populateToCache: suspend (entity: O) -> Unit,
    private val load: suspend (metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>) -> Collection<I>,
    private val transform: suspend (entity: I) -> O,
) {

    suspend fun convert(metroId: String, metroRevision: String, metroLanguage: String, ids: Set<String>): Collection<O> {
        val result = ArrayList<O>(ids.size)

        val left = HashSet<String>(ids)
        for (id in ids) {
            val entity: O? = populateFromCache(metroId, metroRevision, metroLanguage, id)
            if (entity != null) {
                left.remove(entity.id)
                result += entity
            }
        }

        // Only ids the cache missed reach load, in one call: for ids {a, b} with a cached, load
        // receives {b}.
        val entities = load(metroId, metroRevision, metroLanguage, left)
        for (entity in entities) {
            val value = transform(entity)
            populateToCache(value)
            left.remove(value.id)
            result += value
        }
        // Cached results come first, then loaded ones in load's order.
        return result
    }
}
