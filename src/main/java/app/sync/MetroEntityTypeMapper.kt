/*
 * Translates local metro entity types into the sync protocol's entity types, one fixed target for
 * each source value.
 */
package app.sync

import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType

object MetroEntityTypeMapper {
    @JvmStatic
    fun toSyncEntityType(type: MetroEntityType): MVSyncEntityType = when (type) {
        MetroEntityType.TRANSIT_LINE_GROUP -> MVSyncEntityType.LineGroup
        MetroEntityType.TRANSIT_LINE -> MVSyncEntityType.LineSummaries
        MetroEntityType.TRANSIT_STOP -> MVSyncEntityType.StopGeographicObjects
        MetroEntityType.TRANSIT_PATTERN -> MVSyncEntityType.TripPattern
        MetroEntityType.BICYCLE_STOP -> MVSyncEntityType.BicycleStop
        MetroEntityType.SHAPE -> MVSyncEntityType.TripShape
        MetroEntityType.SHAPE_SEGMENT -> MVSyncEntityType.LineShapeSegment
        MetroEntityType.TRANSIT_FREQUENCY -> MVSyncEntityType.TripFrequency
    }
}
