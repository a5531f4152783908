/*
 * One stop id with the line ids that StopAndLinesSnapshotProvider maps to it.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.network.model.ServerId

data class StopAndLines(
    val stopId: ServerId,
    val lineIds: List<ServerId>
)
