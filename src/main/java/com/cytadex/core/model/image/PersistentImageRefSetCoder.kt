/*
 * Encodes a PersistentImageRefSet as its sparse array of refs, at version 0 only. Each ref's
 * concrete type is resolved through ImageRefTypeRegistry.REGISTRY on both write and read, so the
 * two directions agree on how types are identified.
 */
package com.cytadex.core.model.image

import serialization.AbstractCoder
import serialization.DataOutput
import serialization.Reader

class PersistentImageRefSetCoder(version: Int, type: Class<*>) : AbstractCoder<Any>(version, type) {

    override fun isVersionSupported(version: Int): Boolean = version == 0

    override fun read(source: Reader, version: Int): Any =
            PersistentImageRefSet(source.readNonNullSparseArrayNonNull(ImageRefTypeRegistry.REGISTRY))

    override fun write(obj: Any, target: DataOutput) {
        obj as PersistentImageRefSet

        target.writeSparseArray(obj.imageRefs, ImageRefTypeRegistry.REGISTRY)
    }
}
