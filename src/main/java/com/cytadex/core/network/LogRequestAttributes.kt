/*
 * Tags a request for logging by storing a numbered log tag and the body in its attributes, where
 * the other logging steps read them back. Each call takes the next counter value, so consecutive
 * requests get tags such as Request[4] and then Request[5].
 */
package com.cytadex.core.network

import com.cytadex.core.network.LoggingPlugin.Plugin.isLoggingDisabled
import com.cytadex.core.network.LoggingPlugin.Plugin.logTagKey
import com.cytadex.core.network.LoggingPlugin.Plugin.requestBodyTagKey
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext

internal suspend inline fun PipelineContext<Any, HttpRequestBuilder>.logRequestAttributes(
        loggingPlugin: LoggingPlugin, body: Any) {

    if (context.attributes.isLoggingDisabled()) {
        return
    }

    context.attributes.apply {
        put(logTagKey, "Request[${loggingPlugin.requestCounter.getAndIncrement()}]")
        put(requestBodyTagKey, body)
    }
}
