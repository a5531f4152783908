/*
 * Tests ZalririxTicketingManager against a local app server whose handler reads Thrift requests
 * and writes Thrift answers taken from three volatile fields, plus, for sign-in, a JsonServer that
 * records the SDK's requests. setUp notes whether the application's start already made the
 * manager. It points the secured server address at the local server, clears the singletons and
 * makes a new manager. It stores an account id and registers a configuration. Tests wait for
 * states or options by collecting the manager's flows on Dispatchers.Default while awaitOffMain
 * idles the main looper. tearDown clears the managers and SDK singletons and stops both servers.
 */
package com.cytadex.ticketing.zalririx

import android.content.Context
import android.os.Looper
import app.home.clicks.PaymentAccountManager
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.payment.account.model.PaymentAccountContextStatus
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import standin.InMemoryKeyStoreKeyGenerator
import standin.JsonServer
import java.nio.file.Paths
import com.cytadex.zalririx.ZalririxManager
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVDiscount
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsRequest
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary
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
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import config.AppConfiguration
import java.io.ByteArrayOutputStream
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The journey-tracking ticketing manager that the application's start makes, as the ticketing
 * screens use it: its state follows the user's payment account (asked from a stand-in app server on
 * this machine, which the application's secured server address points at), and once the account is
 * registered for the configured payment context the journey-tracking SDK signs the user in with the
 * account's token (a stand-in SDK API and token service); its additional options carry the discount
 * info that the app server answers for that context.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxTicketingManagerTest {
    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Made and started in setUp for each test.
     */
    private lateinit var appServer: HttpServer
    /**
     * Only the sign-in test creates this server; elsewhere it stays null and tearDown skips it.
     */
    private var sdkServer: JsonServer? = null
    /**
     * Written by the server's handler thread, read by the test thread.
     */
    private val appRequests = CopyOnWriteArrayList<String>()
    /**
     * Throws if no SDK server was set, so only the sign-in test may read it.
     */
    private val sdkRequests get() = sdkServer!!.requests
    /**
     * Set from whether the manager exists before setUp clears it, which shows that the
     * application's start made one.
     */
    private var startedByApplication = false

    /** What the stand-in app server answers; a null answer is a 500. */
    @Volatile private var account: MVGetPaymentAccountResponse? = null
    /**
     * These are read on the server thread and written on the test thread, so they are volatile.
     */
    @Volatile private var summary: MVGetAllowedPaymentMethodsResponse? = null
    @Volatile private var connectionInfo: MVZalririxSdkConnectionResponse? = null

    @Before
    fun setUp() {
        // This must be read before the singleton is nulled a few lines below.
        startedByApplication = ZalririxTicketingManager.instance != null
        appServer = LocalServer.create()
        appServer.createContext("/services/", ::handle)
        appServer.start()
        // The application's own resources give the secured app server's address: point it at the stand-in.
        LocalServer.pointApplicationAt(LocalServer.url(appServer, "/services/"), R.string.server_path_app_server_secured_url)

        // The managers are process-wide singletons: drop those an earlier test's application made,
        // and make the ticketing manager for this one as its start does.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ZalririxManager.instance = null
        ZalririxTicketingManager.instance = null
        ZalririxTicketingManager.init(application)

        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
        // "Zalririx" is the context the account must be registered in, and "ZalririxCredit" is the
        // one checked for a blacklisted account.
        configure(mapOf("zalririx_payment_context" to "Zalririx", "zalririx_blacklist_payment_context" to "ZalririxCredit"))
    }

    @After
    fun tearDown() {
        ZalririxTicketingManager.instance = null
        ZalririxManager.instance = null
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        appServer.stop(0)
        sdkServer?.stop()
    }

    /**
     * Replaces the loader of the CONFIGURATION part and invalidates it, so the next load yields
     * exactly these properties.
     */
    private fun configure(properties: Map<String, String>) {
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) = AppConfiguration(properties)
        })
        application.appDataManager.invalidate("CONFIGURATION")
    }

    /**
     * Chooses the answer by the path's suffix. The account and allowed-methods requests are logged
     * to appRequests, with the latter logging its payment context and discount context id. The
     * connection info request is answered but not logged.
     */
    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        val answer: TBase<*, *>? = when {
            path.endsWith(application.getString(R.string.api_path_payment_account)) -> {
                appRequests += "account"
                account
            }
            path.endsWith(application.getString(R.string.api_path_allowed_payment_gateways)) -> {
                val request = MVGetAllowedPaymentMethodsRequest()
                // The body is decoded with the binary protocol, so the logged payment context and
                // discount context id are what the client sent.
                request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                appRequests += "allowed methods: ${request.paymentContext.paymentContext} ${request.paymentContext.discountContextId}"
                summary
            }
            path.endsWith(application.getString(R.string.api_path_zalririx_sdk_connection_info)) -> connectionInfo
            else -> null
        }
        // A null answer, from an unset field or an unknown path, becomes a 500 with no body.
        if (answer == null) {
            exchange.sendResponseHeaders(500, -1)
            exchange.close()
            return
        }
        // Serializing into a buffer first gives the exact length for the response header.
        val out = ByteArrayOutputStream()
        answer.write(TBinaryProtocol(TIOStreamTransport(out)))
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        exchange.sendResponseHeaders(200, out.size().toLong())
        // The use block closes the body, which also ends the exchange.
        exchange.responseBody.use { it.write(out.toByteArray()) }
    }

    /**
     * Builds an account with one context for each pair, and fixed contact fields.
     */
    private fun account(vararg contexts: Pair<String, MVPaymentAccountContextStatus>) =
        MVGetPaymentAccountResponse(contexts.map { MVPaymentAccountContext(it.first, it.second) }).apply {
            firstName = "Ada"
            lastName = "Lovelace"
            phoneNumber = "+41791234567"
            email = "ada@example.com"
        }

    /** Runs the block off the main thread, running what the app posts to the main thread meanwhile. */
    private fun <T> awaitOffMain(block: suspend () -> T): T {
        // The block runs on Dispatchers.Default under a 20 second timeout, so a state that never
        // comes fails instead of hanging.
        val result = CoroutineScope(Dispatchers.Default).async { withTimeout(20_000) { block() } }
        // Blocking this thread would stop the main-thread work the block may wait on, so the main
        // looper is idled until the block completes.
        while (!result.isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The result is already complete, so await returns at once or rethrows the block's
        // exception, such as the timeout.
        return runBlocking { result.await() }
    }

    /** Collects the manager's state as a screen does until the condition holds, and gives that state. */
    private fun awaitState(manager: ZalririxTicketingManager, condition: (ZalririxTicketingState) -> Boolean) =
        awaitOffMain { manager.stateFlow.first(condition) }

    @Test
    fun aRegisteredAccountPassesTheIntroAndTheSdkSignsTheUserInWithTheAccountsToken() {
        assertTrue("the application's start makes the ticketing manager", startedByApplication)
        // Installed before the SDK starts, so it finds a key generator to use.
        InMemoryKeyStoreKeyGenerator.install()
        // Each request is recorded as method, path and URL-decoded body, so the form-encoded
        // password can be matched as plain text.
        val sdk = JsonServer(Paths.get("stubs/example-server")) { exchange ->
            "${exchange.requestMethod} ${exchange.requestURI.path} ${URLDecoder.decode(exchange.requestBody.readBytes().decodeToString(), "UTF-8")}"
        }
        sdkServer = sdk
        val sdkUrl = sdk.url + "zalririx/"
        // The connection info the app server gives matches the parameters the SDK component is
        // built with below.
        connectionInfo = MVZalririxSdkConnectionResponse(MVZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", sdkUrl, "idp-7"))
        // The SDK builds its component once per process; the token service's address is its own.
        val preferences = application.getSharedPreferences("zalririx-ticketing-test", Context.MODE_PRIVATE)
        // The component is built here with the local server's base URL and an OAuth2 token address
        // under it, so sign-in requests reach the JsonServer.
        SdkComponentProvider.createComponent(
            application,
            ZalririxSdkParameters(
                AppDomain.of("transit.example"), AppName.of("Transit"), sdkUrl,
                authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("client-7"), URL(sdkUrl + "oauth2/")),
            ),
            SharedPreferencesProvider { preferences },
        )
        account = account("Zalririx" to MVPaymentAccountContextStatus.CONNECTED)
        val manager = ZalririxTicketingManager.get()

        // The intro is not finished in this test, so the first state after syncing is IntroState.
        assertEquals(ZalririxTicketingState.IntroState, awaitState(manager) { it !is ZalririxTicketingState.SyncState })
        manager.markIntroFinished()
        // Keeps a collector on the state flow while waiting, as a screen would, until the sign-in
        // request arrives.
        val watcher = CoroutineScope(Dispatchers.Default).launch { manager.stateFlow.collect {} }
        val end = System.currentTimeMillis() + 20_000
        // Polls every 50 ms for a token POST, with a 20 second limit whose message lists both
        // servers' requests.
        while (sdkRequests.none { it.startsWith("POST /zalririx/oauth2/token") }) {
            check(System.currentTimeMillis() < end) { "no sign-in; app server saw $appRequests, SDK server saw $sdkRequests" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
        watcher.cancel()

        val accountToken = PaymentAccountManager.getInstance().tokenProvider.accessToken.result
        val signIn = sdkRequests.first { it.startsWith("POST /zalririx/oauth2/token") }
        // The token request carries the payment account's access token as its password field.
        assertTrue(signIn, signIn.contains("password=$accountToken"))
        // The intro stays finished for the next start.
        assertTrue(application.getSharedPreferences("ZALRIRIX_TICKETING_PREFERENCES", 0).getBoolean("IS_INTRO_FINISHED", false))
    }

    @Test
    fun theAdditionalOptionsCarryTheDiscountInfoOfTheConfiguredPaymentContext() {
        // The summary carries discount context "dc-9" with two discounts, one removable and one
        // not.
        summary = MVGetAllowedPaymentMethodsResponse(
            MVPaymentSummary("dc-9", listOf(MVDiscount("d-1", "Student", true), MVDiscount("d-2", "Welcome", false))),
        )
        val manager = ZalririxTicketingManager.get()

        val options = awaitOffMain { manager.additionalOptionsFlow.first() }

        // Exactly one request was logged: the first fetch sends the "Zalririx" context and no
        // discount context id.
        assertEquals(listOf("allowed methods: Zalririx null"), appRequests)
        // With no class level chosen, the options come with SECOND.
        assertEquals(ZalririxClassLevel.SECOND, options.classLevel)
        val discountInfo = options.discountInfo!!
        assertEquals("dc-9", discountInfo.discountContextId)
        assertEquals(listOf("d-1 Student true", "d-2 Welcome false"), discountInfo.discounts.map { "${it.id} ${it.name} ${it.removable}" })

        // A later fetch sends the discount context back; when it fails, the options come without discounts.
        summary = null
        // With summary null, the next allowed-methods fetch gets a 500.
        manager.setAdditionalOptions(options.copy(classLevel = ZalririxClassLevel.FIRST))
        val next = awaitOffMain { manager.additionalOptionsFlow.first() }
        // This fetch sends back "dc-9", the discount context from the earlier answer.
        assertEquals("allowed methods: Zalririx dc-9", appRequests.last())
        assertEquals(ZalririxClassLevel.FIRST, next.classLevel)
        // The failed fetch keeps the chosen class level but drops the discount info.
        assertNull(next.discountInfo)
    }

    @Test
    fun aBlacklistedAccountIsBlockedWithItsCreditCheckStatusOnceTheIntroIsDone() {
        account = account("Zalririx" to MVPaymentAccountContextStatus.BLACKLIST, "ZalririxCredit" to MVPaymentAccountContextStatus.DISCONNECTED)
        val manager = ZalririxTicketingManager.get()
        // Before the intro is done, even a blacklisted account shows IntroState.
        assertEquals(ZalririxTicketingState.IntroState, awaitState(manager) { it !is ZalririxTicketingState.SyncState })

        manager.markIntroFinished()
        // The blocked state carries the status of the "ZalririxCredit" context, here DISCONNECTED.
        assertEquals(
            ZalririxTicketingState.BlockedState(PaymentAccountContextStatus.DISCONNECTED),
            awaitState(manager) { it is ZalririxTicketingState.BlockedState },
        )
    }

    @Test
    fun aFailedAccountFetchIsAFailureState() {
        // The account field stays null, so the payment account request gets a 500.
        val manager = ZalririxTicketingManager.get()

        val state = awaitState(manager) { it !is ZalririxTicketingState.SyncState }

        assertTrue(state.toString(), state is ZalririxTicketingState.FailureState)
    }

    @Test
    fun theCheckInScreensViewModelShowsTheManagersStateForAnAccountNotRegisteredInTheContext() {
        // The account has no "Zalririx" context, only an unrelated one.
        account = account("Other" to MVPaymentAccountContextStatus.CONNECTED)
        // The check-in host screen makes its view model with the application, as viewModels() does.
        val viewModel = ViewModelProvider(ViewModelStore(), ViewModelProvider.AndroidViewModelFactory.getInstance(application))
            .get(ZalririxTicketingViewModel::class.java)

        val state = awaitOffMain { viewModel.state.first { it !is ZalririxTicketingState.SyncState } }

        // The view model passes on the manager's UnregisteredState for that account.
        assertEquals(ZalririxTicketingState.UnregisteredState, state)
    }
}
