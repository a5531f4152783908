package com.cytadex.ticketing.zalririx.journey

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.widget.Button
import android.widget.RadioButton
import androidx.constraintlayout.motion.widget.MotionLayout
import app.home.clicks.PaymentAccountManager
import app.resources7.ViewIds
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.design.view.list.ListItemView
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.ticketing.zalririx.CheckInHost
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.ZalririxTicketingState
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.zalririx.InMemoryKeyStoreKeyGenerator
import com.cytadex.zalririx.ZalririxManager
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionInfo
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionResponse
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.domain.CommunityIdRest
import com.zalririx.sdk.internal.ZalririxSdkProvider
import com.zalririx.sdk.internal.dagger.SdkComponentProvider
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.zalririx.sdk.internal.domains.ZalririxSdkParameters
import com.zalririx.sdk.internal.services.tracking.SharedPreferencesProvider
import config.AppConfiguration
import java.io.ByteArrayOutputStream
import java.net.URL
import java.util.concurrent.CopyOnWriteArrayList
import org.apache.thrift.TBase
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TIOStreamTransport
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * The journey screen as the check-in host shows it for a registered account whose intro is done:
 * the account, the journey-tracking SDK's connection info and the discount summary come from a
 * stand-in app server, the SDK signs the user in at a stand-in SDK server, and the SDK reports the
 * station near the user through the journey state listener the app gave it.
 */
