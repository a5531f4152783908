/*
 * Serializable polygon shape whose JSON "coordinates" field holds rings of coordinates.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Polygon(
    @SerialName("coordinates")
    val ringList: List<List<Coordinates>>?,
    val type: String = "Polygon"
)
