/*
 * A serializable wrapper around one Polygon geometry, whose type field defaults to "Feature".
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class Feature(
    val geometry: Polygon,
    val type:String="Feature",
)
