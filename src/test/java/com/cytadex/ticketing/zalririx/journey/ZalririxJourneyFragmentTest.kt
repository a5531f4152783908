/*
 * Drives the journey screen and its options and ticket screens under Robolectric against two local
 * HTTP servers: appServer answers the app's Thrift calls, and sdkServer serves JSON stubs to the
 * journey-tracking SDK. setUp creates the SDK component, resets the process-wide managers, stores
 * an account id and registers a configuration part before any screen is shown, and tearDown clears
 * these again. Tests pull the SDK journey listener out by reflection, feed it stations or a
 * tracker, and poll the main looper with waitFor until the screen shows the result.
 */
package com.cytadex.ticketing.zalririx.journey

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import androidx.constraintlayout.motion.widget.MotionLayout
import androidx.recyclerview.widget.RecyclerView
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
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.zalririx.model.ZalririxClassLevel
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import standin.InMemoryKeyStoreKeyGenerator
import standin.JsonServer
import java.nio.file.Paths
import com.cytadex.zalririx.ZalririxManager
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.payments.MVDiscount
import com.telmezo.cytadex.protocol.payments.MVGetAllowedPaymentMethodsResponse
import com.telmezo.cytadex.protocol.payments.MVGetPaymentAccountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContext
import com.telmezo.cytadex.protocol.payments.MVPaymentAccountContextStatus
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountRequest
import com.telmezo.cytadex.protocol.payments.MVPaymentAddDiscountResponse
import com.telmezo.cytadex.protocol.payments.MVPaymentSummary
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionInfo
import com.telmezo.cytadex.protocol.zalririx.MVZalririxSdkConnectionResponse
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisation
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationMetadata
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravelToken
import com.zalririx.sdk.api.services.tracking.domain.Traveller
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
import java.lang.reflect.Proxy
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
    private lateinit var sdkServer: JsonServer
    private val sdkRequests get() = sdkServer.requests
    /**
     * Each add-discount request is recorded as "<payment context> <coupon>". The server handler
     * writes this list and the test reads it, so a thread-safe list is used.
     */
    private val addedCoupons = CopyOnWriteArrayList<String>()

    @Before
    fun setUp() {
        InMemoryKeyStoreKeyGenerator.install()
        // Each SDK request is keyed as "<method> <path>", and the keys it receives make up
        // sdkRequests, which waitFor prints when it fails.
        sdkServer = JsonServer(Paths.get("stubs/example-server")) { "${it.requestMethod} ${it.requestURI.path}" }
        // This same URL goes both into the connection info the app server returns and into the SDK
        // parameters below, so both routes lead the SDK to this server.
        val sdkUrl = sdkServer.url + "zalririx/"
        appServer = LocalServer.create()
        appServer.createContext("/services/") { exchange ->
            val path = exchange.requestURI.path
            // The first matching path suffix wins. Any path that matches none of them gets the SDK
            // connection info, including calls the test does not expect.
            answer(exchange, when {
                path.endsWith(application.getString(R.string.api_path_payment_account)) ->
                    MVGetPaymentAccountResponse(listOf(MVPaymentAccountContext("Zalririx", MVPaymentAccountContextStatus.CONNECTED)))
                path.endsWith(application.getString(R.string.api_path_allowed_payment_gateways)) ->
                    MVGetAllowedPaymentMethodsResponse(MVPaymentSummary())
                path.endsWith(application.getString(R.string.api_path_discounts_add_discount)) -> {
                    val request = MVPaymentAddDiscountRequest()
                    // The request body is Thrift binary, so it is read into a request object to
                    // get its coupon and payment context.
                    request.read(TBinaryProtocol(TIOStreamTransport(exchange.requestBody)))
                    // The coupon is recorded before the refusal check, so refused codes are listed
                    // too: the refusal test expects "Zalririx EXPIRED".
                    addedCoupons += "${request.paymentContext.paymentContext} ${request.coupon}"
                    // An expired code is refused.
                    if (request.coupon == "EXPIRED") {
                        // A length of -1 sends no body. Returning from the handler skips answer,
                        // which would otherwise try to send a second response.
                        exchange.sendResponseHeaders(500, -1)
                        exchange.close()
                        return@createContext
                    }
                    // The summary holds one discount named "Student", which the voucher test
                    // expects to find in the text of the listed voucher.
                    MVPaymentAddDiscountResponse().apply { paymentSummary = MVPaymentSummary("dc-1", listOf(MVDiscount("d-1", "Student", true))) }
                }
                else -> MVZalririxSdkConnectionResponse(MVZalririxSdkConnectionInfo("transit.example", "Transit", "client-7", sdkUrl, "idp-7"))
            })
        }
        appServer.start()
        // Points the app's secured server URL resource at the /services/ context, so the app's
        // calls reach the handler above.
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
        // Created after both singletons are cleared, so the new manager is bound to this test's
        // application.
        ZalririxTicketingManager.init(application)
        // A stored account id, together with the CONNECTED "Zalririx" context the server returns,
        // gives the screens a registered account. commit writes synchronously, so the id is stored
        // before any screen reads it.
        PaymentAccountManager.getInstance().preferences.edit().putString("payment_account_id", "acc-1").commit()
        // The "Zalririx" payment context matches the one the account server reports, and it forms
        // the first word of each entry in addedCoupons.
        application.appDataManager.registerPart("CONFIGURATION", object : AppDataPartLoader<AppConfiguration>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, partId: String) =
                AppConfiguration(mapOf("zalririx_payment_context" to "Zalririx", "discounts_enabled" to "1", "partner_id" to "Zalririx"))
        })
        // Invalidating the part makes its next load use the loader just registered instead of an
        // earlier configuration.
        application.appDataManager.invalidate("CONFIGURATION")
        // Marks the intro as done so that the ticketing state moves past the welcome screen.
        ZalririxTicketingManager.get().markIntroFinished()
    }

    @After
    fun tearDown() {
        ZalririxTicketingManager.instance = null
        ZalririxManager.instance = null
        // The SDK provider and component are cleared before the servers stop. stop(0) closes the
        // app server without waiting for open exchanges.
        ZalririxSdkProvider.reset()
        SdkComponentProvider.clearComponent()
        appServer.stop(0)
        sdkServer.stop()
    }

    /**
     * Writes the reply as Thrift binary into a buffer first, so its byte length is known for the
     * response headers.
     */
    private fun answer(exchange: HttpExchange, reply: TBase<*, *>) {
        val out = ByteArrayOutputStream()
        reply.write(TBinaryProtocol(TIOStreamTransport(out)))
        exchange.responseHeaders.add("Content-Type", "application/x-thrift")
        // sendResponseHeaders must come before the body is written. The length comes from the
        // buffer filled above.
        exchange.sendResponseHeaders(200, out.size().toLong())
        exchange.responseBody.use { it.write(out.toByteArray()) }
    }

    /** Runs what the app posts to the main thread until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // Each wait has 20 seconds in total, measured from when it starts.
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // On timeout, check throws IllegalStateException with the ticketing state and the SDK
            // requests seen, showing where the flow stopped.
            check(System.currentTimeMillis() < end) { "no $what; state ${ZalririxTicketingManager.get().stateFlow.value}, SDK server saw $sdkRequests" }
            // idle runs the tasks posted to the main thread. The short sleep gives the server and
            // SDK threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * A minimal network: only its id and names have values, and every other getter returns null.
     */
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

    /** The journey state listener that the app registered with the SDK. */
    private fun journeyListener() = ZalririxManager::class.java.getDeclaredField("journeyListener")
        .apply { isAccessible = true }.get(ZalririxManager.getInstance(application)) as JourneyTracking.Listener

    /** An SDK domain object whose getters give the values named (null or false for the others). */
    private inline fun <reified T> sdkObject(vararg values: Pair<String, Any?>): T {
        val map = values.toMap()
        // equals, hashCode and toString work by identity, so proxies behave in collections and
        // messages. Any other method is answered by name from the map. For example,
        // sdkObject<TravelToken.StringCode>("getData" to "T-1") returns "T-1" from getData().
        // Unlisted Boolean getters return false, because returning null for a primitive return
        // type makes the proxy throw.
        return Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "equals" -> proxy === args[0]
                "hashCode" -> System.identityHashCode(proxy)
                "toString" -> T::class.java.simpleName
                else -> map[method.name] ?: if (method.returnType == Boolean::class.javaPrimitiveType) false else null
            }
        } as T
    }

    /** The journey screen once the signed-in SDK reports the station near the user. */
    private fun journeyScreenAtStation(host: CheckInHost, name: String): ZalririxJourneyFragment {
        // The screen is shown before stations are reported, so the listener below belongs to the
        // manager this screen uses.
        val fragment = host.show(ZalririxJourneyFragment())
        // The SDK reports nearby stations to the journey state listener the app registered with it;
        // the screen shows them once the SDK has signed the user in.
        val listener = journeyListener()
        val stations = listOf(object : Station {
            override fun id() = "st-1"
            override fun name() = name
            override fun communities() = listOf(community)
        })
        // onReady is called again on every poll, not just once, so a report delivered before the
        // screen could show it is repeated.
        waitFor("ready screen") {
            listener.onReady(stations)
            stationRow(fragment)?.title?.toString() == name
        }
        return fragment
    }

    /**
     * Returns null until the "ready" child fragment and its view exist, which lets the wait above
     * keep polling instead of throwing.
     */
    private fun stationRow(fragment: ZalririxJourneyFragment) =
        fragment.childFragmentManager.findFragmentByTag("ready")?.view?.findViewById<ListItemView>(ViewIds.station)

    @Test
    fun theJourneyScreenShowsTheNearbyStationAndTheSwipeChecksInThere() {
        val host = CheckInHost.onHomeScreen()
        val fragment = journeyScreenAtStation(host, "Central")
        val ready = fragment.childFragmentManager.findFragmentByTag("ready")!!.requireView()
        // With no class chosen yet, the options row shows second class.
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
        // Sends a completed touch-up at position 1 with zero velocity, as a finished drag would.
        motion.touchAnimateTo(MotionLayout.TOUCH_UP_COMPLETE, 1f, 0f)

        // The SDK takes the check-in; having looked up no stations of its own, it answers that it
        // is still loading them.
        waitFor("check-in answer") {
            // Compared by equality with a fresh NotReadyState, so both the state type and its
            // LoadingStations reason must match.
            ZalririxTicketingManager.get().stateFlow.value == ZalririxTicketingState.NotReadyState(ZalririxReason.LoadingStations)
        }
        // The swipe stays on after the check-in, even though the SDK answered not ready.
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
        // The row starts the options screen for a result. The test builds that activity itself
        // from the recorded intent.
        val start = home.nextStartedActivityForResult
        val options = Robolectric.buildActivity(ZalririxAdditionalOptionsActivity::class.java, start.intent).setup().get()
        // The screen starts from the options shown, once the configuration part has loaded.
        waitFor("second class checked") { options.findViewById<RadioButton>(ViewIds.second_class).isChecked }
        options.findViewById<RadioButton>(ViewIds.first_class).performClick()
        options.findViewById<Button>(ViewIds.done_button).performClick()
        // The shadow holds the result code and intent that the done button set before the activity
        // finished.
        val result = shadowOf(options)
        assertTrue(options.isFinishing)
        // Hands that result back to the host activity, as returning from the options screen would.
        home.receiveResult(start.intent, result.resultCode, result.resultIntent)

        waitFor("first class") {
            ready.findViewById<ListItemView>(ViewIds.additional_options).subtitle?.toString() ==
                application.getString(R.string.class_choice_first)
        }
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The result intent carries the chosen options under "selectedOptions", and the journey
        // screen reads the class from there.
        assertEquals(ZalririxClassLevel.FIRST, result.resultIntent.getParcelableExtra<ZalririxAdditionalOptions>("selectedOptions")!!.classLevel)
    }

    @Test
    fun theTrackingScreenShowsTheCheckInStationAndItsTicketOpensWithTheTravellersFareAndClass() {
        val host = CheckInHost.onHomeScreen()
        // No stations are reported here. The tracker below moves the screen straight to its
        // tracking view.
        val fragment = host.show(ZalririxJourneyFragment())
        // The tracker has run for 300 000 ms, which is 5 minutes, and carries one authorisation
        // with its check-in station and token, plus one first-class adult traveller.
        val tracker = sdkObject<Tracker>(
            "getTrackerElapsedTime" to Duration.ofMillis(300_000),
            "getTravelAuthorisationsAndTravellers" to listOf(sdkObject<TravelAuthorisationsAndTravellers>(
                "getTravelAuthorisation" to sdkObject<TravelAuthorisation>(
                    "getMetadata" to sdkObject<TravelAuthorisationMetadata>("getCheckinStationName" to "Central"),
                    "getTravelToken" to sdkObject<TravelToken.StringCode>("getData" to "T-1"),
                ),
                "getTravellers" to listOf(sdkObject<Traveller.User>("getClassLevel" to ClassLevel.FIRST, "getFareTypeDisplayName" to "Adult")),
            )),
        )
        val listener = journeyListener()
        fun tracking() = fragment.childFragmentManager.findFragmentByTag("tracking")?.view
        waitFor("tracking screen") {
            // onTracking is repeated on every poll, for the same reason as onReady above.
            listener.onTracking(tracker)
            tracking()?.findViewById<TextView>(ViewIds.ticket_title)?.text?.toString() == "Central"
        }

        val swipeButton = fragment.requireView().findViewById<SwipeButton>(ViewIds.swipe_button)
        // While tracking, the swipe is on and the timer is visible.
        assertTrue(swipeButton.isOn)
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(ViewIds.timer).visibility)
        tracking()!!.findViewById<Button>(ViewIds.view_ticket).performClick()
        // The ticket opens with a plain start, not for a result, so nextStartedActivity is used
        // here.
        val started = shadowOf(host.requireActivity()).nextStartedActivity
        assertEquals(ZalririxTicketDetailsActivity::class.java.name, started.component!!.className)
        assertTrue(host.events.map { it.attributes[AnalyticsAttributeKey.TYPE] }.contains("view_ticket_clicked"))

        // Built from the started intent, so the details screen gets whatever extras the tracking
        // screen put on it.
        val details = Robolectric.buildActivity(ZalririxTicketDetailsActivity::class.java, started).setup().get()
        waitFor("ticket details") { details.findViewById<ListItemView>(ViewIds.fare_type).subtitle?.toString() == "Adult" }
        assertEquals(application.getString(R.string.class_choice_first), details.findViewById<ListItemView>(ViewIds.class_type).subtitle.toString())
        // The account has no birth date (-1): its row stays hidden rather than showing 1970.
        assertEquals(View.GONE, details.findViewById<View>(ViewIds.date_of_birth).visibility)
        // The token row is also hidden, even though the tracker carries the string token "T-1".
        assertEquals(View.GONE, details.findViewById<View>(ViewIds.token).visibility)
    }

    @Test
    fun aVoucherAddedOnTheOptionsScreenIsListedAsTheServerAnswersIt() {
        // The options screen starts with second class and no discount, as though opened from the
        // journey screen.
        val options = Robolectric.buildActivity(
            ZalririxAdditionalOptionsActivity::class.java,
            Intent(application, ZalririxAdditionalOptionsActivity::class.java)
                .putExtra(ZalririxAdditionalOptionsActivity.EXTRA_SELECTED_OPTIONS, ZalririxAdditionalOptions(ZalririxClassLevel.SECOND, null)),
        ).setup().get()
        val vouchers = options.findViewById<RecyclerView>(ViewIds.vouchers_recycler_view)
        // The adapter is set only after the screen has loaded, so its presence shows the empty
        // list is ready.
        waitFor("empty voucher list") { vouchers.adapter != null }
        assertEquals(View.GONE, options.findViewById<View>(ViewIds.vouchers_warning_message).visibility)

        // The header's accessory opens the add-voucher dialog. idle runs the fragment transaction
        // so the dialog exists.
        options.findViewById<ListItemView>(ViewIds.vouchers_section_header).accessoryView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = options.supportFragmentManager.fragments.filterIsInstance<ZalririxAddVoucherDialogFragment>().single()
        dialog.requireView().findViewById<EditText>(ViewIds.voucher_code_edit_text).setText("SPRING")
        dialog.requireView().findViewById<Button>(ViewIds.action_button).performClick()

        // The list switches to VouchersAdapter once the server has answered, so waiting for that
        // type and one child waits for the answer.
        waitFor("listed voucher") { vouchers.adapter is ZalririxAdditionalOptionsActivity.VouchersAdapter && vouchers.childCount == 1 }
        // Only one request is sent, combining the configured payment context with the code that
        // was typed.
        assertEquals(listOf("Zalririx SPRING"), addedCoupons)
        // The text starts with the formatted string filled with the discount name the server
        // returned.
        assertTrue((vouchers.getChildAt(0) as TextView).text.startsWith(application.getString(R.string.swipe_additional_options_vouchers_added, "Student")))
        assertEquals(View.VISIBLE, options.findViewById<View>(ViewIds.vouchers_warning_message).visibility)
        // After a success the dialog has been dismissed, or it is still being removed.
        assertTrue(dialog.isRemoving || !dialog.isAdded)
    }

    @Test
    fun aRefusedVoucherShowsItsErrorAndCanBeTriedAgain() {
        val thrown = CopyOnWriteArrayList<Throwable>()
        val thread = Thread.currentThread()
        val previousHandler = thread.uncaughtExceptionHandler
        // Collects anything that reaches the test thread's uncaught-exception handler, so the test
        // can assert that none did. The original handler is restored in finally.
        thread.setUncaughtExceptionHandler { _, e -> thrown += e }
        try {
            val options = Robolectric.buildActivity(
                ZalririxAdditionalOptionsActivity::class.java,
                Intent(application, ZalririxAdditionalOptionsActivity::class.java)
                    .putExtra(ZalririxAdditionalOptionsActivity.EXTRA_SELECTED_OPTIONS, ZalririxAdditionalOptions(ZalririxClassLevel.SECOND, null)),
            ).setup().get()
            val vouchers = options.findViewById<RecyclerView>(ViewIds.vouchers_recycler_view)
            waitFor("empty voucher list") { vouchers.adapter != null }
            options.findViewById<ListItemView>(ViewIds.vouchers_section_header).accessoryView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = options.supportFragmentManager.fragments.filterIsInstance<ZalririxAddVoucherDialogFragment>().single()
            dialog.requireView().findViewById<EditText>(ViewIds.voucher_code_edit_text).setText("EXPIRED")
            val apply = dialog.requireView().findViewById<Button>(ViewIds.action_button)
            apply.performClick()

            val input = dialog.requireView().findViewById<TextInputLayout>(ViewIds.voucher_code_input_layout)
            // The layout's error is set only after the 500 answer comes back.
            waitFor("voucher error") { input.error != null }
            assertEquals(listOf("Zalririx EXPIRED"), addedCoupons)
            assertEquals(emptyList<Throwable>(), thrown.toList())
            // The dialog stays open with its button ready for another code.
            assertTrue(dialog.isAdded)
            // The button can be clicked again and the progress bar is hidden, so another code can
            // be entered.
            assertTrue(apply.isClickable)
            assertEquals(View.GONE, dialog.requireView().findViewById<View>(ViewIds.progress_bar).visibility)
        } finally {
            thread.uncaughtExceptionHandler = previousHandler
        }
    }
}
