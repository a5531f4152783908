/*
 * Exposes the CONFIGURATION data part as a flow of results, which
 * CytadexCmpPrivacySettingsFragment reads once per STARTED cycle.
 */
package com.cytadex.app.cmp.cytadex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartFlow
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow

class PrivacySettingsViewModel(application: Application) : AndroidViewModel(application) {
    val configFlow: Flow<Result<AppConfiguration>> = getDataPartFlow("CONFIGURATION")
}
