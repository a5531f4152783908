package com.cytadex.extension

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.loadCatchingAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.u0_2

/**
 * Returns the [AppDataManager] of an [AndroidViewModel].
 */
val AndroidViewModel.appDataManager: AppDataManager
    get() = getApplication<Application>().appDataManager

/**
 * Return a [Flow] that will load the app data part.
 */
fun AndroidViewModel.getDataPartFlow(
    partId: String
) = appDataManager.loadCatchingAsFlow(partId).flowOn(u0_2.a)

/**
 * Return a [LiveData] that will hold the loading result of the app data part.
 */
fun AndroidViewModel.getDataPartLiveData(
    partId: String
) = getDataPartFlow(partId).asDataResult().asLiveData()
