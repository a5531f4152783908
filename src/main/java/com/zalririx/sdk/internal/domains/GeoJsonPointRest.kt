/*
 * Serializable point, tagged "Point" when serialized polymorphically, that exposes its coordinate
 * array through GeoJsonPoint and compares points by array contents.
 */
package com.zalririx.sdk.internal.domains

import androidx.annotation.Keep
import com.zalririx.sdk.api.domains.GeoJsonPoint
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("Point")
internal data class GeoJsonPointRest(
    @Keep
    val coordinates: DoubleArray,
) : GeoJsonPoint {

    /**
     * Returns the stored array itself, not a copy.
     */
    override fun coordinates(): DoubleArray {
        return coordinates
    }

    /**
     * A data class compares DoubleArray properties by reference, so equals and hashCode use
     * content checks: two points built from separate [1.0, 2.0] arrays are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GeoJsonPointRest

        if (!coordinates.contentEquals(other.coordinates)) return false

        return true
    }

    override fun hashCode(): Int {
        return coordinates.contentHashCode()
    }

    override fun toString(): String = "GeoJsonPointRest(coordinates=${coordinates.contentToString()})"
}
