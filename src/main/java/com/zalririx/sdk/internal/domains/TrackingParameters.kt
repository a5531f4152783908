/*
 * Serializable tracking parameters holding a single flag, encoded under the property name
 * hasExtent.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
internal data class TrackingParameters(
    val hasExtent: Boolean
)
