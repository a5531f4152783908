package com.cytadex.core.network

import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.prepareRequest
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.HttpStatement
import io.ktor.client.statement.readRawBytes
import io.ktor.http.HttpMethod
import io.ktor.http.ParametersBuilder
import io.ktor.http.content.ByteArrayContent
import io.ktor.http.contentType
import java.io.ByteArrayInputStream
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import org.apache.thrift.TBase
import org.apache.thrift.TSerializer
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport

/**
 * Addresses the request to [path] under the base URL of [backend]. The backend and the path also go
 * into the request's attributes, so that the request interceptor can send it to another host.
 * A Thrift [body] is written with the binary protocol, as [octetStreamType], and makes it a POST;
 * without one the request is a GET.
 */
fun HttpRequestBuilder.toBackend(backend: Backend, path: String, body: TBase<*, *>? = null) {
    method = if (body != null) HttpMethod.Post else HttpMethod.Get
    url(backend.baseUrl + path)
    attributes.put(backendAttributeKey, backend)
    attributes.put(pathAttributeKey, path)
    if (body != null) {
        setBody(ByteArrayContent(TSerializer(TBinaryProtocol.Factory()).serialize(body), octetStreamType))
    }
}

/**
 * Adds query parameters to the request's URL.
 */
fun HttpRequestBuilder.withUrlParameters(block: ParametersBuilder.() -> Unit) {
    url { parameters.block() }
}

/**
 * Reads the whole body as one Thrift message of [clazz], with the protocol that the response's
 * content type names (the default one when the response names none).
 */
suspend fun <T : TBase<*, *>> HttpResponse.readThrift(clazz: KClass<T>): T {
    val protocol = (contentType() ?: defaultContentType)
        .createProtocol(TIOStreamTransport(ByteArrayInputStream(readRawBytes())))
    val message = clazz.java.getDeclaredConstructor().newInstance()
    message.read(protocol)
    return message
}

/**
 * Sends a request to [path] under [backend] (see [toBackend]), lets [block] add to it, and reads
 * the response as one Thrift message of [clazz].
 */
suspend fun <T : TBase<*, *>> HttpClient.sendAndReadResponse(
    backend: Backend,
    path: String,
    body: TBase<*, *>?,
    clazz: KClass<T>,
    block: HttpRequestBuilder.() -> Unit,
): T = request {
    toBackend(backend, path, body)
    block()
}.readThrift(clazz)

suspend inline fun <reified T : TBase<*, *>> HttpClient.sendAndReadResponse(
    backend: Backend,
    path: String,
    body: TBase<*, *>? = null,
    noinline block: HttpRequestBuilder.() -> Unit = {},
): T = sendAndReadResponse(backend, path, body, T::class, block)

/**
 * Posts [body] to [path] under [backend] and gives the Thrift messages of [T] that the response
 * streams, as they arrive.
 */
suspend inline fun <reified T : TBase<*, *>> HttpClient.createPostRequestStream(
    backend: Backend,
    path: String,
    body: TBase<*, *>,
): Flow<T> = prepareRequest { toBackend(backend, path, body) }.asFlow(requestCoroutineContext, T::class)

/**
 * Prepares a GET of [path] under [backend], whose response is read as a list resource.
 */
suspend fun createListResourceRequestStream(client: HttpClient, backend: Backend, path: String): HttpStatement =
    client.prepareRequest { toBackend(backend, path) }
