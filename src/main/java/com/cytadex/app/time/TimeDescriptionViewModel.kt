/*
 * Exposes the app configuration as a flow of Results, which the time bottom sheet reads to decide
 * whether its info button shows.
 */
package com.cytadex.app.time

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartFlow
import config.AppConfiguration
import kotlinx.coroutines.flow.Flow

class TimeDescriptionViewModel(application: Application) : AndroidViewModel(application) {
    val configuration :  Flow<Result<AppConfiguration>>  =
        getDataPartFlow("CONFIGURATION")
}
