/*
 * Turns a map of metro id to requested entity ids into one map of entities keyed by MetroEntityId.
 * For each metro it awaits that metro's revision info (alternative id and version), then calls the
 * injected resolver. Metros are handled one after another, not in parallel.
 */
package com.cytadex.data.gtfs.collection

import androidx.collection.ArrayMap
import com.cytadex.core.model.metro.MetroEntityId
import app.metro2.MetroScopedEntity
import kotlinx.coroutines.Deferred
import java.util.NoSuchElementException

class MetroEntityResolver(
    private val ids: Map<String, Set<String>>,
    private val metroRevisionInfo: Map<String, Deferred<Pair<String, String>?>>,
    private val resolver: suspend (
        metroId: String,
        alternativeId: String,
        version: String,
        ids: Set<String>
    ) -> Collection<MetroScopedEntity>,
) {
    suspend fun resolve(): Map<MetroEntityId, MetroScopedEntity> {
        if (ids.isEmpty())
            return emptyMap()

        // Total of all requested ids across metros, used only to presize the result map.
        var itemsInfo = 0

        ids.forEach { (_, entities) ->
            itemsInfo += entities.size
        }

        return ArrayMap<MetroEntityId, MetroScopedEntity>(itemsInfo).apply {
            // A missing Deferred, or one that yields null, throws NoSuchElementException and
            // aborts the whole resolve.
            ids.forEach { (metroId, entities) ->
                val revisionInfo =
                    metroRevisionInfo[metroId]?.await()
                        ?: throw NoSuchElementException("Metro revision information not found for metro id:$metroId")

                val (alternativeId, version) = revisionInfo

                val metroEntities = resolver(
                    metroId,
                    alternativeId,
                    version,
                    entities
                )

                // Keys come from each returned entity's own metroId and id, not the requested ids.
                // A repeated key overwrites the earlier entry.
                metroEntities.forEach { entity ->
                    val key = MetroEntityId(
                        entity.metroId,
                        entity.id
                    )

                    put(key, entity)
                }
            }
        }
    }
}
