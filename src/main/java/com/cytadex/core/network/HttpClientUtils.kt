/*
 * Offers helpers for Ktor requests and for reading streamed Thrift responses as Kotlin flows. The
 * attribute keys and request extensions let callers tag a request and shape its URL and caching
 * headers. Both readers run the statement and pick a Thrift protocol from the response content
 * type through createProtocol. asFlow reads messages until the body ends, and
 * asListResourceResponse reads a leading count and then that many messages. Both run on the
 * dispatcher found in the given context, or on Dispatchers.IO if it has none.
 */
package com.cytadex.core.network

import io.ktor.http.URLBuilder as q0_2
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType
import io.ktor.util.AttributeKey
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.toInputStream
import java.io.BufferedInputStream
import java.io.DataInputStream
import java.io.IOException
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import kotlin.reflect.full.createInstance
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.apache.thrift.TBase
import org.apache.thrift.transport.TIOStreamTransport

val requestCoroutineContext = Dispatchers.Default + CoroutineName("request-coroutine-context")

val backendAttributeKey = AttributeKey<Backend>("backend-attribute")

val pathAttributeKey = AttributeKey<String>("path-attribute")

val authAttributeKey = AttributeKey<Boolean>("auth-attribute")

/**
 * Overwrites any Cache-Control already set, so the response is not stored by the client or by
 * intermediaries.
 */
fun HttpRequestBuilder.disableCaching() {
    headers[HttpHeaders.CacheControl] = "no-store, no-cache"
}

/**
 * Runs the block against the request's URL builder, so callers can change the path or parameters
 * in place.
 */
fun HttpRequestBuilder.configure(block: q0_2.() -> Unit) {
    url { block() }
}

@OptIn(ExperimentalStdlibApi::class)
fun <T : TBase<*, *>> HttpStatement.asFlow(
    coroutineContext: CoroutineContext,
    clazz: KClass<T>
): Flow<T> = flow<T> {
    // The body is read inside execute because Ktor releases the response once this block returns.
    execute { response ->
        val contentType = response.contentType()
            ?: throw IOException("Unable to resolve response content type!")

        // The buffered wrapper is required because the loop below peeks with mark and reset.
        val inputStream = BufferedInputStream(response.body<ByteReadChannel>().toInputStream())
        val protocol = contentType.createProtocol(TIOStreamTransport(inputStream))
        while (true) {
            require(inputStream.markSupported()) { "InputStream must support marking" }

            // Peek one byte to detect the end of the stream
            inputStream.mark(1)
            // A result of -1 here means the body ended cleanly between two messages.
            if (inputStream.read() == -1) {
                break
            }

            // Puts the peeked byte back so the message reader sees the full message.
            inputStream.reset()

            // createInstance needs a no-argument constructor and throws if T has none.
            val message = clazz.createInstance()
            message.read(protocol)
            emit(message)
        }
    }
}.flowOn(coroutineContext[CoroutineDispatcher] ?: Dispatchers.IO)

@OptIn(ExperimentalStdlibApi::class)
fun <T : TBase<*, *>> HttpStatement.asListResourceResponse(
    coroutineContext: CoroutineContext,
    clazz: KClass<T>
): Flow<T> = flow<T> {
    execute { response ->
        val contentType = response.contentType()
            ?: throw IOException("Unable to resolve response content type!")

        // DataInputStream allows the 4-byte big-endian count to be read from the same stream the
        // protocol then uses.
        val inputStream = response.body<ByteReadChannel>().toInputStream().let { DataInputStream(BufferedInputStream(it)) }
        // The stream starts with the number of messages that follow
        val size = inputStream.readInt()
        val protocol = contentType.createProtocol(TIOStreamTransport(inputStream))

        // A count of zero or less gives an empty flow, and bytes after the last counted message
        // are never read.
        for (i in 0 until size) {
            val message = clazz.createInstance()
            message.read(protocol)
            emit(message)

        }
    }
}.flowOn(coroutineContext[CoroutineDispatcher] ?: Dispatchers.IO)
