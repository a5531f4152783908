package com.zalririx.sdk.internal.domains

import com.zalririx.sdk.internal.utils.CoordinateIterator
import kotlinx.serialization.Serializable

/**
 * Collection of [Feature]s.
 * Use [iterator] to work directly with coordinates only.
 */
@Serializable
data class FeatureCollection(
    val features: List<Feature>,
    val type: String = "FeatureCollection",
) : Iterable<Coordinates> {

    /**
     * Iteration yields only coordinates, not features; a fresh iterator is created on every call,
     * so the collection can be walked more than once.
     */
    override fun iterator(): Iterator<Coordinates> = CoordinateIterator(this)

    fun hasFeatures() = features.isNotEmpty()
}
