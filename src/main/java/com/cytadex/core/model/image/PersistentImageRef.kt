/*
 * Abstract reference that turns string keys into a PersistentImage, with a helper that appends
 * extra keys to the current ones before building.
 */
package com.cytadex.core.model.image

import android.os.Parcelable
import java.util.Arrays

abstract class PersistentImageRef : Parcelable {

    abstract fun build(keys: Array<String>): PersistentImage

    abstract fun getKeys(): Array<String>?

    fun withAppendedKeys(keys: Array<String>?): PersistentImage {
        val currKeys = getKeys() ?: emptyArray()

        val totalKeys = if (keys == null) {
            currKeys
        } else {
            // For example, current ["a"] plus ["b","c"]: copyOf gives ["a",null,null], and
            // arraycopy then fills it to ["a","b","c"].
            val newKeys = Arrays.copyOf(currKeys, currKeys.size + keys.size)
            System.arraycopy(keys, 0, newKeys, currKeys.size, keys.size)
            newKeys
        }

        return build(totalKeys)
    }
}
