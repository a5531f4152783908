/*
 * Exposes the app configuration as a flow of Result values, taken from getDataPartFlow under
 * "CONFIGURATION" when the view model is constructed.
 */
package com.cytadex.app.gcm.popup.rate

import android.app.Application

import androidx.lifecycle.AndroidViewModel

import com.cytadex.extension.getDataPartFlow

import kotlin.Result

import kotlinx.coroutines.flow.Flow as d_2

import config.AppConfiguration

class RateConfigViewModel(application: Application) : AndroidViewModel(application) {
    val configuration: d_2<Result<AppConfiguration>> = getDataPartFlow("CONFIGURATION")
}
