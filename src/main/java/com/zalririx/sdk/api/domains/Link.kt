/*
 * Serializable link with nullable label and URL; label uses serial name displayLabel.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class Link(
    @SerialName("displayLabel") val label: String?,
    @SerialName("url") val url: String?
)
