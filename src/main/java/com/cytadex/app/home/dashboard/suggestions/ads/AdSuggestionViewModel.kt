/*
 * Loads one inline banner ad within a remotely configured time limit and reports the outcome as a
 * Boolean. loadAd reads the limit and runs loadAdWithTimeOut, which wraps ensureAdLoaded. The
 * Boolean is stored once in adLoadedState and also posted to the shared UpdateEvents LiveData on
 * each call.
 */
package com.cytadex.app.home.dashboard.suggestions.ads

import app.ads4.AdsManager
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.cytadex.app.ads.AdSource
import com.cytadex.app.home.dashboard.suggestions.UpdateEvents
import com.cytadex.app.home.dashboard.suggestions.UpdateType
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import logging.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import kotlinx.coroutines.tasks.await
import java.util.concurrent.TimeUnit

class AdSuggestionViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Null means no load has finished yet, and adLoadedFlow skips it, so collectors receive
     * nothing until the first result.
     */
    private val adLoadedState = MutableStateFlow<Boolean?>(null)
    val adLoadedFlow = adLoadedState.mapNotNull { it }

    /**
     * runCatching turns any thrown error into a failed Result, so a null ad (the loaded AdResult)
     * still counts as success.
     */
    private suspend fun ensureAdLoaded(): Result<Any?> =
        runCatching {
            AdsManager.getInstance().getAdRef(AdSource.SMART_COMPONENT_INLINE_BANNER).await()
        }

    private suspend fun loadAdWithTimeOut(timeoutInMillis: Long): Boolean {
        // A null result means the timeout ended the wait before ensureAdLoaded returned a Result.
        val result = withTimeoutOrNull(timeoutInMillis) {
            ensureAdLoaded()
        }

        if (result == null) {
            Logger.debug(
                "AdSuggestionViewModel",
                "loadAdWithTimeOut: ad loading exceeded time limit, timeoutInMillis=$timeoutInMillis"
            )
            return false
        }

        result.onFailure { Logger.error("AdSuggestionViewModel", "loadAdWithTimeOut: $it") }
        // A thrown error gives false here, as the timeout does above.
        return result.isSuccess
    }

    fun loadAd() {
        viewModelScope.launch {
            val timeOutInSeconds: Long =
                FirebaseRemoteConfig.getInstance().getLong("smart_component_load_ad_timeout_in_seconds")
            // Seconds become milliseconds, e.g. 5 becomes 5000; a limit of zero or less makes
            // withTimeoutOrNull return null at once.
            val isLoaded = loadAdWithTimeOut(TimeUnit.MILLISECONDS.convert(timeOutInSeconds, TimeUnit.SECONDS))
            // Only the first load result is recorded
            adLoadedState.compareAndSet(null, isLoaded)

            // Unlike adLoadedState, this event is posted after every call, so later loads still
            // notify listeners.
            if (isLoaded) {
                UpdateEvents.updatesLiveData.postValue(UpdateType.AD_LOADED)
            } else {
                UpdateEvents.updatesLiveData.postValue(UpdateType.AD_LOAD_FAILED)
            }

            Logger.debug("AdSuggestionViewModel", "loadAd: isLoaded=$isLoaded")
        }
    }

}
