/*
 * Declares the JSON shape of a pass whose type discriminator is "halfFare". It carries only the
 * fields PassRest requires and has no extra properties.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each nullable field may be JSON null. tariffId is not nullable and decodes through a contextual
 * serializer, and timestamps use InstantEpochMillisSerializer.
 */
@Serializable
@SerialName("halfFare")
internal data class HalfFarePassRest(
    override val id: String?,
    @Contextual
    override val tariffId: TariffId,
    override val classLevel: ClassLevel?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant?,
) : PassRest
