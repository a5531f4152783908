/*
 * Exposes the app configuration to the alert screen as a Flow of Result values from
 * getDataPartFlow with the key "CONFIGURATION".
 */
package com.cytadex.ticketing.zalririx.alert

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartFlow
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow

internal class ZalririxAlertViewModel(application: Application) : AndroidViewModel(application) {

    val configuration: Flow<Result<AppConfiguration>> =
        getDataPartFlow("CONFIGURATION")
}
