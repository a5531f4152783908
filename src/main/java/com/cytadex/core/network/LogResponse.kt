/*
 * Appends "Response" and the decoded response content to the plugin's logMessage builder, then
 * logs that builder under the request's tag.
 */
package com.cytadex.core.network

import com.cytadex.core.network.LoggingPlugin.Plugin.getLogTag
import com.cytadex.core.network.LoggingPlugin.Plugin.isLoggingDisabled
import io.ktor.client.call.HttpClientCall
import io.ktor.client.statement.HttpResponseContainer
import io.ktor.util.pipeline.PipelineContext
import logging.Logger

internal suspend inline fun PipelineContext<HttpResponseContainer, HttpClientCall>.logResponse(
        loggingPlugin: LoggingPlugin, proceed: HttpResponseContainer
) {

    if (context.attributes.isLoggingDisabled()) {
        return
    }

    val logTag = context.attributes.getLogTag()
    // logMessage belongs to the plugin, not to this call, and nothing here clears it. The logged
    // text therefore includes whatever was appended to it earlier.
    val logger = loggingPlugin.logMessage

    logger.append("Response")
    with(loggingPlugin) {
        logger.appendContent(context.attributes, proceed.response)
    }

    Logger.debug(logTag, logger.toString())
}
