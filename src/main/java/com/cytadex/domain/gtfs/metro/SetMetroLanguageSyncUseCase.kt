/*
 * Stores the language key chosen for a metro in user preferences. It blocks the caller until the
 * suspending write finishes.
 */
package com.cytadex.domain.gtfs.metro

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.metro2.DataRepositories
import locator.ServiceLocator

/**
 * Blocking wrapper that stores the language key chosen for a metro.
 */
object SetMetroLanguageSyncUseCase {
    /**
     * The function returns whatever setMetroLanguageKey produces. A null key is passed through
     * unchanged.
     */
    @JvmStatic
    fun invoke(
        context: Context,
        metroId: String,
        metroLanguageKey: String?,
    ) = runBlocking {
        val dataRepositories =
            ServiceLocator.get(context, DataRepositories::class.java, "get(...)") as DataRepositories
        dataRepositories.userPreferencesRepository.setMetroLanguageKey(metroId, metroLanguageKey)
    }
}
