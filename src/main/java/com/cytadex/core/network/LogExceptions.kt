/*
 * Runs the rest of a pipeline phase inside a try, so any throwable is logged with the request's
 * log tag and the phase name. The attributes come from the caller's block.
 */
package com.cytadex.core.network

import com.cytadex.core.network.LoggingPlugin.Plugin.getLogTag
import com.cytadex.core.network.LoggingPlugin.Plugin.isLoggingDisabled
import io.ktor.util.Attributes
import io.ktor.util.pipeline.PipelineContext
import io.ktor.util.pipeline.PipelinePhase
import logging.Logger

internal suspend fun PipelineContext<Any, Any>.logExceptions(
        block: PipelineContext<Any, Any>.() -> Attributes,
        phase: PipelinePhase
) {

    val attributes = block()

    if (attributes.isLoggingDisabled()) {
        return
    }

    try {
        proceed()

    } catch (t: Throwable) {
        Logger.error(attributes.getLogTag(), t, "Pipeline failure: ${phase.name}")
        // Rethrowing the same throwable means logging only observes the failure and never swallows
        // it.
        throw t
    }
}
