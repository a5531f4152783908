/*
 * Builds one debug message for each outgoing request. The message holds the URL, the headers with
 * sensitive ones masked, the body content, and a curl command that replays the request. The log
 * tag and body are read from attributes stored by logRequestAttributes, so that step must run
 * before this one. Without a stored body, the text "MissingRequestBody" stands in its place.
 */
package com.cytadex.core.network

import com.cytadex.core.network.LoggingPlugin.Plugin.disableContentLoggingKey
import com.cytadex.core.network.LoggingPlugin.Plugin.getLogTag
import com.cytadex.core.network.LoggingPlugin.Plugin.isLoggingDisabled
import com.cytadex.core.network.LoggingPlugin.Plugin.requestBodyTagKey
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.util.pipeline.PipelineContext
import logging.Logger
import org.apache.thrift.TBase
import org.apache.thrift.protocol.e_2
import org.apache.thrift.transport.a_2
import java.io.ByteArrayOutputStream
import kotlin.text.Charsets

internal suspend inline fun PipelineContext<Any, HttpRequestBuilder>.logRequest(loggingPlugin: LoggingPlugin) {

    if (context.attributes.isLoggingDisabled()) {
        return
    }

    val logTag = context.attributes.getLogTag()

    val requestBuilder = StringBuilder()
    val requestBody = context.attributes.getOrNull(requestBodyTagKey) ?: "MissingRequestBody"

    requestBuilder.append("Sending request: ")
    requestBuilder.append(context.url)
    requestBuilder.append('\n')

    val sensitiveHeaders = loggingPlugin.sensitiveHeaders
    val headers = context.headers

    with(loggingPlugin) {
        requestBuilder.appendHeaders(headers.entries(), sensitiveHeaders)
    }
    requestBuilder.append('\n')

    with(loggingPlugin) {
        requestBuilder.appendContent(context.attributes, requestBody)
    }
    requestBuilder.append('\n')

    requestBuilder.append("CURL: curl -X ")
    requestBuilder.append(context.method.value)
    requestBuilder.append(" '")
    requestBuilder.append(context.url)
    requestBuilder.append("' ")

    val entries = headers.entries()
    for ((key, value) in entries) {
        // Header names match without regard to case, so "Authorization" and "authorization" are
        // both masked. A masked header appears once, however many values it has.
        if (sensitiveHeaders.any { it.equals(key, ignoreCase = true) }) {
            requestBuilder.append(" -H '").append(key).append(": ***'")
            continue
        }
        // Each value of a repeated header gets its own -H flag. For example, two Accept values
        // give two flags.
        for (header in value) {
            requestBuilder.append(" -H '").append(key).append(": ").append(header)
            requestBuilder.append("'")
        }
    }

    // The JSON content type is added only when the body is an i_2 whose b() is non-null.
    if ((context.body as? io.ktor.http.content.i_2)?.b() != null) {
        requestBuilder.append(" -H 'Content-Type: application/json'")
    }

    // Rendering the body is best-effort: on any failure the curl line is logged without data
    var jsonRequest: String? = null
    try {
        val thriftRequest = ByteArrayOutputStream()
        // Thrift bodies are serialized through this request's own output buffer.
        if (requestBody is TBase<*, *>) {
            try {
                thriftRequest.reset()
                val transport = a_2(thriftRequest)
                val protocol = e_2(transport)
                requestBody.write(protocol)
                transport.a()
                thriftRequest.toString(Charsets.UTF_8.name())
            } catch (e: Exception) {
            }
        } else {
            // Bodies that are not Thrift are written into the same buffer by
            // collection2JsonToOutputStream.
            requestBody.collection2JsonToOutputStream<Any>(thriftRequest)
        }
        jsonRequest = thriftRequest.toString(Charsets.UTF_8.name())
    } catch (e: Throwable) {
    }
    // A request whose content logging is disabled gets its data masked as "***", as in its content line.
    if (context.attributes.getOrNull(disableContentLoggingKey) == true) {
        jsonRequest = "***"
    }
    // jsonRequest stays null only when the outer try threw. In that case the curl line ends
    // without a -d flag.
    if (jsonRequest != null) {
        requestBuilder.append(" -d '").append(jsonRequest).append("'")
    }

    Logger.debug(logTag, requestBuilder.toString())
}
