/*
 * Pairs one stop id with one line id, the input StopLineSnapshotProvider snapshots.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.network.model.ServerId

data class LineData(
    val stopId: ServerId,
    val lineId: ServerId,
)
