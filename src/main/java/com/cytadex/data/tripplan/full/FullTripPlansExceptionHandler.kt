/*
 * Provides a coroutine exception handler that logs any uncaught failure as a warning with a fixed
 * tag and message. The context key it registers under is supplied by the caller.
 */
package com.cytadex.data.tripplan.full

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import logging.Logger

class FullTripPlansExceptionHandler(key: CoroutineContext.Key<*>) : CoroutineExceptionHandler, AbstractCoroutineContextElement(key) {
  override fun handleException(context: CoroutineContext, exception: Throwable) {
    Logger.warn("DefaultFullTripPlansRepository", exception, "Failed to save trip plan request.")
  }
}
