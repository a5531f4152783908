/*
 * Serializable REST model of a timed station that implements the TimedStation domain interface, so
 * decoded data can be returned as that type; @Keep on the class and its fields stops code
 * shrinking from stripping them.
 */
package com.zalririx.sdk.internal.adapters.https.model

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.journey.v3.TimedStation
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Serializable

/**
 * stationId and stationName are required, while location and all four times may be null; every
 * time goes through InstantEpochMillisSerializer.
 */
@Serializable
@Keep
internal data class TimedStationRest(
    @field:Keep
    override val stationId: String,
    @field:Keep
    override val stationName: String,
    @field:Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val arriveAt: Instant?,
    @field:Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val departAt: Instant?,
    @field:Keep
    override val location: GeoJsonPoint?,
    @field:Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val scheduledArriveAt: Instant?,
    @field:Keep
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val scheduledDepartAt: Instant?
) : TimedStation
