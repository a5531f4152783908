/*
 * Runs ZalririxManager against two local HTTP servers. One answers the connection request with a
 * Thrift-encoded connection response. The other is a JsonServer over a file tree, which serves the
 * SDK's API and token paths and logs each request as one line of method, path, Authorization
 * header and decoded body. setUp installs an in-memory key generator, starts both servers, points
 * the secured server URL resource at the first one and creates the SDK component. tearDown clears
 * the singleton, the SDK and its component and stops both servers. Tests read progress from
 * stateFlow and from the two request logs.
 */
package com.cytadex.zalririx

import android.content.Context
import android.os.Looper
import com.passportparking.mobile.transit.jta.R
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionInfo
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionResponse
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.InMemoryKeyStoreKeyGenerator
import standin.JsonServer
import java.nio.file.Paths
import testing.LocalServer

/**
 * The app's bridge to the journey-tracking SDK as the app drives it: the manager asks the app
 * server (a stand-in on this machine, through the secured server address of the resources) for
 * the SDK's connection info, builds the SDK from it, signs the user in with the app's token at the
 * SDK's token service and writes the user's details to the SDK's user (a stand-in API server).
 * The token service's address is the OpenID Connect style's and the connection info carries none,
 * so the SDK's component is given the stand-in's address before the manager builds the SDK (the
 * SDK builds its component once per process).
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxManagerTest {
    private lateinit var appServer: HttpServer
    private lateinit var sdkServer: JsonServer
    private lateinit var context: Context
    /**
     * A getter, so it always reads the log of whichever JsonServer the current setUp created.
     */
    private val sdkRequests get() = sdkServer.requests
    /**
     * Server handler threads append while the test thread reads, hence the copy-on-write list.
     */
    private val appRequests = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        InMemoryKeyStoreKeyGenerator.install()
        sdkServer = JsonServer(Paths.get("stubs/example-server")) { exchange ->
            val body = URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")
            "${exchange.requestMethod} ${exchange.requestURI.path} auth=${exchange.requestHeaders.getFirst("Authorization")} $body"
        }
        // Every SDK path in the log therefore starts with /zalririx/, and the token service sits
        // under it at oauth2/.
        val sdkUrl = sdkServer.url + "zalririx/"

        // Port 0 lets the system choose a free port.
        appServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        appServer.createContext("/services/") { exchange ->
            appRequests += exchange.requestURI.query
            val out = ByteArrayOutputStream()
            // Every request under /services/ gets the same reply. Its client id and SDK URL match
            // those given to the SDK component below, so the SDK the manager builds talks to the
            // JsonServer.
            MVZalririxSdkConnectionResponse(
                MVZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", sdkUrl, "idp-7"),
            ).write(TBinaryProtocol(TIOStreamTransport(out)))
            exchange.responseHeaders.add("Content-Type", "application/x-thrift")
            exchange.sendResponseHeaders(200, out.size().toLong())
            exchange.responseBody.use { it.write(out.toByteArray()) }
        }
        appServer.start()

        val app = RuntimeEnvironment.getApplication()
        context = LocalServer.contextWithUrl(LocalServer.url(appServer, "/services/"), R.string.server_path_app_server_secured_url)
        val preferences = app.getSharedPreferences("zalririx-bridge-test", Context.MODE_PRIVATE)
        // The OpenID Connect style points the token endpoint at the JsonServer's oauth2/ path. The
        // SDK's preferences come from a file of the test application named for this test.
        SdkComponentProvider.createComponent(
            app,
            ZalririxSdkParameters(
                AppDomain.of("transit.example"), AppName.of("Transit"), sdkUrl,
                authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("client-7"), URL(sdkUrl + "oauth2/")),
            ),
            SharedPreferencesProvider { preferences },
        )
        // getInstance keeps one manager per process; clearing it makes the test build a fresh one
        // on the context whose server URL points at this run's server.
        ZalririxManager.instance = null
    }

    @After
    fun tearDown() {
        ZalririxManager.instance = null
        // The SDK and its component outlive a test, so both are cleared or the next test would
        // reach the stopped servers.
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        appServer.stop(0)
        sdkServer.stop()
    }

    /** The manager with the app's token source and the user's details, as the ticketing manager sets them. */
    private fun startBridge(): ZalririxManager =
        ZalririxManager.getInstance(context).apply {
            setAuthenticator(object : ZalririxAuthenticator {
                override fun availability(): Flow<Boolean> = flowOf(true)
                override suspend fun provideAuthToken(): String = "app-token-1"
            })
            setUserDetails(ZalririxUserDetails("Ada", "Lovelace", "+41791234567", "en", "ada@example.com"))
        }

    /** Waits for the condition, running what the SDK posts to the main thread meanwhile. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Polls every 50 ms for up to 20 seconds. Idling the main looper between checks runs the
        // callbacks the SDK posts there, which would not run while the test thread sleeps.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; SDK server saw $sdkRequests" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    @Test
    fun theUserIsSignedInWithTheAppsTokenAndTheirDetailsAreWrittenToTheSdkUser() {
        val manager = startBridge()
        val states = CopyOnWriteArrayList<ZalririxConnectionState>()
        // Collecting on a background dispatcher keeps states arriving while the test thread polls
        // in waitFor.
        val watcher = CoroutineScope(Dispatchers.Default).launch { manager.stateFlow.collect { states += it } }

        // The details PUT comes after sign-in, so once it shows up in the log the token request
        // has already been made.
        waitFor("details update") { sdkRequests.any { it.startsWith("PUT") } }
        watcher.cancel()

        assertTrue(states.toString(), states.none { it is ZalririxConnectionState.Failure })
        // The connection info is asked for once, with the app's version and its API key.
        assertEquals(listOf("userTypeId=0&clientVersion=5.182.0.1753&osTypeId=1&apiKey=mytransitco_0000000000"), appRequests)
        val signIn = sdkRequests.first { it.startsWith("POST /zalririx/oauth2/token") }
        assertTrue(signIn, signIn.contains("password=app-token-1"))
        assertTrue(signIn, signIn.contains("client_id=client-7"))
        val update = sdkRequests.first { it.startsWith("PUT") }
        // The details go to users/me with a bearer token, while the app's own token appears only
        // in the sign-in form.
        assertTrue(update, update.startsWith("PUT /zalririx/v2/users/me auth=Bearer riverton-sdk-token"))
        assertTrue(update, update.contains("\"lastName\":\"Lovelace\""))
        assertTrue(update, update.contains("\"financeEmail\":\"ada@example.com\""))
    }

    @Test
    fun onlyABeOutPushIsTakenAndItStartsTheSdk() {
        val manager = ZalririxManager.getInstance(context)

        // A push whose data is not a be-out is refused. Half a second later the app server has
        // still seen no request, so the SDK was not started for it.
        assertFalse(manager.handleNotification(RemoteMessage.Builder("app").setData(mapOf("type" to "news")).build()))
        Thread.sleep(500)
        assertEquals(emptyList<String>(), appRequests)

        // A be-out push is accepted and starts the SDK, which asks the app server for its
        // connection info exactly once.
        val beOut = mapOf("status" to "out", "updatedAt" to "500", "countdownDuration" to "30000", "trackerId" to "t1", "userId" to "u1")
        assertTrue(manager.handleNotification(RemoteMessage.Builder("app").setData(beOut).build()))
        waitFor("SDK start") { ZalririxSdkProvider.getSdk() != null }
        assertEquals(1, appRequests.size)
    }

    @Test
    fun aRefusedTokenEndsInAFailureAfterTheRetries() {
        // Every JsonServer response is now a 400 with an invalid_grant body, so each sign-in
        // attempt is rejected.
        sdkServer.status = 400
        sdkServer.body = """{"error":"invalid_grant","error_description":"token expired","error_hint":"expired"}"""
        val manager = startBridge()

        val state = runBlocking {
            // first suspends until a Failure state is emitted, and withTimeout turns a manager
            // that never gives up into a failed test rather than a hang.
            withTimeout(20_000) { manager.stateFlow.first { it is ZalririxConnectionState.Failure } }
        }

        val failure = (state as ZalririxConnectionState.Failure).exception
        assertTrue(failure.toString(), failure is IOException)
        // The message is the error_hint value, not error_description.
        assertEquals("expired", failure?.message)
        // At least three token requests show the sign-in was retried before the failure. Because
        // no token was granted, no request reached users/me.
        assertTrue(sdkRequests.toString(), sdkRequests.count { it.startsWith("POST /zalririx/oauth2/token") } >= 3)
        assertTrue(sdkRequests.toString(), sdkRequests.none { it.contains("/users/me auth") })
    }
}
