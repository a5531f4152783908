/*
 * Supplies the app configuration as a Flow of Result values from getDataPartFlow with key
 * "CONFIGURATION"; ZalririxUnregisteredFragment collects it to set up its continue button.
 */
package com.cytadex.ticketing.zalririx.intro

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartFlow
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow

class ZalririxIntroViewModel(application: Application) : AndroidViewModel(application) {

    val configuration: Flow<Result<AppConfiguration>> =
        getDataPartFlow("CONFIGURATION")
}
