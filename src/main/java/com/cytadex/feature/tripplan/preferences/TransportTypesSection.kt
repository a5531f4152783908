package com.cytadex.feature.tripplan.preferences

import com.cytadex.data.core.configuration.TripPlanAlgorithmType
import com.cytadex.data.tripplan.config.TripPlanTransportTypeInfo
import com.cytadex.data.tripplan.preferences.TripPlanTransportType

/**
 * Several transport types can be selected at once; algorithmType is kept alongside them so the
 * content can depend on it.
 */
internal data class TransportTypesSection(
    val algorithmType: TripPlanAlgorithmType,
    val availableTransportTypeInfos: jg0.b_2<TripPlanTransportTypeInfo>,
    val selectedTransportTypes: jg0.d_2<TripPlanTransportType>,
    val isModified: Boolean
)
