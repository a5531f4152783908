package com.cytadex.core.network

import android.util.Log
import app.util3.BufferPools as ThreadLocalBuffers
import io.ktor.client.HttpClient
import io.ktor.client.plugins.HttpClientPlugin
import io.ktor.util.AttributeKey
import io.ktor.util.Attributes
import io.ktor.util.pipeline.Pipeline
import io.ktor.util.pipeline.PipelinePhase
import java.io.ByteArrayOutputStream
import java.util.Stack
import java.util.concurrent.atomic.AtomicInteger
import kotlin.text.Charsets
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TSimpleJSONProtocol as l_2
import org.apache.thrift.transport.TIOStreamTransport as a_2
import io.ktor.client.request.HttpRequestPipeline
import io.ktor.client.request.HttpSendPipeline
import io.ktor.client.statement.HttpReceivePipeline
import io.ktor.client.statement.HttpResponsePipeline

/**
 * A custom HTTP client plugin for logging requests and responses.
 */
class LoggingPlugin(internal val sensitiveHeaders: Set<String>) {

    /**
     * One builder per thread, reused by every hook; each hook clears it first, so a message never
     * carries text from an earlier call on the same thread.
     */
    internal val logMessage: StringBuilder by ThreadLocalBuffers.stringBuilderPool

    /**
     * Per-thread scratch stream for serializing Thrift bodies; reset before each use.
     */
    private val buffer: ByteArrayOutputStream by ThreadLocalBuffers.byteArrayStreamPool

    /**
     * Numbers requests that arrive without a tag, so the first untagged request is logged as
     * "Request[1]".
     */
    internal val requestCounter: AtomicInteger = AtomicInteger(0)

    /**
     * Configuration for the [LoggingPlugin].
     */
    class LoggingConfig {
        /**
         * A set of headers that are considered sensitive and should not be logged.
         * Values for these headers will be replaced with "***".
         */
        val headers = linkedSetOf<String>()
    }

    /**
     * Installer and attribute keys of the [LoggingPlugin].
     */
    internal companion object Plugin : HttpClientPlugin<LoggingConfig, LoggingPlugin> {

        /**
         * Backing key returned by the key property, under which the client stores this plugin
         * instance.
         */
        private val pluginKey: AttributeKey<LoggingPlugin> = AttributeKey("client-logging")

        /**
         * The [AttributeKey] used to set a custom tag for logging.
         */
        internal val logTagKey: AttributeKey<String> = AttributeKey("log-tag")

        /**
         * Records the raw body of a request before it is transformed into a [io.ktor.http.content.OutgoingContent] object.
         */
        internal val requestBodyTagKey: AttributeKey<Any> = AttributeKey("request-body-tag")

        /**
         * The [AttributeKey] used to disable request/response logging.
         */
        internal val disableLoggingKey: AttributeKey<Boolean> = AttributeKey("disable-logging")

        /**
         * The [AttributeKey] used to disable content logging.
         */
        internal val disableContentLoggingKey: AttributeKey<Boolean> = AttributeKey("disable-content-logging")

        /**
         * The [AttributeKey] used to include the metro revision header.
         */
        internal val includeMetroRevisionHeaderKey: AttributeKey<Boolean> = AttributeKey("include-metro-revision-header")

        /**
         * A unique [AttributeKey] used to identify and store this plugin instance.
         */
        override val key: AttributeKey<LoggingPlugin> get() = pluginKey

        /**
         * Configures the HttpClient to use the LoggingPlugin.
         * Adds hooks for logging requests, responses, and exceptions.
         */
        override fun install(plugin: LoggingPlugin, scope: HttpClient) {
            // Request hooks must be installed before any request runs, so every request gets a tag
            // and its body recorded first.
            plugin.setupRequestLogging(scope)
            plugin.setupResponseLogging(scope)
            // Failures are logged with the request's tag and then rethrown, so callers still see
            // every error.
            scope.requestPipeline.logExceptions(HttpRequestPipeline.Before) { it.attributes }
            scope.responsePipeline.logExceptions(HttpResponsePipeline.Receive) { it.attributes }
        }

        /**
         * Creates the plugin from the provided configuration block.
         */
        override fun prepare(block: LoggingConfig.() -> Unit): LoggingPlugin {
            // Headers listed in the config are masked in every logged header list.
            val cfg = LoggingConfig().apply(block)
            return LoggingPlugin(cfg.headers)
        }

        /**
         * Checks if logging is disabled for the given request attributes.
         * @receiver The request attributes to check.
         * @return `true` if logging is disabled, `false` otherwise.
         */
        internal fun Attributes.isLoggingDisabled(): Boolean {
            // Only an explicit true disables logging; an absent key counts as enabled.
            return this.getOrNull(disableLoggingKey) == true
        }

        /**
         * Retrieves the log tag from the request attributes.
         * @receiver The request attributes to retrieve the log tag from.
         * @return The log tag if set, otherwise a default tag "Request[*]".
         */
        internal fun Attributes.getLogTag(): String {
            // Requests that have no tag fall back to a shared placeholder tag.
            return this.getOrNull(logTagKey) ?: "Request[*]"
        }

        // Logs failures raised in the given phase and rethrows them.
        private fun <TSubject : Any, TContext : Any> Pipeline<TSubject, TContext>.logExceptions(
            phase: PipelinePhase,
            attributesOf: (TContext) -> Attributes
        ) {
            intercept(phase) {
                try {
                    proceed()
                } catch (cause: Throwable) {
                    val attributes = attributesOf(context)
                    if (!attributes.isLoggingDisabled()) {
                        // Logged as a warning with the throwable attached, so the stack trace
                        // appears under the request's tag.
                        Log.w(attributes.getLogTag(), "Failed in ${phase.name}", cause)
                    }
                    // Rethrowing keeps the pipeline's failure behaviour unchanged by logging.
                    throw cause
                }
            }
        }
    }

