/*
 * Builds the serialization registry for persistent images, giving tags 1 to 4 to local, remote,
 * URI and barcode images. Each class passes its own coder for both coder arguments.
 */
package com.cytadex.core.model.image

import serialization.TypeRegistry

object ImageTypeRegistry {
    @JvmField
    val REGISTRY: TypeRegistry<PersistentImage> = TypeRegistry.Builder<PersistentImage>().apply {
        this.add(1, PersistentLocalImage::class.java, PersistentLocalImage.ADAPTER, PersistentLocalImage.ADAPTER)
        this.add(2, RemoteImage::class.java, RemoteImage.ADAPTER, RemoteImage.ADAPTER)
        this.add(3, UriImage::class.java, UriImage.ADAPTER, UriImage.ADAPTER)
        this.add(4, BarcodeImage::class.java, BarcodeImage.coder, BarcodeImage.coder)
    }.build()
}
