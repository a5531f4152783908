/*
 * Holds a vvvCard pass's class level, optional tariff id, isMaximo flag, zones and optional user
 * image as kotlinx-serializable data, with "vvvCard" as its serial name for polymorphic decoding.
 * Decoding Zone elements needs a contextual serializer registered in the SerializersModule.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.ImageId
import com.zalririx.sdk.api.domains.pass.VvvCardPassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Pass info for pass of type [VvvCardPassInfo].
 */
@Serializable
@SerialName("vvvCard")
data class VvvCardPassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    override val isMaximo: Boolean,
    @SerialName("zones")
    val zones: List<@Contextual Zone>,
    @SerialName("userImageId")
    val userImageId: ImageId?
) : VvvCardPassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    /**
     * Returns the decoded list as it is. Unlike ZonePassInfoRest, this list can't be null.
     */
    override fun zones(): List<Zone> = zones

    override fun userImageId(): ImageId? = userImageId
}