@RunWith(RobolectricTestRunner::class)
class ZalririxJourneyFragmentTest {
    private val application = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var appServer: HttpServer
    private lateinit var sdkServer: HttpServer
    private val sdkRequests = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        InMemoryKeyStoreKeyGenerator.install()
        sdkServer = LocalServer.create()
        sdkServer.createContext("/") { exchange ->
            sdkRequests += "${exchange.requestMethod} ${exchange.requestURI.path}"
            val answer = when {
                exchange.requestURI.path.endsWith("/token") ->
                    """{"access_token":"sdk-1","expires_in":3600,"refresh_token":"r-1","scope":"openid","token_type":"Bearer"}"""
                else -> """{"id":"u-1","firstName":"Ada","lastName":"Lovelace","phone":"+41791234567","language":"en"}"""
            }.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            exchange.sendResponseHeaders(200, answer.size.toLong())
            exchange.responseBody.use { it.write(answer) }
        }
        sdkServer.start()
        val sdkUrl = LocalServer.url(sdkServer, "/")
        appServer = LocalServer.create()
        appServer.createContext("/services/") { exchange ->
            val path = exchange.requestURI.path
            answer(exchange, when {
                path.endsWith(application.getString(R.string.api_path_payment_account)) ->
                    MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Zalririx", MVPaymentAccountContextStatus.CONNECTED)))
                path.endsWith(application.getString(R.string.api_path_allowed_payment_gateways)) ->
                    MVGetAllowedPaymentMethodsResponse(MVPaymentSummary())
                else -> MVZalririxSdkConnectionResponse(MVZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", sdkUrl, "idp-7"))
            })
        }
        appServer.start()
        LocalServer.pointApplicationAt(LocalServer.url(appServer, "/services/"), R.string.server_path_app_server_secured_url)
        val preferences = application.getSharedPreferences("zalririx-journey-test", Context.MODE_PRIVATE)
        SdkComponentProvider.createComponent(
            application,
            ZalririxSdkParameters(
                AppDomain.of("transit.example"), AppName.of("Transit"), sdkUrl,
                authorizationStyle = OpenIdConnectAuthorizationStyle(ClientId("client-7"), URL(sdkUrl + "oauth2/")),
            ),
            SharedPreferencesProvider { preferences },
        )

        // The managers are process-wide singletons: make them anew for this test's application.
        PaymentAccountManager::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        ZalririxManager.instance = null
        ZalririxTicketingManager.instance = null
        ZalririxTicketingManager.init(application)
        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("zalririx_payment_context" to "Zalririx"))
        })
        application.appDataManager.invalidate("CONFIGURATION")
        ZalririxTicketingManager.get().markIntroFinished()
    }

    @After
    fun tearDown() {
        ZalririxTicketingManager.instance = null
        ZalririxManager.instance = null
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        appServer.stop(0)
        sdkServer.stop(0)
    }

    private fun answer(exchange: HttpExchange, reply: TBase<*, *>) {
        val out = ByteArrayOutputStream()
        reply.write(TBinaryProtocol(TIOStreamTransport(out)))
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.use { it.write(out.toByteArray()) }
    }

    /** Runs what the app posts to the main thread until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; state ${ZalririxTicketingManager.get().stateFlow.value}, SDK server saw $sdkRequests" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    private val community = object : Community {
        override fun id() = CommunityIdRest("c-1")
        override fun paymentProvider() = null
        override fun name() = "Network"
        override fun displayName() = "Network"
        override fun description() = null
        override fun mainImage() = null
        override fun announcement() = null
        override fun communityConfig() = null
    }

    /** The journey screen once the signed-in SDK reports the station near the user. */
    private fun journeyScreenAtStation(host: CheckInHost, name: String): ZalririxJourneyFragment {
        val fragment = host.show(ZalririxJourneyFragment())
        // The SDK reports nearby stations to the journey state listener the app registered with it;
        // the screen shows them once the SDK has signed the user in.
        val listener = ZalririxManager::class.java.getDeclaredField("journeyListener")
            .apply { isAccessible = true }.get(ZalririxManager.getInstance(application)) as JourneyTracking.Listener
        val stations = listOf(object : Station {
            override fun id() = "st-1"
            override fun name() = name
            override fun communities() = listOf(community)
        })
        waitFor("ready screen") {
            listener.onReady(stations)
            stationRow(fragment)?.title?.toString() == name
        }
        return fragment
    }

    private fun stationRow(fragment: ZalririxJourneyFragment) =
        fragment.childFragmentManager.findFragmentByTag("ready")?.view?.findViewById<ListItemView>(ViewIds.station)

    @Test
    fun theJourneyScreenShowsTheNearbyStationAndTheSwipeChecksInThere() {
        val host = CheckInHost.onHomeScreen()
        val fragment = journeyScreenAtStation(host, "Central")
        val ready = fragment.childFragmentManager.findFragmentByTag("ready")!!.requireView()
        assertEquals(
            application.getString(R.string.class_choice_second),
            ready.findViewById<ListItemView>(ViewIds.additional_options).subtitle.toString(),
        )

        // The thumb dragged to the end (a frame drawn there) and let go: MotionLayout ends the swipe
        // through touchAnimateTo.
        val swipeButton = fragment.requireView().findViewById<SwipeButton>(ViewIds.swipe_button)
        assertTrue(swipeButton.isEnabled)
        val motion = swipeButton.findViewById<MotionLayout>(ViewIds.motion)
        motion.progress = 1f
        motion.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)))
        motion.touchAnimateTo(MotionLayout.TOUCH_UP_COMPLETE, 1f, 0f)

        // The SDK takes the check-in; having looked up no stations of its own, it answers that it
        // is still loading them.
        waitFor("check-in answer") {
            ZalririxTicketingManager.get().stateFlow.value == ZalririxTicketingState.NotReadyState(ZalririxReason.LoadingStations)
        }
        assertTrue(swipeButton.isOn)
        assertTrue(host.events.map { it.attributes[AnalyticsAttributeKey.TYPE] }.contains("start_journey_clicked"))
    }

    @Test
    fun theClassChosenOnTheAdditionalOptionsScreenComesBackToTheJourneyScreen() {
        val host = CheckInHost.onHomeScreen()
        val fragment = journeyScreenAtStation(host, "Central")
        val ready = fragment.childFragmentManager.findFragmentByTag("ready")!!.requireView()

        ready.findViewById<ListItemView>(ViewIds.additional_options).performClick()
        val home = shadowOf(host.requireActivity())
        val start = home.nextStartedActivityForResult
        val options = Robolectric.buildActivity(ZalririxAdditionalOptionsActivity::class.java, start.intent).setup().get()
        // The screen starts from the options shown.
        assertTrue(options.findViewById<RadioButton>(ViewIds.second_class).isChecked)
        options.findViewById<RadioButton>(ViewIds.first_class).performClick()
        options.findViewById<Button>(ViewIds.done_button).performClick()
        val result = shadowOf(options)
        assertTrue(options.isFinishing)
        home.receiveResult(start.intent, result.resultCode, result.resultIntent)

        waitFor("first class") {
            ready.findViewById<ListItemView>(ViewIds.additional_options).subtitle?.toString() ==
                application.getString(R.string.class_choice_first)
        }
        assertEquals(Activity.RESULT_OK, result.resultCode)
        assertEquals(ZalririxClassLevel.FIRST, result.resultIntent.getParcelableExtra<com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions>("selectedOptions")!!.classLevel)
    }
}
