/*
 * Builds the serialization registry for image refs, with tag 0 for RemoteLocalImageRef and tag 1
 * for RemoteImageRef; each class's ADAPTER fills both coder arguments.
 */
package com.cytadex.core.model.image

import serialization.TypeRegistry

object ImageRefTypeRegistry {
    @JvmField
    val REGISTRY: TypeRegistry<PersistentImageRef> = TypeRegistry.Builder<PersistentImageRef>().apply {
        this.add(0, RemoteLocalImageRef::class.java, RemoteLocalImageRef.ADAPTER, RemoteLocalImageRef.ADAPTER)
        this.add(1, RemoteImageRef::class.java, RemoteImageRef.ADAPTER, RemoteImageRef.ADAPTER)
    }.build()
}
