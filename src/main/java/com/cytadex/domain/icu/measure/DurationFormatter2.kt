/*
 * Holds the application context and a mutable map from locale to MeasureFormat, keyed like the
 * caches of the sibling formatters.
 */
package com.cytadex.domain.icu.measure

import android.icu.text.MeasureFormat

import androidx.collection.MutableScatterMap as e0_2
import androidx.collection.mutableScatterMapOf

import com.cytadex.app.GeneratedComponentApplication

import java.util.Locale

class DurationFormatter2(private val context: GeneratedComponentApplication<*, *, *>) {

    private val formatCache: e0_2<Locale, MeasureFormat> = mutableScatterMapOf()

}
