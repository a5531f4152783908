/*
 * Builds full transit patterns, in which each pattern's list of stop ids is replaced by the stop
 * records themselves. fetchTransitPatterns hands the requested ids to a GtfsDataConverter through
 * scope.runCoroutine. The converter reads from and writes to an LRU cache, loads raw patterns from
 * the pattern repository and expands each one with asFullTransitPattern.
 */
package com.cytadex.data.gtfs.transitpattern

import androidx.collection.LruCache as e0_2
import app.coroutines.runCoroutine
import app.metro2.FullTransitPattern
import app.metro2.TransitPattern2
import com.cytadex.data.gtfs.transitstop.TransitStopRepository
import com.cytadex.data.gtfs.utils.GtfsDataConverter
import com.cytadex.data.gtfs.utils.getEntity
import com.cytadex.data.gtfs.utils.putEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Default implementation of [TransitPatternFetcher].
 */
class DefaultFullTransitPatternRepository(
    private val scope: CoroutineScope,
    private val transitPatternRepository: TransitPatternRepository,
    private val transitStopRepository: TransitStopRepository
) : TransitPatternFetcher {
    /**
     * Holds at most 1,000 entries. The converter both reads and fills this cache, so every call
     * shares it.
     */
    private val patternCache = e0_2<String, FullTransitPattern>(1_000)

    private val converter = GtfsDataConverter<TransitPattern2, FullTransitPattern>(
        populateFromCache = patternCache::getEntity,
        populateToCache = patternCache::putEntity,
        load = transitPatternRepository::getTransitPatterns,
        transform = this::asFullTransitPattern,
    )

    /**
     * Asks for each distinct stop id only once, then rebuilds the list in the pattern's own order.
     * A looping pattern [A, B, A] requests {A, B} but yields three stops. Any stop that is not
     * returned throws IllegalStateException.
     */
    private suspend fun asFullTransitPattern(pattern: TransitPattern2): FullTransitPattern =
        FullTransitPattern(
            pattern.metroId,
            pattern.metroRevision,
            pattern.metroLanguage,
            pattern.id,
            pattern.stopIds.toSet().let { stopIds ->
                transitStopRepository.getTransitStops(
                    pattern.metroId,
                    pattern.metroRevision,
                    pattern.metroLanguage,
                    stopIds
                )
            }.associateBy { it.id }.let { stopMap ->
                pattern.stopIds.mapTo(ArrayList()) { stopId ->
                    stopMap[stopId]
                        ?: error("Missing stop $stopId on pattern ${pattern.id}")
                }
            }
        )

    override suspend fun fetchTransitPatterns(
        metroId: String,
        metroRevision: String,
        metroLanguage: String,
        patternIds: Set<String>
    ): Collection<FullTransitPattern> = scope.runCoroutine {
        converter.convert(metroId, metroRevision, metroLanguage, patternIds)
    }
}
