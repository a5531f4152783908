/*
 * Runs SMS sign-in against a JDK HttpServer on a free local port. The server answers each request
 * from a map of path suffixes to status and body that each test fills in, and it logs the method,
 * path and Authorization header. Listener callbacks land in a blocking queue, so the test thread
 * waits for each step. A sign-in posts for an OTP and receives a token template. It then puts the
 * code into that template as the Authorization of the token request and stores the returned token.
 */
package com.zalririx.sdk.internal.services.authentication

import android.content.Context
import org.robolectric.RuntimeEnvironment
import com.sun.net.httpserver.HttpServer
import com.zalririx.sdk.api.domains.Language
import com.zalririx.sdk.api.services.authentication.AuthenticationError
import com.zalririx.sdk.api.services.authentication.SmsAuthenticator
import com.zalririx.sdk.internal.adapters.https.adapters.UserCreationHttpAdapter
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import com.zalririx.sdk.internal.utils.AuthTokenReader
import com.zalririx.sdk.internal.utils.jsonConverterFactory
import java.net.InetSocketAddress
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import retrofit2.Retrofit

/**
 * Sign-in by SMS through the unauthorized context, against a small auth server on this machine:
 * the OTP request, the code filled into the server's token template, the token stored.
 */
@RunWith(RobolectricTestRunner::class)
class SmsSignInTest {
    private lateinit var server: HttpServer
    private val requests = mutableListOf<String>()
    private val responses = mutableMapOf<String, Pair<Int, String>>()
    /**
     * Callbacks can arrive on another thread, so they go through a blocking queue that nextEvent
     * waits on.
     */
    private val events = LinkedBlockingQueue<String>()
    private lateinit var tokenStorage: AuthTokenReader

    private val listener = object : SmsAuthenticator.Listener {
        override fun onAwaitingCode(incorrectCodeEntered: Boolean) { events += "awaiting incorrect=$incorrectCodeEntered" }
        override fun onRequesting(phoneNumber: SmsAuthenticator.PhoneNumber) { events += "requesting ${phoneNumber.value()}" }
        // Validation is not recorded, so the expected event sequences skip it.
        override fun onValidatingCode(smsCode: SmsAuthenticator.SmsCode) {}
        override fun onSuccess() { events += "success" }
        override fun onFailure(error: AuthenticationError) { events += "failure $error" }
    }

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port, which is read back from server.address when
        // Retrofit is built.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val path = exchange.requestURI.path
            requests += "${exchange.requestMethod} $path auth=${exchange.requestHeaders.getFirst("Authorization")}"
            // The first entry whose key ends the path supplies the answer. first() throws if no
            // key matches.
            val (status, body) = responses.entries.first { path.endsWith(it.key) }.value
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        val preferences = RuntimeEnvironment.getApplication()
            .getSharedPreferences("sign-in-test", Context.MODE_PRIVATE)
        tokenStorage = AuthTokenReader(SharedPreferencesProvider { preferences })
    }

    @After
    fun stopServer() {
        // runCatching swallows the exception from an unassigned server if startServer failed
        // early.
        runCatching { server.stop(0) }
    }

    private fun signIn(): SmsAuthenticator {
        val unauthorized = Retrofit.Builder()
            .baseUrl("http://127.0.0.1:${server.address.port}/")
            .addConverterFactory(jsonConverterFactory())
            .build()
        val context = UnauthorizedContextImpl(
            UserCreationHttpAdapter(unauthorized), "device-1", tokenStorage,
        ) { _, _, _ -> }
        // The number is given with the 00 prefix, and the requests show it as +41791234567.
        return context.getSmsAuthenticator(SmsAuthenticator.PhoneNumber.create("0041791234567"), Language.of("de"), listener)
    }

    /**
     * poll returns null after ten seconds without an event, so a missing callback fails the
     * comparison instead of hanging.
     */
    private fun nextEvent() = events.poll(10, TimeUnit.SECONDS)

    @Test
    fun theCodeFillsTheTokenTemplateAndTheReceivedTokenIsStored() {
        responses["/otps"] = 200 to """{"tokenTemplate":"otp-_"}"""
        responses["/accessTokens/device-1"] = 200 to """{"token":"user-token-1","expiresAt":1900000000000}"""

        val authenticator = signIn()
        // Requesting and awaiting both arrive before any code is sent. The later tests drop them
        // with two bare nextEvent calls.
        assertEquals("requesting +41791234567", nextEvent())
        assertEquals("awaiting incorrect=false", nextEvent())
        authenticator.sendAuthRequest(SmsAuthenticator.SmsCode.create("4711"))
        assertEquals("success", nextEvent())

        // The OTP request has no Authorization header. The token request's header is the template
        // otp-_ with the underscore replaced by 4711.
        assertEquals(
            listOf(
                "POST /v1/auth/+41791234567/otps auth=null",
                "PUT /v1/auth/+41791234567/accessTokens/device-1 auth=otp-4711",
            ),
            requests,
        )
        assertEquals("user-token-1", tokenStorage.loadToken()?.value())
    }

    @Test
    fun aRejectedCodeAsksForTheCodeAgainAndABlockedUserIsRefused() {
        responses["/otps"] = 200 to """{"tokenTemplate":"_"}"""
        // A 401 with error code 17 is answered by asking for the code again with incorrect=true.
        responses["/accessTokens/device-1"] = 401 to """{"status":401,"code":17,"message":"wrong code"}"""

        val authenticator = signIn()
        nextEvent()
        nextEvent()
        authenticator.sendAuthRequest(SmsAuthenticator.SmsCode.create("1111"))
        assertEquals("awaiting incorrect=true", nextEvent())

        // Swapping in the other error code ends the sign-in as BlockedUser and stores no token.
        responses["/accessTokens/device-1"] = 401 to """{"status":401,"code":67207173,"message":"blocked"}"""
        authenticator.sendAuthRequest(SmsAuthenticator.SmsCode.create("2222"))
        assertEquals("failure ${AuthenticationError.BlockedUser}", nextEvent())
        assertNull(tokenStorage.loadToken())
    }

    @Test
    fun fourWrongCodesEachAskForTheCodeAgainAndTheFifthFails() {
        responses["/otps"] = 200 to """{"tokenTemplate":"_"}"""
        responses["/accessTokens/device-1"] = 401 to """{"status":401,"code":17,"message":"wrong code"}"""

        val authenticator = signIn()
        nextEvent()
        nextEvent()
        // Four wrong codes each give another chance, and the fifth ends in InvalidCredentials
        // instead.
        repeat(4) {
            authenticator.sendAuthRequest(SmsAuthenticator.SmsCode.create("1111"))
            assertEquals("awaiting incorrect=true", nextEvent())
        }
        authenticator.sendAuthRequest(SmsAuthenticator.SmsCode.create("1111"))
        assertEquals("failure ${AuthenticationError.InvalidCredentials}", nextEvent())
    }

    @Test
    fun aNumberWithoutCountryCodeIsRejectedBeforeAnyRequest() {
        assertThrows(IllegalArgumentException::class.java) { SmsAuthenticator.PhoneNumber.create("0791234567") }
        assertEquals("+41791234567", SmsAuthenticator.PhoneNumber.create("0041791234567").value())
        // Parsing the number alone sends nothing, so the request log stays empty.
        assertEquals(emptyList<String>(), requests)
    }
}
