/*
 * Loads the user context and configuration parts once on the IO dispatcher and shares the result
 * with the dialog. A load failure is logged and reported, and the flow then completes without a
 * value. With replay 1, a new collector gets the last result at once. Sharing stops 5000 ms after
 * the last collector leaves, so a view recreated within that time does not start a new load.
 */
package com.cytadex.app.navigation

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import crash.CrashReporter
import logging.Logger2
import com.cytadex.commons.appdata.loadAppDataParts
import com.cytadex.extension.appDataManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.shareIn

class NavigationBenefitsViewModel(application: Application) : AndroidViewModel(application) {

    val requiredData = flow {
        emit(
            appDataManager.loadAppDataParts(
                setOf("USER_CONTEXT", "CONFIGURATION")
            )
        )
    }
        .flowOn(Dispatchers.IO)
        .catch {
            Logger2.e("NavigationBenefitsViewModel", it, "failed to load required data.")
            CrashReporter.getInstance().logException(it)
        }
        .shareIn(viewModelScope, SharingStarted.WhileSubscribed(5000), 1)
}
