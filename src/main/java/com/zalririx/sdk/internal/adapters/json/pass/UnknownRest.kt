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

/** Rest object for a [SwissPassTravelcard] of unknown kind. */
@Serializable
@SerialName("unknown")
@Keep
internal data class UnknownRest(override val id: String,
                                @Contextual
                                override val tariffId: TariffId,
                                override val classLevel: ClassLevel,
                                @SerialName("displayValidFrom")
                                override val displayValidityStart: String,
                                @SerialName("displayValidTo")
                                override val displayValidityEnd: String,
                                @Serializable(with = InstantEpochMillisSerializer::class)
                                override val validFrom: Instant,
                                @SerialName("validTo")
                                @Serializable(with = InstantEpochMillisSerializer::class)
                                override val validUntil: Instant) : SwissPassTravelcard.Unknown
