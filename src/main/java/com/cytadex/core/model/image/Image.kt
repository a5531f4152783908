/*
 * Base for image descriptors identified by type name, key and tags; equals and hashCode both use
 * that triple, and toString returns a description taken from the key and cached on first use.
 */
package com.cytadex.core.model.image

import android.os.Parcelable
import app.ui.misc.HashUtils

abstract class Image : Parcelable {

    open val description: String by lazy { getKey().toString() }

    abstract fun getKey(): Any

    abstract fun getTypeName(): String

    abstract fun getTags(): Array<String>?

    override fun hashCode(): Int = HashUtils.combine(getTypeName().hashCode(), getKey().hashCode(), getTags()?.contentHashCode() ?: 0)

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Image -> false
        getTypeName() != other.getTypeName() -> false
        getKey() != other.getKey() -> false
        // Two null tag arrays count as equal here.
        !getTags().contentEquals(other.getTags()) -> false
        else -> true
    }

    final override fun toString(): String = description
}
