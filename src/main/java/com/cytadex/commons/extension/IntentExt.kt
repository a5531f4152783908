package com.cytadex.commons.extension

import android.content.Intent
import androidx.core.content.IntentCompat

/**
 * The parcelable list extra of that name, null when the intent has none; typed on every Android
 * version (the untyped getter is deprecated from Android 13).
 */
fun <T> Intent.getParcelableArrayListExtraCompat(name: String, clazz: Class<T>): ArrayList<T>? =
    IntentCompat.getParcelableArrayListExtra(this, name, clazz)
