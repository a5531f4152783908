/*
 * Decides whether the wallet widget should offer a launch entry for another app, and exposes that
 * decision as a flow of UI states. When uiState is collected, it computes a fresh state and
 * registers a local broadcast receiver, so each update broadcast triggers a recomputation. The
 * receiver is unregistered when collection ends. Each recomputation runs in the view model scope
 * and overwrites the single shared state value, which starts as null.
 */
package com.cytadex.app.mot.wallet.widget

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.activations.ActivationManager
import com.cytadex.commons.appdata.awaitPart
import com.cytadex.extension.appDataManager
import config.AppConfiguration
import converters2.AppConfigKeys
import logging.Logger2

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await

class ZuzuWalletViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * A single receiver instance, so the object that gets registered is the same one that is later
     * unregistered.
     */
    private val updatesReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            updateUiState()
        }
    }

    /**
     * Stays null until the first calculation finishes, so collectors may see null first.
     */
    private val _uiState = MutableStateFlow<ZuzuWalletUiState?>(null)

    // The updates receiver is registered only while the state is being collected.
    val uiState: Flow<ZuzuWalletUiState?> = _uiState
        .onStart { updateUiState() }
        .onStart {
            LocalBroadcastManager.getInstance(getApplication<Application>())
                .registerReceiver(updatesReceiver, IntentFilter("com.cytadex.app.mot.action.updated"))
        }
        .onCompletion {
            LocalBroadcastManager.getInstance(getApplication<Application>()).unregisterReceiver(updatesReceiver)
        }

    /**
     * Each call launches its own coroutine, so overlapping calls race and whichever finishes last
     * sets the value.
     */
    private fun updateUiState() {
        viewModelScope.launch { _uiState.value = calculateUiState() }
    }

    private suspend fun calculateUiState(): ZuzuWalletUiState {
        // Any exception from these lookups is logged and turns into Hidden instead of propagating.
        return try {
            val context = getApplication<Application>()
            val packageManager = context.packageManager
            // A null launch intent means the package is missing or has no launcher activity.
            val intent = packageManager.getLaunchIntentForPackage("il.idf.zuzu")
            if (intent == null) {
                Logger2.log(TAG, "The zuzu app is not installed!")
                return Hidden
            }

            val appData: AppConfiguration = context.appDataManager.awaitPart("CONFIGURATION")
            // Comparing with true means a missing or non-Boolean flag also hides the entry.
            if (appData.get(AppConfigKeys.ZUZU_WALLET_ENABLED) != true) return Hidden

            val activations = ActivationManager.getInstance().getCurrentActivations().await()
            // Activations from the last 30 days count, including one exactly on the boundary.
            val threshold = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(30)
            val count = activations.count { it.activationTime >= threshold }

            // Two or more recent activations hide the entry; zero or one shows it.
            if (count > 1) {
                Hidden

            } else Show(intent)
        } catch (e: Exception) {
            Logger2.error(TAG, "Failed to calculate the ui state!", e)
            Hidden
        }
    }

    companion object {
        private const val TAG = "ZuzuWalletViewModel"
    }
}
