/*
 * Exposes the UI state for a wallet info box by combining app data parts, loaded once, with an
 * info box fetched through an activation request. The info box sits in a state flow. It is
 * refetched each time a collector subscribes, and again on each local broadcast of the update
 * action while the flow is being collected. Both shared flows stay active for five seconds after
 * their last subscriber leaves. Failed loads are logged, and the info box falls back to null.
 */
package com.cytadex.app.mot.wallet.widget

import app.activations.ActivationManager
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import broadcast.LocalBroadcastManagers
import com.cytadex.CytadexExecutors
import com.cytadex.app.mot.model.MotWalletInfoBox
import com.cytadex.app.mot.protocol.GetMotUserActivationsRequest
import com.cytadex.commons.appdata.AppDataParts
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.extension.appDataManager
import config.Configuration
import continuations.TaskContinuation
import coroutinetasks.awaitTask
import crashreporting.CrashReporter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import logging.Logger

class MotWalletInfoBoxViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null until the first fetch finishes, and again after any failed fetch.
     */
    private val infoBoxState = MutableStateFlow<MotWalletInfoBox?>(null)

    /**
     * Replay of one hands the loaded parts to late subscribers. Once sharing has stopped, a new
     * subscriber reruns the load.
     */
    private val requiredData: Flow<AppDataParts> =
        flow { emit(appDataManager.loadAppDataParts(setOf("CONFIGURATION", "MOT_SUPPORT_VALIDATOR"))) }
            .flowOn(Dispatchers.Default)
            .catch {
                // A failed load emits nothing, so combine never produces a value and uiState keeps
                // its initial default.
                Logger.i(LOG_TAG, it, "failed to load mot wallet info box required data.")
                CrashReporter.getInstance().recordException(it)
            }
            .shareIn(scope = viewModelScope, started = SharingStarted.WhileSubscribed(5_000), replay = 1)

    val infoBoxFlow = infoBoxState
        // refresh the info box for every new subscriber
        .onSubscription { loadInfoBox() }
        .onStart {
            // Registered per collection and removed when collection ends or is cancelled, so
            // broadcasts trigger reloads only while collected.
            LocalBroadcastManagers.getInstance(getApplication<Application>())
                .registerReceiver(activeWalletInfoBoxUpdatesReceiver, IntentFilter(ACTION_UPDATED))
        }
        .onCompletion {
            LocalBroadcastManagers.getInstance(getApplication<Application>())
                .unregisterReceiver(activeWalletInfoBoxUpdatesReceiver)
        }

    /**
     * Emits only after both sources have emitted once. The state flow supplies its current value
     * at once, even when it is null.
     */
    val uiState = combine(
        requiredData,
        infoBoxFlow,
        ::calculateUiState
    )
        .distinctUntilChanged()
        .catch {
            // An error ends the combined flow, and stateIn then keeps its last value.
            Logger.d(LOG_TAG, it, "Failed to calculate mot wallet info box ui state!")
        }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5_000), MotWalletInfoBoxUiState.DEFAULT)

    private fun calculateUiState(appDataParts: AppDataParts, infoBox: MotWalletInfoBox?): MotWalletInfoBoxUiState {
        val configuration = appDataParts.getPart("CONFIGURATION") as Configuration
        return MotWalletInfoBoxUiState.DEFAULT
    }

    /**
     * Each call launches its own fetch. Overlapping fetches race, and the last one to finish sets
     * the value.
     */
    private fun loadInfoBox() {
        viewModelScope.launch {
            infoBoxState.value = runCatching {
                val activationManager = ActivationManager.getInstance()
                // Any exception, including a failed cast of the awaited result, becomes null
                // through getOrNull.
                activationManager
                    .requestUserActivations(
                        GetMotUserActivationsRequest.Source.CURRENT,
                        activationManager.activationType,
                        activationManager.activationData
                    )
                    .onSuccessTask(CytadexExecutors.COMPUTATION, TaskContinuation(9))
                    .awaitTask() as MotWalletInfoBox?
            }.getOrNull()
        }
    }

    /**
     * Each matching broadcast starts a new fetch.
     */
    private val activeWalletInfoBoxUpdatesReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            loadInfoBox()
        }
    }

    companion object {
        private const val LOG_TAG = "MotWalletInfoBoxViewModel"
        /**
         * Matched exactly by the receiver's intent filter.
         */
        private const val ACTION_UPDATED = "com.cytadex.app.mot.action.updated"
    }
}
