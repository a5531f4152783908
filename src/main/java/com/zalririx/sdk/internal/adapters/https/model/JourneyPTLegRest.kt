package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.journey.v3.JourneyPTLeg
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Keep
@Serializable
@SerialName(JourneyPTLegRest.TYPE)
internal data class JourneyPTLegRest(
    @Keep
    override val routeInfo: RouteInfoRest,

    @Keep
    override val stations: List<TimedStationRest>,
) : JourneyLegRest(), JourneyPTLeg {
    // No backing field, so the type is not part of the serialized form
    override val type: String
        get() = TYPE

    companion object {
        /**
         * Must differ from JourneyNonPTLegRest.TYPE, because the serial name is what tells the two
         * leg kinds apart when decoding.
         */
        const val TYPE = "PT"
    }
}
