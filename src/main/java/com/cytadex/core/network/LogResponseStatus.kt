/*
 * Logs the response status and headers under the call's tag, masking the headers the plugin marks
 * as sensitive.
 */
package com.cytadex.core.network

import com.cytadex.core.network.LoggingPlugin.Plugin.getLogTag
import com.cytadex.core.network.LoggingPlugin.Plugin.isLoggingDisabled
import io.ktor.client.statement.HttpResponse
import io.ktor.util.pipeline.PipelineContext
import logging.Logger

internal suspend inline fun PipelineContext<*, *>.logResponseStatus(
        loggingPlugin: LoggingPlugin, response: HttpResponse

) {

    // Attributes come from response.call, because this star-projected pipeline context gives no
    // typed request.
    if (response.call.attributes.isLoggingDisabled()) {
        return
    }

    val logTag = response.call.attributes.getLogTag()
    // Text goes into the plugin's logMessage builder, after anything already in it.
    val logger = loggingPlugin.logMessage

    logger.append("Response: status=${response.status}")
    logger.append('\n')

    with(loggingPlugin) {
        logger.appendHeaders(response.headers.entries(), loggingPlugin.sensitiveHeaders)
    }

    Logger.debug(logTag, logger.toString())
}
