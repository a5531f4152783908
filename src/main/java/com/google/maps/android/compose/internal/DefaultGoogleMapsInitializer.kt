/*
 * Initializes the Maps SDK at most once and exposes its progress as Compose state. An unlocked
 * check returns early when initialization is running or done, and a Mutex guards the step from
 * UNINITIALIZED to INITIALIZING. MapsInitializer then runs on the main dispatcher and sets
 * SUCCESS. A missing manifest value sets FAILURE, while any other exception resets the state to
 * UNINITIALIZED so that a later call can retry, and both rethrow.
 */
package com.google.maps.android.compose.internal

import android.content.Context

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf

import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException
import com.google.android.gms.maps.MapsInitializer

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class DefaultGoogleMapsInitializer : GoogleMapsInitializer {

    private val ioDispatcher = Dispatchers.IO
    private val mainDispatcher = Dispatchers.Main

    /**
     * Starts as UNINITIALIZED, and composables that read state are notified of every change.
     */
    private val mutableState: MutableState<InitializationState> =
        mutableStateOf(InitializationState.UNINITIALIZED)

    override val state: State<InitializationState>
        get() = mutableState

    private val initMutex: Mutex = Mutex()

    /**
     * Version identifier of the android-maps-compose library, in the form
     * "gmp_git_androidmapscompose_v[version]".
     */
    val version = "gmp_git_androidmapscompose_v6.12.2"

    /**
     * A caller that finds INITIALIZING returns at once without waiting for the outcome, so callers
     * should watch state.
     */
    override suspend fun initialize(context: Context) {
        try {
            if (mutableState.value == InitializationState.INITIALIZING ||
                mutableState.value == InitializationState.SUCCESS
            ) return

            initMutex.withLock {
                // Check again in case it was initialized while waiting for the Mutex.
                if (mutableState.value != InitializationState.UNINITIALIZED) return
                mutableState.value = InitializationState.INITIALIZING
            }

            // The Maps SDK is initialized on the main dispatcher.
            withContext(mainDispatcher) {
                MapsInitializer.initialize(
                    context,
                    /* renderer= */ null,
                    /* callback= */ null,
                )

                mutableState.value = InitializationState.SUCCESS
            }
        } catch (e: GooglePlayServicesMissingManifestValueException) {
            mutableState.value = InitializationState.FAILURE
            throw e
        } catch (e: Exception) {
            // Resetting to UNINITIALIZED rather than FAILURE lets the next call pass both checks
            // and try again.
            mutableState.value = InitializationState.UNINITIALIZED
            throw e
        }
    }
}
