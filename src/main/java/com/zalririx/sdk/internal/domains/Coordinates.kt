/*
 * Holds a latitude and longitude pair, serialized through CoordinatesSerializer rather than the
 * generated format.
 */
package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.CoordinatesSerializer
import kotlinx.serialization.Serializable

@Serializable(with = CoordinatesSerializer::class)
data class Coordinates(
    val latitude: Double,
    val longitude: Double
)
