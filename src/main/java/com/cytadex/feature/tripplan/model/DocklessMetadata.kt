/*
 * Marks a trip plan item carrying an optional dockless origin.
 */
package com.cytadex.feature.tripplan.model

internal data class DocklessMetadata(
    val origin: String?
) : TripPlanItem
