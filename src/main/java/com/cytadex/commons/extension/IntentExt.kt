package com.cytadex.commons.extension

import android.content.Intent
import androidx.core.content.IntentCompat

/**
 * The parcelable list extra of that name, null when the intent has none; typed on every Android
 * version (the untyped getter is deprecated from Android 13).
 */
fun <T> Intent.getParcelableArrayListExtraCompat(name: String, clazz: Class<T>): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(this, name, clazz)

/** The parcelable extra of that name, null when the intent has none; typed on every Android version. */
fun <T> Intent.getParcelableExtraCompat(name: String, clazz: Class<T>): T? = IntentCompat.getParcelableExtra(this, name, clazz)

/**
 * The extra of that name when it is of the given type (a parcelable such as an intent, or a
 * serializable), null when the intent has none or another type.
 */
fun <T> Intent.getExtra(name: String, clazz: Class<T>): T? {
    setExtrasClassLoader(clazz.classLoader)
    @Suppress("DEPRECATION")
    val value = extras?.get(name)
    return if (clazz.isInstance(value)) clazz.cast(value) else null
}

/**
 * [getExtra] of the given type. Called with the class, as `getExtra<T>(name, clazz)`: the explicit
 * type argument passes over Intent's own hidden getExtra(String, Object), which would otherwise win.
 */
inline fun <reified T> Intent.getExtra(name: String): T? = getExtra<T>(name, T::class.java)
