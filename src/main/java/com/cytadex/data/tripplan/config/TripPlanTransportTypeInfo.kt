/*
 * Pairs a trip plan transport type with an optional display name and an optional icon, and either
 * may be null.
 */
package com.cytadex.data.tripplan.config

import com.cytadex.core.model.image.PersistentImage
import com.cytadex.data.tripplan.preferences.TripPlanTransportType

data class TripPlanTransportTypeInfo(
    val type: TripPlanTransportType,
    /**
     * Display name of the entry.
     */
    val name: String?,
    val icon: PersistentImage?
)
