/*
 * Checks that AccessTokenAuthProvider, installed in a Ktor client's Auth plugin, adds the stored
 * access token to app-server requests and sends CDN requests without one. A local HttpServer
 * records each request's Authorization header, and an OkHttp interceptor redirects every backend
 * URL to it. The authentication repository is fed by a DataStore whose serializer always returns
 * one fixed pair of tokens.
 */
package com.cytadex.core.network.auth

import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import com.cytadex.core.network.Backend
import com.cytadex.core.network.sendRequest
import com.cytadex.data.auth.DefaultAuthenticationRepository
import com.cytadex.data.auth.local.DefaultAuthenticationInfoLocalDataSource
import com.cytadex.data.auth.model.AuthenticationInfo
import com.cytadex.data.auth.model.AuthenticationToken
import com.cytadex.data.auth.provider.CytadexAuthProvider
import com.cytadex.data.auth.remote.DefaultAuthenticationInfoRemoteDataSource
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.auth.Auth
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

class AccessTokenAuthProviderTest {

    private val headers = mutableListOf<String?>()
    /**
     * Port 0 lets the system pick a free port, which is read back later from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            headers += exchange.requestHeaders.getFirst("Authorization")
            // A response length of -1 means no body; closing the exchange then completes the
            // request.
            exchange.sendResponseHeaders(200, -1)
            exchange.close()
        }
        start()
    }

    @After
    fun stopServer() = server.stop(0)

    @Test
    fun aSecuredBackendRequestCarriesTheStoredAccessTokenAsBearer() = runBlocking {
        // The header must carry the text of the second token, "access"; the first token's text
        // must never be sent.
        val stored = AuthenticationInfo(AuthenticationToken(1, 2, "refresh"), AuthenticationToken(3, 4, "access"))
        // Reading and the default value both return the fixed info, and writes are dropped, so the
        // repository sees these tokens whatever the file holds.
        val dataStore = DataStoreFactory.create(
            serializer = object : Serializer<AuthenticationInfo> {
                override val defaultValue = stored
                override suspend fun readFrom(input: InputStream) = stored
                override suspend fun writeTo(t: AuthenticationInfo, output: OutputStream) = Unit
            },
            scope = CoroutineScope(SupervisorJob() + Dispatchers.IO),
        ) { File(Files.createTempDirectory("auth").toFile(), "auth") }
        val repository = DefaultAuthenticationRepository(
            DefaultAuthenticationInfoLocalDataSource(dataStore), DefaultAuthenticationInfoRemoteDataSource()
        )
        val client = HttpClient(OkHttp) {
            install(Auth) { providers.add(AccessTokenAuthProvider(CytadexAuthProvider(repository))) }
            engine {
                // The backend hosts are reached on this machine's server.
                addInterceptor { chain ->
                    val url = chain.request().url.newBuilder().scheme("http").host("127.0.0.1").port(server.address.port).build()
                    chain.proceed(chain.request().newBuilder().url(url).build())
                }
            }
        }

        // The requests run one after another, so headers records them in that order.
        client.sendRequest(Backend.APP_SERVER, "V4/UserDetails/ChangeUserMetro")
        client.sendRequest(Backend.CDN_SERVER, "resource")

        // The app-server request carries the access token as Bearer; the CDN request has no
        // Authorization header, which getFirst records as null.
        assertEquals(listOf("Bearer access", null), headers)
    }
}