    private fun setupRequestLogging(client: HttpClient) {
        // Runs on every request, even when logging is disabled, so the tag and raw body exist for
        // later hooks.
        client.requestPipeline.intercept(HttpRequestPipeline.Before) { body ->
            val attributes = context.attributes
            // A tag set by the caller is kept; the counter advances only for untagged requests.
            if (!attributes.contains(logTagKey)) {
                attributes.put(logTagKey, "Request[${requestCounter.incrementAndGet()}]")
            }
            // The raw body is kept here because the send phase only sees the already encoded
            // content.
            attributes.put(requestBodyTagKey, body)
        }
        client.sendPipeline.intercept(HttpSendPipeline.Monitoring) {
            val attributes = context.attributes
            if (attributes.isLoggingDisabled()) return@intercept
            // Reading the delegate yields this thread's builder; it is cleared because it still
            // holds the previous message.
            val message = logMessage
            message.setLength(0)
            message.append(attributes.getLogTag()).append(" -> ")
                .append(context.method.value).append(' ').append(context.url.buildString()).append('\n')
            message.appendHeaders(context.headers.entries(), sensitiveHeaders)
            attributes.getOrNull(requestBodyTagKey)?.let { body ->
                message.append('\n')
                message.appendContent(attributes, body)
            }
            Log.d(attributes.getLogTag(), message.toString())
        }
    }

    private fun setupResponseLogging(client: HttpClient) {
        // Logs the status line and headers as soon as the response arrives, before the body is
        // read.
        client.receivePipeline.intercept(HttpReceivePipeline.Before) { response ->
            val attributes = response.call.attributes
            if (attributes.isLoggingDisabled()) return@intercept
            val message = logMessage
            message.setLength(0)
            message.append(attributes.getLogTag()).append(" <- ").append(response.status.value).append('\n')
            message.appendHeaders(response.headers.entries(), sensitiveHeaders)
            Log.d(attributes.getLogTag(), message.toString())
        }
        // Logs the decoded body after transformation, so Thrift responses can be shown as text.
        client.responsePipeline.intercept(HttpResponsePipeline.After) { container ->
            val attributes = context.attributes
            if (attributes.isLoggingDisabled()) return@intercept
            val message = logMessage
            message.setLength(0)
            message.append(attributes.getLogTag()).append(" <- ")
            message.appendContent(attributes, container.response)
            Log.d(attributes.getLogTag(), message.toString())
        }
    }

    /**
     * Writes headers as "Headers: [[k -> [v1; v2]], [k2 -> [***]]]", masking each value of a
     * hidden header.
     */
    internal fun StringBuilder.appendHeaders(
        headers: Set<Map.Entry<String, List<String>>>,
        hiddenHeaders: Set<String>
    ) {
        append("Headers: [")
        var i = 0
        for ((key, values) in headers) {
            append('[')
            append(key)
            append(" -> [")
            // Header names match the configured set whatever their letter case.
            if (hiddenHeaders.any { it.equals(key, ignoreCase = true) }) {
                append("***")
            } else {
                values.joinTo(this, separator = "; ")
            }
            append("]]")
            // A separator follows every entry except the last; two headers give exactly one ", ".
            if (i < headers.size - 1) {
                append(", ")
            }
            i += 1
        }
        append("]")
    }

    internal fun StringBuilder.appendContent(attributes: Attributes, content: Any) {
        append("Content: ")

        // The content label is still written, but the body is replaced by "***".
        if (attributes.getOrNull(disableContentLoggingKey) == true) {
            append("***")
            return
        }

        when {
            content is TBase<*, *> -> {
                val stream = buffer
                // Any serialization failure yields null, which is appended as "null" instead of
                // aborting the request.
                val logContent = try {
                    // Clears bytes left by the previous body serialized on this thread.
                    stream.reset()

                    val t = a_2(stream)
                    // A new protocol starts with an empty write context stack.
                    val protocol = l_2(t)

                    content.write(protocol)
                    t.flush()

                    // Serialized bytes are decoded as UTF-8 for the log line.
                    stream.toString(Charsets.UTF_8.name())
                } catch (e: Exception) {
                    null
                }

                append(logContent)
            }

            else -> append(content)
        }
    }
}
