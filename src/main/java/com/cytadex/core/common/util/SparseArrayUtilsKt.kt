package com.cytadex.core.common.util

import android.util.SparseArray
import android.util.SparseIntArray

/**
 * For the given object, this function is equivalent to:
 * ```
 * other is SparseArray<*> && size == other.size && this.all { (index, value) ->
 *     other.keyAt(index) == this.keyAt(index) && value == other.valueAt(index)
 * }
 * ```
 */
fun SparseArray<*>.contentEquals(other: Any?): Boolean =
    other != null && other is SparseArray<*> && size() == other.size()
            && (0 until size()).all { index -> keyAt(index) == other.keyAt(index) && valueAt(index) == other.valueAt(index) }

/**
 * Returns the hash code value for this [SparseArray]
 */
fun SparseArray<*>.contentHashCode(): Int {
    // Keys and values are combined in index order, so arrays that are equal by contentEquals get
    // the same hash.
    var result = 17
    (0 until size()).forEach { index ->
        result = 37 * result + keyAt(index)
        // A null value calls the nullable hashCode extension, which returns 0.
        result = 37 * result + valueAt(index).hashCode()
    }
    return result
}

/** The same content comparison for a [SparseIntArray]. */
fun SparseIntArray.contentEquals(other: SparseIntArray): Boolean = size() == other.size()
        && (0 until size()).all { index -> keyAt(index) == other.keyAt(index) && valueAt(index) == other.valueAt(index) }

/** The same content hash for a [SparseIntArray]. */
fun SparseIntArray.contentHashCode(): Int {
    var result = 17
    (0 until size()).forEach { index -> result = 37 * (37 * result + keyAt(index)) + valueAt(index) }
    return result
}
