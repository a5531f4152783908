/*
 * Serializable start or end point of a journey that pairs an instant with an optional station name
 * and exposes both through TemporalStation.
 */
package com.zalririx.sdk.internal.domains.invoice

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.invoice.TemporalStation
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

/**
 * The instant is encoded and decoded by InstantEpochMillisSerializer, not by a default serializer.
 */
@Serializable
internal data class TemporalStationRest(
    @Serializable(InstantEpochMillisSerializer::class) val at: Instant,
    val stationName: String?,
) : TemporalStation {
    override fun at(): Instant {
        return at
    }

    /**
     * Null when the payload gives no station name.
     */
    override fun stationName(): String? {
        return stationName
    }
}
