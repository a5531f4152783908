package com.zalririx.sdk.internal.services.idle

import android.content.Context
import android.content.Intent
import com.zalririx.sdk.internal.os.ReceiverFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Creates tracking lifecycle for intents.
 * [observerType] name under which the observed intent actions are reported.
 *
 * [scope] scope in which the intent flow is collected.
 */
internal class IdleActionObserver(
    context: Context,
    private val scope: CoroutineScope,
    val observerType: String,
    private val intentActions: List<String>,
    private val idleAnalyticsObserver: IdleAnalyticsObserver
) {

    /**
     * Intents with no action are reported as "NA" instead of being dropped.
     */
    private val intentFlow: Flow<String> = ReceiverFlow(
        context = context,
        coroutineScope = scope,
        actions = intentActions,
        transformer = ::actionOrNA
    ).flow

    private var job: Job? = null

    /**
     * Starts collecting intents, passing a DataEvent for each one to
     * [listener].
     */
    fun startCollecting(listener: IdleDataListener) {
        // Each call replaces the stored job without cancelling the previous one, so cancel only
        // stops the most recent collection.
        job = intentFlow
            .onEach {
                // Every received intent becomes one DataEvent built at that moment, carrying this
                // observer's type.
                listener.accept(idleAnalyticsObserver.createEvent(observerType, it))
            }
            .launchIn(scope)
    }


    fun cancel() {
        // Safe before any start: with no job yet this does nothing.
        job?.cancel()
    }

    private fun actionOrNA(intent: Intent): String {
        return (intent.action?.stripIntentPrefix() ?: "NA")
    }

    private fun String.stripIntentPrefix(): String {
        return this.removePrefix("android.intent.action.")
            .removePrefix("android.os.action.")
    }
}
