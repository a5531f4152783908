/*
 * Encodes a PersistentImageSet as its sparse array of images, at version 0 only. The same
 * ImageTypeRegistry.REGISTRY is used on write and read, so each image's concrete type resolves
 * consistently in both directions.
 */
package com.cytadex.core.model.image

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class PersistentImageSetCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {

    override fun isVersionSupported(version: Int): Boolean = version == 0

    override fun read(source: Reader, version: Int): Any =
            PersistentImageSet(source.readNonNullSparseArrayNonNull(ImageTypeRegistry.REGISTRY))

    override fun write(obj: Any, target: DataOutput) {
        obj as PersistentImageSet

        target.writeSparseArray(obj.images, ImageTypeRegistry.REGISTRY)
    }
}
