package com.zalririx.sdk.api.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The file format of an image the server links to.
 */
@Serializable
enum class ImageFormat {
    @SerialName("png")
    PNG,

    @SerialName("jpeg")
    JPEG,

    @SerialName("svg")
    SVG,
}
