/*
 * Zone-based pass metadata decoded under the "zones" type name, holding its zones as ZoneRest
 * values.
 */
package com.zalririx.sdk.internal.domains.passmeta

import com.zalririx.sdk.api.domains.pass.ZonesPassMeta
import com.zalririx.sdk.api.domains.pass.zone.Zone
import com.zalririx.sdk.internal.domains.pass.zone.ZoneRest
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("zones")
data class ZonesPassMetaRest(
    val zones: List<ZoneRest>
) : ZonesPassMeta {
    /**
     * Returns the stored list itself, typed as List<Zone> because List is covariant.
     */
    override fun zones(): List<Zone> = zones
}
