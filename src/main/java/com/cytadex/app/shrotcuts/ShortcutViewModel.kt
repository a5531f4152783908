/*
 * Exposes the app and UI configuration as Result flows, read under "CONFIGURATION" and
 * "UI_CONFIGURATION", which the shortcut sheet collects to decide card visibility.
 */
package com.cytadex.app.shrotcuts

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import config.AppConfiguration
import com.cytadex.app.UiConfiguration2
import com.cytadex.extension.getDataPartFlow
import kotlin.Result
import kotlinx.coroutines.flow.Flow

class ShortcutViewModel(application: Application) : AndroidViewModel(application) {
    val configurationFlow: Flow<Result<AppConfiguration>> =
        getDataPartFlow("CONFIGURATION")

    val uiConfigurationFlow: Flow<Result<UiConfiguration2>> =
        getDataPartFlow("UI_CONFIGURATION")
}
