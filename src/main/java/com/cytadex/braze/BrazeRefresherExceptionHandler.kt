/*
 * Logs any exception left uncaught by a refresher coroutine as a warning and swallows it, so the
 * failure does not reach the thread's default handler.
 */
package com.cytadex.braze

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * An exception handler for the braze coroutine scope.
 */
class BrazeRefresherExceptionHandler(
        key: CoroutineContext.Key<*>
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.warn("BrazeRefresher", exception, "Failed to refresh braze data!")
    }

}
