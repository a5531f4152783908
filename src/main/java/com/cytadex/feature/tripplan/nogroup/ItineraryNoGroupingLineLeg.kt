package com.cytadex.feature.tripplan.nogroup

import com.cytadex.core.model.time.UtcTime
import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigests
import beltaria.ListItemTemplateData
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

val DividerWidth = 2.dp

val DotSize = 6.dp

/**
 * Mixes dp with a raw float: 6.dp times 2 gives 12.dp, used as the dot canvas size so a
 * 6.dp-radius circle fits exactly.
 */
val DotSpacing = DotSize * DividerWidth.value

/**
 * Represents a single line leg within an itinerary that is not part of a group.
 */
data class ItineraryNoGroupingLineLeg(
    val lineTemplateData: ListItemTemplateData,
    val lineColor: Color?,
    val lineNightColor: Color?,
    val startTime: UtcTime,
    val startTimeFormat: String,
    val endTime: UtcTime,
    val endTimeFormat: String,
    val originStop: String,
    val originStopPlatform: String?,
    val destinationStop: String,
    val destinationStopPlatform: String?,
    val stopNames: kotlinx.collections.immutable.ImmutableList<String>,
    val dordeNexDigests: TransitLineGroupDordeNexDigests?
) {
    /**
     * Index of the last entry in stopNames, so a one-stop list gives 0 and an empty list gives -1;
     * check for -1 before using it as an index.
     */
    val lastStopIndex: Int = stopNames.size - 1
}
