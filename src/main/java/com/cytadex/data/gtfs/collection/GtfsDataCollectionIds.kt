/*
 * Describes which entities to load, grouped first by kind and then by metro.
 */
package com.cytadex.data.gtfs.collection

/**
 * Each map goes from a metro id to the raw entity ids wanted in that metro. When the builder fills
 * it through addId, metroIds lists every metro passed to addId.
 */
class GtfsDataCollectionIds(
    val metroIds: Set<String>,
    val bicycleStopIds: Map<String, Set<String>>,
    val transitTypeIds: Map<String, Set<String>>,
    val transitAgencyIds: Map<String, Set<String>>,
    val transitLineGroupIds: Map<String, Set<String>>,
    val transitLineIds: Map<String, Set<String>>,
    val transitPatternIds: Map<String, Set<String>>,
    val fullTransitPatternIds: Map<String, Set<String>>,
    val transitStopIds: Map<String, Set<String>>,
    val fullTransitStopIds: Map<String, Set<String>>,
    val shapeIds: Map<String, Set<String>>,
    val shapeSegmentIds: Map<String, Set<String>>,
    val searchableLineGroupIds: Map<String, Set<String>>,
)
