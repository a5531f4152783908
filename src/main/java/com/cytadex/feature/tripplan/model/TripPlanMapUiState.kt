/*
 * Carries map inputs: origin, destination and intermediate points, plus up to two route polylines;
 * every field may be null.
 */
package com.cytadex.feature.tripplan.model

import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.geo.Polyline

data class TripPlanMapUiState(
    val origin: LatLonE6?,
    val destination: LatLonE6?,
    val intermediate: LatLonE6?,
    val shape: Polyline?,
    val secondShape: Polyline?,
)
