/*
 * Loads one metro revision's language data for callers that are not coroutines. It blocks the
 * calling thread until the suspending repository call returns.
 */
package com.cytadex.domain.gtfs.metro

import android.content.Context
import kotlinx.coroutines.runBlocking
import app.metro2.DataRepositories
import app.metro2.MetroLanguageData
import locator.ServiceLocator
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Blocking wrapper that loads the language data of a metro revision.
 */
object GetMetroLanguageDataSyncUseCase {
    /**
     * Java callers can use this as a static method. It throws InterruptedException if the blocked
     * thread is interrupted while waiting.
     */
    @JvmStatic
    @Throws(InterruptedException::class)
    fun invoke(context: Context, metroId: String, metroRevision: String): MetroLanguageData =
        runBlocking(EmptyCoroutineContext) {
            // The repositories come from the service locator on every call, so each call repeats
            // the lookup.
            val dataRepositories =
                ServiceLocator.get(context, DataRepositories::class.java, "get(...)") as DataRepositories
            dataRepositories.metroLanguageRepository.getMetroLanguageData(metroId, metroRevision)
        }
}
