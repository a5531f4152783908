/*
 * Holds a zone pass's class level and optional tariff id, tariff name and zones as
 * kotlinx-serializable data under the serial name "zones". Zone ids are derived from the zones on
 * each call.
 */
package com.zalririx.sdk.internal.domains.passinfo

import com.zalririx.sdk.api.domains.pass.ZonePassInfo
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.api.domains.user.ClassLevel
import kotlinx.serialization.Contextual
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerialName

/**
 * Pass info for pass of type [ZonePassInfo].
 */
@Serializable
@SerialName("zones")
data class ZonePassInfoRest(
    @SerialName("classLevel")
    val classLevel: ClassLevel,
    @SerialName("tariffId")
    val tariffId: String?,
    @SerialName("tariffName")
    val tariffName: String?,
    @SerialName("zones")
    val zones: List<@Contextual Zone>?
) : ZonePassInfo {
    override fun classLevel(): ClassLevel = classLevel

    override fun tariffId(): String? = tariffId

    override fun tariffName(): String? = tariffName

    override fun zones(): List<Zone>? = zones

    /**
     * Returns null when zones is null and an empty list when zones is empty. Otherwise returns the
     * ids in zone order, so zones with ids "a" and "b" give ["a", "b"].
     */
    override fun zoneIds(): List<String>? = zones?.map { it.id() }
}
