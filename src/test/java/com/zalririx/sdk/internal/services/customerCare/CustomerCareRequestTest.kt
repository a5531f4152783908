/*
 * Sends customer care requests through HttpCustomerCareProvider, CustomerCareAdapterImpl and a
 * Retrofit client whose OkHttp AuthorizationInterceptor uses a rotating token style. The requests
 * go to an in-process HttpServer. The server records each request as one string and answers with
 * the status and body the test set, plus a new access token header on 200. The tests check that
 * the stored token is sent and replaced on success, and that the stored token is removed on a
 * refusal. They also check that no request leaves when no token is stored.
 */
package com.zalririx.sdk.internal.services.customerCare

import android.content.Context
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.customerCare.CustomerCareRequest
import com.zalririx.sdk.api.domains.customerCare.CustomerCareResult
import com.zalririx.sdk.api.domains.user.UserAuthorizationToken
import com.zalririx.sdk.api.http.RotatingAuthorizationStyle
import com.zalririx.sdk.api.http.TokenAndHeaders
import com.zalririx.sdk.internal.adapters.https.RequestConfig
import com.zalririx.sdk.internal.adapters.https.adapters.CustomerCareAdapterImpl
import com.zalririx.sdk.internal.adapters.https.interceptors.AuthorizationInterceptor
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.AuthTokenReader
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import retrofit2.Retrofit

/**
 * A customer care request sent through the authorized Retrofit (rotating access tokens) to a small
 * server on this machine.
 */
@RunWith(RobolectricTestRunner::class)
class CustomerCareRequestTest {
    /**
     * Bound to port 0 so the OS picks a free port, which send reads back from server.address for
     * the base URL.
     */
    private lateinit var server: HttpServer
    /**
     * Each entry has the form "METHOD URI token=<accesstoken header> <body>", written by the
     * server thread.
     */
    private val requests = mutableListOf<String>()
    /**
     * Response status and body for the next request; a test changes them before calling send, and
     * the defaults are 200 with no body.
     */
    private var status = 200
    private var body = ""
    private lateinit var tokenStorage: AuthTokenReader

    @Before
    fun startServer() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val sent = exchange.requestBody.readBytes().decodeToString()
            requests += "${exchange.requestMethod} ${exchange.requestURI} token=${exchange.requestHeaders.getFirst("accesstoken")} $sent"
            // Only a 200 carries the rotated token, so a refused request returns no replacement
            // for the interceptor to store.
            if (status == 200) exchange.responseHeaders.add("accesstoken", "token-2")
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // A length of -1 tells HttpServer no body follows; otherwise the exact byte count is
            // announced before writing.
            exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("customer-care-test", Context.MODE_PRIVATE)
        // Token storage is backed by a named preferences file, and each test stores its own token,
        // if any, before sending.
        tokenStorage = AuthTokenReader(SharedPreferencesProvider { preferences })
    }

    @After
    fun stopServer() {
        // Failures while stopping are swallowed so teardown cannot mask the test's own result.
        runCatching { server.stop(0) }
    }

    /**
     * Builds a new Retrofit with the interceptor for every call, runs the provider's send inside
     * runBlocking and returns its result.
     */
    private fun send(request: CustomerCareRequest): CustomerCareResult = runBlocking {
        val config = RequestConfig().apply { authorizationStyle = RotatingAuthorizationStyle(TokenAndHeaders()) }
        val authorized = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .client(OkHttpClient.Builder().addInterceptor(AuthorizationInterceptor(tokenStorage, config)).build())
            .addConverterFactory(jsonConverterFactory())
            .build()
        HttpCustomerCareProvider(CustomerCareAdapterImpl(authorized)).send(request)
    }

    private val email = CustomerCareRequest.Email("a@b.ch")

    @Test
    fun aRequestIsSentWithTheTokenAndTheRotatedTokenIsKept() {
        tokenStorage.setToken(UserAuthorizationToken.create("token-1"))

        val result = send(CustomerCareRequest.ForgottenCheckout("j1", listOf("s1"), email, "forgot"))

        assertEquals(CustomerCareResult.Success, result)
        val sent = requests.single()
        // Cutting at " {" drops the JSON body and leaves method, path and header, e.g. "POST
        // /v1/customerCare/requests token=token-1".
        assertEquals("POST /v1/customerCare/requests token=token-1", sent.substringBefore(" {"))
        assertEquals(true, sent.contains("\"type\":\"forgottenCheckout\""))
        assertEquals(true, sent.contains("\"stationsToKeep\":[\"s1\"]"))
        // token-2 arrived in the response header and replaced token-1 in storage.
        assertEquals("token-2", tokenStorage.loadToken()?.value())
    }

    @Test
    fun aRefusedRequestIsAnApiErrorAndDropsTheRotatingToken() {
        tokenStorage.setToken(UserAuthorizationToken.create("token-1"))
        status = 403
        // The error body's code 5 and message become the ApiError fields asserted below.
        body = """{"status":403,"code":5,"message":"not allowed"}"""

        val result = send(CustomerCareRequest.Generic("s", email, "c"))

        assertEquals(CustomerCareResult.ApiError(5, "not allowed"), result)
        // After the 403 the interceptor has cleared the stored token, so loading it gives null.
        assertNull(tokenStorage.loadToken())
    }

    @Test
    fun withoutATokenNothingIsSent() {
        val result = send(CustomerCareRequest.JourneyRelated("s", "j1", email, "c"))

        // With no stored token the call fails with code -1 and the server records nothing.
        assertEquals(-1, (result as CustomerCareResult.ApiError).code)
        assertEquals(emptyList<String>(), requests)
    }
}
