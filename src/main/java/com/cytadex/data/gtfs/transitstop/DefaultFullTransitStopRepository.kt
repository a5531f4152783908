/*
 * Turns plain transit stops into full stops whose line, nearby-line and platform references are
 * resolved to line objects. Requests enter through getTransitStops and go to the shared converter,
 * which uses the LRU cache and passes plain stops loaded from the stop repository through
 * asFullTransitStop. For each stop, that transform fetches every line it needs in one call to the
 * line repository and then looks each reference up by ID.
 */
package com.cytadex.data.gtfs.transitstop

import androidx.collection.LruCache
import app.coroutines.runCoroutine
import app.metro2.FullTransitStop
import app.metro2.FullTransitStopPlatform
import app.metro2.TransitStop2
import com.cytadex.data.gtfs.transitline.TransitLineRepository
import com.cytadex.data.gtfs.utils.GtfsDataConverter
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import kotlinx.coroutines.CoroutineScope

class DefaultFullTransitStopRepository(
    private val scope: CoroutineScope,
    private val transitStopRepository: TransitStopRepository,
    private val transitLineRepository: TransitLineRepository
) : TransitStopRemoteDataSource {

    /**
     * Holds at most 1000 full stops, because androidx LruCache counts each entry as size one
     * unless sizeOf is overridden; the least recently used entries are evicted first.
     */
    private val stopCache = LruCache<String, FullTransitStop>(1000)

    // Serves full stops from the cache and builds the missing ones from the plain stops
    private val converter =
        GtfsDataConverter<TransitStop2, FullTransitStop>(
            populateFromCache = { metroId, metroRevision, metroLanguage, stopId ->
                stopCache.getEntity(metroId, metroRevision, metroLanguage, stopId)
            },
            populateToCache = { transitStop ->
                stopCache.putEntity(transitStop)
            },
            load = { metroId, metroRevision, metroLanguage, stopIds ->
                transitStopRepository.getTransitStops(metroId, metroRevision, metroLanguage, stopIds)
            },
            transform = { transitStop ->
                asFullTransitStop(transitStop)
            }
        )

    /**
     * Runs the conversion through runCoroutine on the injected scope, not directly in the caller's
     * coroutine.
     */
    override suspend fun getTransitStops(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        stopIds: Set<String>
    ): Collection<FullTransitStop> = scope.runCoroutine {
        converter.convert(
            metroId = metroId,
            metroRevision = metroRevision,
            metroLanguage = metroLanguage,
            ids = stopIds
        )
    }

    private suspend fun asFullTransitStop(stop: TransitStop2): FullTransitStop {
        val lineIds = stop.lineIds
        val nearbyLineIds = stop.nearbyLineIds
        // Merges both lists so the line repository is queried only once per stop; the HashSet
        // drops IDs that are both served and nearby, so lines [A, B] and nearby [B, C] fetch {A,
        // B, C}.
        val allLineIds = HashSet<String>(lineIds.size + nearbyLineIds.size).apply {
            addAll(stop.lineIds)
            addAll(nearbyLineIds)
        }
        // Indexing by ID lets the three resolution steps below look up each reference in constant
        // time; if two returned lines share an ID, the later one wins.
        val lines = transitLineRepository.getTransitLines(
            metroId = stop.metroId,
            metroRevision = stop.metroRevision,
            metroLanguage = stop.metroLanguage,
            lineIds = allLineIds
        ).associateBy { it.id }

        val stopId = stop.id
        // Keeps the order of the stop's own lineIds; any ID the repository did not return aborts
        // the whole conversion with IllegalStateException.
        val stopLines =
            lineIds.mapTo(ArrayList()) { lineId ->
                lines[lineId]
                    ?: throw IllegalStateException("Missing required line $lineId on stop $stopId")
            }
        val nearbyStopLines =
            nearbyLineIds.mapTo(ArrayList()) { lineId ->
                lines[lineId]
                    ?: throw IllegalStateException("Missing required nearby line $lineId on stop $stopId")
            }

        // Converts the platform line IDs list to full platform line objects
        val platforms =
            stop.platforms.mapTo(ArrayList()) { platform ->
                val platformLineIds = platform.lineIds
                // Platform line IDs are not part of the fetched set, so each one must also appear
                // among the stop's lines or nearby lines, otherwise the lookup below throws.
                val name = platform.name
                val full =
                    FullTransitStopPlatform(
                        name = name,
                        lines =
                            platformLineIds.mapTo(ArrayList()) { lineId ->
                                lines[lineId]
                                    ?: throw IllegalStateException(
                                        "Missing required platform $name and line $lineId on stop $stopId"
                                    )
                            }
                    )
                full
            }

        // Every field other than lines, nearby lines and platforms is copied from the plain stop
        // unchanged.
        return FullTransitStop(
            metroId = stop.metroId,
            metroRevision = stop.metroRevision,
            metroLanguage = stop.metroLanguage,
            id = stop.id,
            name = stop.name,
            code = stop.code,
            image = stop.image,
            mapImages = stop.mapImages,
            location = stop.location,
            lines = stopLines,
            nearbyLines = nearbyStopLines,
            pathways = stop.pathways,
            platforms = platforms,
            mainTransitType = stop.mainTransitType,
            amenities = stop.amenities
        )
    }
}
