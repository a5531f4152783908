/*
 * Maps a half-fare travelcard between its JSON form and the SDK's SwissPassTravelcard.HalfFare
 * type, renaming several JSON keys to the interface's property names.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The "halfFare" serial name serves as the type discriminator in polymorphic JSON, and tariffId
 * needs a contextual serializer registered in the serializers module, or encoding and decoding
 * fail at runtime.
 */
@Serializable
@SerialName("halfFare")
@Keep
internal data class HalfFareRest(
    override val id: String,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom")
    override val displayValidityStart: String,
    @SerialName("displayValidTo")
    override val displayValidityEnd: String,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validFrom: Instant,
    @Serializable(with = InstantEpochMillisSerializer::class)
    @SerialName("validTo")
    override val validUntil: Instant,
) : SwissPassTravelcard.HalfFare
