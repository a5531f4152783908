/*
 * Builds the Glide cache key for an image. The disk-cache digest is fed the image description, and
 * key equality rests on the wrapped image alone.
 */
package com.cytadex.core.image.glide.data

import hashing.DigestHelper as DigestUtils
import app.ui.misc.HashUtils
import com.bumptech.glide.load.Key as CacheKey

import com.cytadex.core.common.util.Preconditions2
import com.cytadex.core.model.image.Image
import com.cytadex.core.model.image.ImageData
import com.cytadex.core.model.image.RemoteImage

import java.security.MessageDigest

class ImageKey : CacheKey {
    private val image: Image

    constructor(image: Image) {
        Preconditions2.checkNotNull(image, "image")
        this.image = image
    }

    constructor(imageData: ImageData) {
        Preconditions2.checkNotNull(imageData, "imageData")
        // Only imageId is carried into the key. The format, bytes and anchor of the data play no
        // part in the digest or in equality.
        this.image = RemoteImage(imageData.imageId, null)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        val image = image
        if (image is RemoteImage) {
            // The marker byte is written before the description only for RemoteImage, so a remote
            // image and a non-remote image with the same description give different digests.
            messageDigest.update(21.toByte())
        }
        DigestUtils.updateString(messageDigest, image.description)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageKey) return false
        return image == other.image
    }

    override fun hashCode(): Int {
        return HashUtils.hash(image)
    }
}
