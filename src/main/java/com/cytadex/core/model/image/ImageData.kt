package com.cytadex.core.model.image

/**
 * The bytes of one image as the image loader gets them, with the format to decode them by and the
 * anchor point of the image, if it has one.
 */
class ImageData(
    val imageId: String,
    val format: Format,
    val data: ByteArray,
    val anchor: Anchor?,
) {
    enum class Format {
        MVF, BUILT_IN, NINE_PATCH
    }
}
