package com.cytadex.data.gtfs.migration.remote

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonIgnoreUnknownKeys

/**
 * Migration information of a metro from revision [fromRevision] to revision [toRevision].
 *
 * @param metroId The metro id.
 * @param fromRevision The revision to migrate from.
 * @param toRevision The revision to migrate to.
 * @param toRevisionStopsSize The number of stops on revision [toRevision], -1 when absent.
 * @param stopIds The stop ids of the migration, empty when absent.
 * */
@Serializable
@JsonIgnoreUnknownKeys
data class MVMetroMigrationInfo(
    @SerialName(METRO_ID) val metroId:Int,
    @SerialName(FROM_REVISION) val fromRevision: Long,
    @SerialName(TO_REVISION) val toRevision: Long,
    @SerialName(TO_REVISION_STOPS_SIZE) val toRevisionStopsSize:Int = -1,
    @SerialName(STOP_IDS) val stopIds:List<Int> = emptyList(),
    @SerialName(TO_REVISION_LINE_GROUPS_SIZE) val toRevisionLineGroupsSize:Int = -1,
    @SerialName(LINE_GROUP_IDS) val lineGroupIds:List<Int> = emptyList(),
    @SerialName(TO_REVISION_PATTERNS_SIZE) val toRevisionPatternsSize:Int = -1,
    @SerialName(PATTERN_IDS) val patternIds:List<Int> = emptyList(),
    @SerialName(TO_REVISION_SHAPE_SEGMENTS_SIZE) val toRevisionShapeSegmentsSize:Int = -1,
    @SerialName(SHAPE_SEGMENT_IDS) val shapeSegmentIds:List<Int> = emptyList(),
) {
    /**
     * These strings are the JSON field names the server sends, so renaming one silently drops that
     * field to its default. Unknown keys are ignored. A size of -1 marks an absent field, distinct
     * from a real count of 0. An empty id list cannot tell "absent" apart from "nothing changed".
     */
    companion object {
        const val METRO_ID = "metro_id"
        const val FROM_REVISION = "from_revision"
        const val TO_REVISION = "to_revision"
        const val TO_REVISION_STOPS_SIZE = "to_revision_stops_size"
        const val STOP_IDS = "stop_ids"
        const val TO_REVISION_LINE_GROUPS_SIZE = "to_revision_line_groups_size"
        const val LINE_GROUP_IDS = "line_group_ids"
        const val TO_REVISION_PATTERNS_SIZE = "to_revision_patterns_size"
        const val PATTERN_IDS = "pattern_ids"
        const val TO_REVISION_SHAPE_SEGMENTS_SIZE = "to_revision_shape_segments_size"
        const val SHAPE_SEGMENT_IDS = "shape_segment_ids"
    }
}
