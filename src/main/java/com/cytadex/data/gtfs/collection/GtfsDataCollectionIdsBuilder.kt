/*
 * Gathers MetroEntityId values into id sets grouped by kind and then by metro, and turns them into
 * GtfsDataCollectionIds. Each public adder goes through addId, which also records the metro, and
 * build then hands the collected maps over.
 */
package com.cytadex.data.gtfs.collection

import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import com.cytadex.core.model.metro.MetroEntityId

class GtfsDataCollectionIdsBuilder {
    /**
     * The androidx ArraySet and ArrayMap keep small collections compact in memory.
     */
    private val metroIds = ArraySet<String>()
    private val bicycleStopIds = ArrayMap<String, MutableSet<String>>()
    private val transitTypeIds = ArrayMap<String, MutableSet<String>>()
    private val transitAgencyIds = ArrayMap<String, MutableSet<String>>()
    private val transitLineGroupIds = ArrayMap<String, MutableSet<String>>()
    private val transitLineIds = ArrayMap<String, MutableSet<String>>()
    /**
     * Unlike the fields around it, this map is internal, so module code can fill it directly. Ids
     * put in that way skip addId, so their metro is not added to metroIds.
     */
    internal val transitPatternIds = ArrayMap<String, MutableSet<String>>()
    private val fullTransitPatternIds = ArrayMap<String, MutableSet<String>>()
    private val transitStopIds = ArrayMap<String, MutableSet<String>>()
    private val fullTransitStopIds = ArrayMap<String, MutableSet<String>>()
    private val shapeIds = ArrayMap<String, MutableSet<String>>()
    private val shapeSegmentIds = ArrayMap<String, MutableSet<String>>()
    private val searchableLineGroupIds = ArrayMap<String, MutableSet<String>>()

    fun addTransitStopId(id: MetroEntityId) {
        addId(transitStopIds, id)
    }

    fun addBicycleStopId(id: MetroEntityId) {
        addId(bicycleStopIds, id)
    }

    fun addTransitLineId(id: MetroEntityId) {
        addId(transitLineIds, id)
    }

    /**
     * The maps and sets are passed over as they are, not copied, so ids added after build also
     * show up in the built object.
     */
    fun build() = GtfsDataCollectionIds(
        metroIds = metroIds,
        bicycleStopIds = bicycleStopIds,
        transitTypeIds = transitTypeIds,
        transitAgencyIds = transitAgencyIds,
        transitLineGroupIds = transitLineGroupIds,
        transitLineIds = transitLineIds,
        transitPatternIds = transitPatternIds,
        fullTransitPatternIds = fullTransitPatternIds,
        transitStopIds = transitStopIds,
        fullTransitStopIds = fullTransitStopIds,
        shapeIds = shapeIds,
        shapeSegmentIds = shapeSegmentIds,
        searchableLineGroupIds = searchableLineGroupIds,
    )

    /**
     * The sets drop duplicates. Adding metro m1 with id s5 to the stop map twice leaves metroIds
     * as {m1} and transitStopIds as {m1: {s5}}.
     */
    internal fun addId(map: MutableMap<String, MutableSet<String>>, id: MetroEntityId) {
        metroIds += id.metroId
        // getOrPut creates the metro's ArraySet the first time that metro is seen for this kind.
        map.getOrPut(id.metroId) { ArraySet() } += id.id
    }
}
