package com.google.maps.android.compose.internal

import android.content.Context

import androidx.compose.runtime.State

/**
 * Interface for triggering the initialization of the Maps SDK.
 */
internal interface GoogleMapsInitializer {
    /**
     * Compose readers of this state recompose when initialization changes phase.
     */
    val state: State<InitializationState>

    suspend fun initialize(context: Context)
}
