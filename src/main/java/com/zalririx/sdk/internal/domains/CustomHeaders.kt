/*
 * Wraps a string-to-string header map, which is empty when none is given.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.Serializable

@Serializable
data class CustomHeaders(
    val customHeaders: Map<String, String> = emptyMap()
)
