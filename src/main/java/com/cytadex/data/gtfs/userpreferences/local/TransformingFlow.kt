package com.cytadex.data.gtfs.userpreferences.local

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

// Mode 0 maps each preferences snapshot to the stored metro language key; any other mode drops null values.
class TransformingFlow(
    private val source: Flow<Any?>,
    private val mode: Int,
) : Flow<Any?> {
    /**
     * Any mode other than 0 drops nulls. Collection is cold, so each collector re-reads the
     * source.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = when (mode) {
        // The cast fails with ClassCastException if the source emits anything but Preferences; an
        // absent key yields null.
        0 -> source.map { preferences ->
            (preferences as Preferences)[UserPreferencesStore.METRO_LANGUAGE_KEY]
        }.collect(collector)
        else -> source.filterNotNull().collect(collector)
    }
}
