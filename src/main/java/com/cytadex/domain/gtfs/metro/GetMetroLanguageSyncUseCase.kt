/*
 * Reads the language key stored for a metro from user preferences. It blocks the caller until the
 * suspending read completes.
 */
package com.cytadex.domain.gtfs.metro

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.metro2.DataRepositories
import locator.ServiceLocator
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Blocking wrapper that reads the language key stored for a metro.
 */
object GetMetroLanguageSyncUseCase {
    /**
     * The function is static for Java, and its result is the key that the preferences repository
     * returns.
     */
    @JvmStatic
    fun invoke(context: Context, metroId: String): String =
        runBlocking(EmptyCoroutineContext) {
            val dataRepositories =
                ServiceLocator.get(context, DataRepositories::class.java, "get(...)") as DataRepositories
            dataRepositories.userPreferencesRepository.getMetroLanguageKey(metroId)
        }
}
