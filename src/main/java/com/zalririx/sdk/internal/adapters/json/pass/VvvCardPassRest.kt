/*
 * Maps a vvvCard pass to and from JSON as a PassRest, sending timestamps as epoch milliseconds and
 * resolving TariffId through a serializer registered in the Json module.
 */
package com.zalririx.sdk.internal.adapters.json.pass

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.internal.utils.InstantEpochMillisSerializer
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The serial name tags this type in polymorphic PassRest JSON; tariffId and classLevel take their
 * defaults only when the key is absent, so an explicit null classLevel stays null.
 */
@Serializable
@SerialName("vvvCard")
internal data class VvvCardPassRest(
    val number: String?,
    val dominoNames: List<String>?,
    val userImageId: ImageId?,
    override val id: String?,
    @Contextual
    override val tariffId: TariffId = TariffId.create("T-AT-vvv"),
    override val classLevel: ClassLevel? = ClassLevel.SECOND,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validFrom: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val validTo: Instant?,
    @Serializable(with = InstantEpochMillisSerializer::class)
    override val createdAt: Instant?,
) : PassRest
