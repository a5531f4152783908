/*
 * Serializable image format plus nullable URL, under serial names format and url.
 */
package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ImageMeta(
    @SerialName("format") val imageFormat: ImageFormat,
    @SerialName("url") val url: String?
)
