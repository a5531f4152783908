package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Station
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Wire form of a station, as the station lookup endpoints return it.
 */
@Serializable
@SerialName("station")
internal data class StationRest(
    val id: String,
    val name: String,
    val communities: List<CommunityRest> = emptyList(),
) : Station {
    override fun id(): String = id
    override fun name(): String = name
    override fun communities(): List<Community> = communities
}
