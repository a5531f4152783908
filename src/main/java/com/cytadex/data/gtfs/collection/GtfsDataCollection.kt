/*
 * Holds the entities loaded for one request, with one map per entity kind, each keyed by
 * MetroEntityId.
 */
package com.cytadex.data.gtfs.collection

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.TransitType
import app.metro2.BicycleStop2
import app.metro2.FullTransitPattern
import app.metro2.FullTransitStop
import app.metro2.SearchableLineGroup
import app.metro2.Shape2
import app.metro2.ShapeSegment2
import app.metro2.TransitAgency2
import app.metro2.TransitLine2
import app.metro2.TransitLineGroup2
import app.metro2.TransitPattern2
import app.metro2.TransitStop2

/**
 * Each key pairs a metro with an entity id, so the same raw id in two metros gives two separate
 * entries. The basic and full forms of patterns and stops sit in separate maps. This is a plain
 * class rather than a data class, so instances compare by identity.
 */
class GtfsDataCollection(
    val bicycleStops: Map<MetroEntityId, BicycleStop2>,
    val transitTypes: Map<MetroEntityId, TransitType>,
    val transitAgencies: Map<MetroEntityId, TransitAgency2>,
    val transitLineGroups: Map<MetroEntityId, TransitLineGroup2>,
    val transitLines: Map<MetroEntityId, TransitLine2>,
    val transitPatterns: Map<MetroEntityId, TransitPattern2>,
    val fullTransitPatterns: Map<MetroEntityId, FullTransitPattern>,
    val transitStops: Map<MetroEntityId, TransitStop2>,
    val fullTransitStops: Map<MetroEntityId, FullTransitStop>,
    val shapes: Map<MetroEntityId, Shape2>,
    val shapeSegments: Map<MetroEntityId, ShapeSegment2>,
    val searchableLineGroups: Map<MetroEntityId, SearchableLineGroup>,
)
