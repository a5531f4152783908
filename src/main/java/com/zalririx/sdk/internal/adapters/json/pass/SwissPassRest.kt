/*
 * Defines the JSON form of a SwissPass pass as a kotlinx.serialization data class that implements
 * PassRest. The travelcards are read from and written to the "subscriptions" key, and the
 * timestamps are encoded as epoch milliseconds through InstantEpochMillisSerializer.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.swisspass.SwissPassTravelcard
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.EncodeDefault
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A missing "subscriptions" key decodes as null, and a missing tariffId falls back to the
 * SwissPass tariff. Fields with no default, such as ckmNumber and id, get no fallback value when
 * their key is absent.
 */
@Serializable
@SerialName("swissPass")
data class SwissPassRest internal constructor(
    val ckmNumber: CkmNumber?,
    @SerialName("subscriptions") val travelcards: List<SwissPassTravelcard>? = null,
    override val id: String?,
    // always written, even when it is the default tariff
    @EncodeDefault
    @Contextual
    override val tariffId: TariffId = TariffId.create("T-CH-swisspass"),
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant?,
) : PassRest
