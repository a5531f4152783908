package com.zalririx.sdk.internal.domains.pass.zone

import com.zalririx.sdk.api.domains.pass.zone.Zone
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * api zone
 *
 * @property id the zone id
 * @property name the zone name
 */
@Serializable
data class ZoneRest(
    @SerialName("id") val id: String,
    @SerialName("name") val name: String,
) : Zone {
    /**
     * The Zone interface is met by returning the fields decoded from JSON unchanged.
     */
    override fun id(): String = id

    override fun name(): String = name
}
