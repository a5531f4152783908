/*
 * Converts a domain check-in station source into the shape sent over HTTPS. The companion maps
 * each domain case to the subtype of the same name, flattening a beacon's uuid, major and minor
 * into top-level fields. Serializing through the sealed base writes the SerialName as the type
 * discriminator.
 */
package com.zalririx.sdk.internal.adapters.https.model

import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.internal.domains.CheckInStationSource
import com.zalririx.sdk.internal.utils.InstantStringSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal sealed class CheckInStationSourceRest {

    @Serializable
    @SerialName("beacon")
    data class Beacon(
        @Serializable(with = InstantStringSerializer::class)
        val timestamp: Instant,
        val uuid: String,
        val major: Int,
        val minor: Int,
    ): CheckInStationSourceRest()

    @Serializable
    @SerialName("position")
    data class Position(
        @Serializable(with = InstantStringSerializer::class)
        val timestamp: Instant,
        @Contextual
        val position: GeoJsonPoint,
        val accuracy: Float,
    ): CheckInStationSourceRest()

    companion object {

        /**
         * This when has no else branch, so any new domain subtype must get its own case here
         * before it compiles.
         */
        fun fromDomain(domain: CheckInStationSource): CheckInStationSourceRest = when (domain) {
            is CheckInStationSource.Beacon -> Beacon(
                timestamp = domain.timestamp,
                uuid = domain.beacon.uuid,
                major = domain.beacon.major,
                minor = domain.beacon.minor
            )
            is CheckInStationSource.Position -> Position(
                timestamp = domain.timestamp,
                position = domain.position,
                accuracy = domain.accuracy,
            )
        }
    }
}
