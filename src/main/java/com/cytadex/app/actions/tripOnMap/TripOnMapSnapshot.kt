/*
 * Holds the key, stop ids and per-stop line ids that every snapshot provider returns.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.network.model.ServerId

data class TripOnMapSnapshot(
    val key: String,
    val stopIds: List<ServerId>,
    val lineIdsByStopId: Map<ServerId, List<ServerId>>,
)
