package com.cytadex.core.network

import android.content.Context
import com.cytadex.core.network.auth.AccessTokenAuthProvider
import com.cytadex.core.network.auth.AuthTokenProvider
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpRedirect
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.HttpTimeoutConfig
import io.ktor.client.plugins.api.createClientPlugin
import io.ktor.client.plugins.auth.Auth
import io.ktor.client.plugins.cache.HttpCache
import io.ktor.client.plugins.cache.storage.FileStorage
import io.ktor.client.plugins.compression.ContentEncoding
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.serialization.kotlinx.KotlinxSerializationConverter
import io.ktor.serialization.kotlinx.json.DefaultJson
import java.util.Optional
import kotlin.jvm.optionals.getOrNull
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.protocol.TCompactProtocol
import validation.ResponseValidator

/**
 * Configures a Ktor [HttpClientConfig].
 * @property responseValidator An optional [ResponseValidator] for validating HTTP responses.
 * @property requestInterceptorHook An optional [RequestInterceptorHook] for modifying requests before they are sent.
 * @property appHeadersProvider Provider for application-specific headers.
 * @property authTokenProvider Provider for authentication tokens.
 * @property context The application context.
 */
internal class HttpClientConfigurator(
    private val responseValidator: Optional<ResponseValidator>,
    private val requestInterceptorHook: Optional<RequestInterceptorHook>,
    private val appHeadersProvider: AppHeadersProvider,
    private val authTokenProvider: AuthTokenProvider,
    private val context: Context
) : (HttpClientConfig<*>) -> Unit {

    override fun invoke(config: HttpClientConfig<*>) {
        // Automatic redirects are off here; redirects are handled by the HttpRedirect plugin
        // installed next.
        config.followRedirects = false
        // Redirects are followed for every HTTP method, not only GET and HEAD.
        config.install(HttpRedirect) { checkHttpMethod = false }
        // No overall request timeout, so long transfers are never cut off by this plugin.
        config.install(HttpTimeout) { requestTimeoutMillis = HttpTimeoutConfig.INFINITE_TIMEOUT_MS }
        config.install(ContentEncoding) { gzip() }
        config.install(HttpCookies)
        val validator = responseValidator.getOrNull()
        // Non-success statuses throw, so the validator below sees every failed response.
        config.expectSuccess = true
        config.HttpResponseValidator(ResponseValidationConfigurator(validator))
        config.install(
            createClientPlugin(
                "RequestInterceptor",
                RequestInterceptorConfigurator(requestInterceptorHook, appHeadersProvider)
            )
        )
        // The token provider supplies credentials for authenticated requests.
        config.install(Auth) { providers.add(AccessTokenAuthProvider(authTokenProvider)) }
        // Responses are cached in files under the app's cache directory.
        config.install(HttpCache) { publicStorage(FileStorage(context.cacheDir)) }
        // With the ignored-types list cleared, content negotiation also handles bodies that Ktor
        // skips by default. Thrift bodies are read and written in the protocol of their content
        // type (as createProtocol picks it), JSON with the default kotlinx Json.
        config.install(ContentNegotiation) {
            clearIgnoredTypes()
            register(octetStreamType, ThriftSerializationConverter { TBinaryProtocol(it) })
            register(binaryType, ThriftSerializationConverter { TCompactProtocol(it) })
            register(ContentType.Application.Json, KotlinxSerializationConverter(DefaultJson))
        }
        // The Authorization value never appears in logs; it is masked as "***".
        config.install(LoggingPlugin) { headers.add(HttpHeaders.Authorization) }
    }
}
