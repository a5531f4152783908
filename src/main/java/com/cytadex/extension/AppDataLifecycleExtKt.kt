package com.cytadex.extension

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.asLiveData
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.loadCatchingAsFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.Dispatchers

/**
 * Returns the [AppDataManager] of an [AndroidViewModel].
 */
val AndroidViewModel.appDataManager: AppDataManager
    get() = getApplication<Application>().appDataManager

/**
 * Return a [Flow] that will load the app data part.
 */
fun <T : Any> AndroidViewModel.getDataPartFlow(
    partId: String
) = appDataManager.loadCatchingAsFlow<T>(partId).flowOn(Dispatchers.Default)

/**
 * Return a [LiveData] that will hold the loading result of the app data part.
 */
fun <T : Any> AndroidViewModel.getDataPartLiveData(
    partId: String
) = getDataPartFlow<T>(partId).asDataResult().asLiveData()
