/*
 * Gives observers a flow of configuration results from the "CONFIGURATION" data part, each holding
 * an AppConfiguration or a failure.
 */
package com.cytadex.app.feature.freemium

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.cytadex.extension.getDataPartFlow
import kotlinx.coroutines.flow.Flow as d_2
import config.AppConfiguration

class FreemiumViewModel(application: Application) : AndroidViewModel(application) {

    val configFlow : d_2<Result<AppConfiguration>> = this.getDataPartFlow("CONFIGURATION")

}
