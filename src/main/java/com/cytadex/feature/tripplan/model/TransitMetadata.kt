/*
 * A trip plan item that pairs a departure name with its trip times in an immutable list.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.domain.arrivals.TripTime
import kotlinx.collections.immutable.ImmutableList as b_2

data class TransitMetadata(
    val tripTimes: b_2<TripTime>,
    val departureName: String,
) : TripPlanItem
