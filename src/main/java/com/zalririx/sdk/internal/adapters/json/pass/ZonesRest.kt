/*
 * Describes the JSON shape of a zone-based pass and implements SwissPassTravelcard.Zones directly,
 * so decoded data needs no separate mapping step. Wire names such as displayValidFrom, validTo and
 * zoneIds are renamed onto the interface's properties.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.pass.zone.ZoneId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name zones is what polymorphic decoding matches to pick this class. Because tariffId
 * is contextual, its serializer must be registered in the Json serializers module, or
 * serialization fails.
 */
@Serializable
@SerialName("zones")
@Keep
@Suppress("LongParameterList")
internal data class ZonesRest(
    override val id: String,
    @Contextual override val tariffId: TariffId,
    override val classLevel: ClassLevel,
    @SerialName("displayValidFrom") override val displayValidityStart: String,
    @SerialName("displayValidTo") override val displayValidityEnd: String,
    @SerialName("validFrom")
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validFrom: Instant,
    @SerialName("validTo")
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validUntil: Instant,
    @SerialName("zoneIds") override val zones: List<ZoneId>,
) : SwissPassTravelcard.Zones
