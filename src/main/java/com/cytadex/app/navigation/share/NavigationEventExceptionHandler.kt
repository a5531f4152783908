package com.cytadex.app.navigation.share

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

/**
 * Logs a navigation event that failed to be sent; the sharing scope goes on with the next one.
 */
class NavigationEventExceptionHandler(private val helper: NavigationSharingManager.NavigationEventHelper) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {

    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Logger.warn(helper.tag, exception, "failed to send a navigation event")
    }
}
