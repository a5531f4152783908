/*
 * Converts nullable protocol image messages into the model's image types. toImageData maps an
 * MVImage to ImageData by its image type. The other two functions turn an integer image id into a
 * PersistentImage through a ref chosen by the id's sign. Null input to either extension function
 * yields null.
 */
package com.cytadex.core.model.image

import com.telmezo.cytadex.protocol.common.MVImage
import com.telmezo.cytadex.protocol.common.MVImageReferenceWithParams
import com.telmezo.cytadex.protocol.common.MVImageType

fun MVImage?.toImageData(): ImageData? {
    val image = this
    if (image == null) {
        return null
    }
    val imageType = image.imageType
    // Only PNG, MVF and NINE_PATCH are mapped, with PNG becoming BUILT_IN; any other type throws
    // IllegalArgumentException instead of returning null.
    val format: ImageData.Format = when (imageType) {
        MVImageType.PNG -> ImageData.Format.BUILT_IN
        MVImageType.MVF -> ImageData.Format.MVF
        MVImageType.NINE_PATCH -> ImageData.Format.NINE_PATCH
        else -> throw IllegalArgumentException("Unknown image type: $imageType")
    }

    // The id is stored as its decimal string, and the anchor is converted to Float coordinates
    // only when it is present.
    return ImageData(
        image.imageId.toString(),
        format,
        image.getImageData(),
        image.anchor?.let { Anchor(it.x.toFloat(), it.y.toFloat()) }
    )
}

fun MVImageReferenceWithParams?.toPersistentImage(): PersistentImage? {
    val image = this
    if (image == null) {
        return null
    }
    val params = image.parameters?.toTypedArray()
    val imageId = image.imageId
    // 0 means no image, negative ids are local images and positive ids remote ones
    val ref = if (imageId == 0) {
        null
    } else if (imageId < 0) {
        RemoteLocalImageRef(imageId, null)
    } else {
        RemoteImageRef(imageId.toString(), null)
    }

    // When the id is 0, ref is null and the result is null whatever the parameters are; for
    // example, id -5 gives RemoteLocalImageRef(-5, null) before the keys are appended.
    return ref?.withAppendedKeys(params);
}

/**
 * Uses the same id rules as toPersistentImage but passes null keys; for example, 42 yields a
 * RemoteImageRef with id "42".
 */
fun toPersistentImageFromId(imageId: Int): PersistentImage? {
    val ref = if (imageId == 0) {
        null
    } else if (imageId < 0) {
        RemoteLocalImageRef(imageId, null)
    } else {
        RemoteImageRef(imageId.toString(), null)
    }

    return ref?.withAppendedKeys(null);
}
