/*
 * Models the phases of a metro change as one sealed type that ChangeMetroContent switches on.
 * Confirmation, InProgress and Failure always carry the target id, while their resolved areas may
 * be null. Finished holds the id to sign in with, or null to sign out.
 */
package com.cytadex.feature.settings.metro.progress

import com.cytadex.data.gtfs.metroareas.MetroArea as MetroArea2

internal sealed interface MetroChangeState
{
    data object Initializing : MetroChangeState

    data class Confirmation(
        val fromMetroArea: MetroArea2?,
        val toMetroAreaId: String,
        val toMetroArea: MetroArea2?
    ) : MetroChangeState

    data class InProgress(
        val fromMetroArea: MetroArea2?,
        val toMetroAreaId: String,
        val toMetroArea: MetroArea2?
    ) : MetroChangeState

    data class Completed(
        val newMetroId: String,
        val newMetroArea: MetroArea2?
    ) : MetroChangeState

    data class Failure(
        val fromMetroArea: MetroArea2?,
        val toMetroAreaId: String,
        val toMetroArea: MetroArea2?
    ) : MetroChangeState

    data class Finished(val newMetroId: String?) : MetroChangeState
}
