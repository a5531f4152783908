@file:JvmName("BundleExtensions")

package com.cytadex.commons.extension

import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat

/**
 * The parcelable of that key, null when the bundle has none; typed on every Android version (the
 * untyped getter is deprecated from Android 13).
 */
fun <T> Bundle.getParcelableCompat(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)

/** The parcelable list of that key, null when the bundle has none. */
fun <T : Parcelable> Bundle.getParcelableArrayListCompat(key: String, clazz: Class<T>): ArrayList<T>? =
    BundleCompat.getParcelableArrayList(this, key, clazz)

/**
 * The value of that key when it is of the given type (a parcelable or a serializable such as an
 * enum), null when the bundle has none or another type.
 */
fun <T> Bundle.getExtra(key: String, clazz: Class<T>): T? {
    classLoader = clazz.classLoader
    @Suppress("DEPRECATION")
    val value = get(key)
    return if (clazz.isInstance(value)) clazz.cast(value) else null
}

/** The parcelable extra of that key, null when the intent has none; typed on every Android version. */
fun <T> android.content.Intent.getParcelableCompat(key: String, clazz: Class<T>): T? =
    androidx.core.content.IntentCompat.getParcelableExtra(this, key, clazz)
