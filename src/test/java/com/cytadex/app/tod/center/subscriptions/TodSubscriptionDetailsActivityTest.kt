/*
 * Tests the subscription details activity: one test reads the activity-scoped view model for the
 * id it was opened with, the other runs the weekly cancel flow over HTTP. For that flow a local
 * HttpServer serves thrift replies under "/services/", the application's server URL resource is
 * pointed at it, and a reply is registered for each API path. The request objects registered with
 * each reply are read back after the calls, and reads of the cancel request hold the replies lock,
 * so they show what the screen sent. waitFor polls with looper idling, because the requests run
 * off the main thread.
 */
package com.cytadex.app.tod.center.subscriptions

import android.content.Intent
import android.os.Looper
import android.widget.Button
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.tod.cancelfee.RideDialogFragment
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationId
import com.telmezo.cytadex.protocol.tod.passenger.MVCancellationOption
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelFeeScreenInfo
import com.telmezo.cytadex.protocol.tod.passenger.MVTodCancelRideRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeRequest
import com.telmezo.cytadex.protocol.tod.passenger.MVTodGetCancelFeeResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/** The subscription details screen, opened with a subscription's id, keys its state to that id. */
@RunWith(RobolectricTestRunner::class)
class TodSubscriptionDetailsActivityTest {

    /**
     * Always opens with "sub-4"; both tests rely on that id.
     */
    private fun open(): TodSubscriptionDetailsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), TodSubscriptionDetailsActivity::class.java)
            .putExtra("subscriptionId", "sub-4")
        return Robolectric.buildActivity(TodSubscriptionDetailsActivity::class.java, intent).setup().get()
    }

    @Test
    fun theScreenHoldsTheSubscriptionItIsOpenedWith() {
        val screen = open()

        // ViewModelProvider with the activity as owner returns the instance the activity itself
        // holds, so this reads the screen's own state rather than a new view model.
        val state = ViewModelProvider(screen)[TodSubscriptionDetailsViewModel::class.java].subscriptionLiveData.value
        assertEquals("sub-4", state?.subscriptionId)
        assertFalse(screen.isFinishing)
    }

    /** The weekly details fragment's cancel button asks the fee and sends the reason picked against a stand-in server. */
    @Test
    fun theWeeklySubscriptionIsCancelled() {
        val app = RuntimeEnvironment.getApplication()
        // Serves thrift calls whose paths start with "/services/", the same prefix the context and
        // URL use below.
        val replies = LocalServer.ThriftReplies("/services/")
        val server = LocalServer.create()
        server.createContext("/services/", replies)
        server.start()
        try {
            // Must happen before the activity opens, or its requests would go to the configured
            // server URL.
            LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_url)
            val feeAsked = MVTodGetCancelFeeRequest()
            // The fee reply offers one reason, id "moved", which the dialog lists as its first
            // row.
            replies.put(app.getString(R.string.api_path_tod_get_cancel_fee_request), feeAsked, MVTodGetCancelFeeResponse().apply {
                cancelFeeScreenInfo = MVTodCancelFeeScreenInfo().apply {
                    title = "Cancel the subscription?"
                    options = listOf(MVCancellationOption().apply { id = "moved"; title = "I moved" })
                }
            })
            val sent = MVTodCancelRideRequest()
            // Null response: only the request sent to the cancel path is checked.
            replies.put(app.getString(R.string.api_path_tod_cancel_ride_request), sent, null)

            val fragment = open().supportFragmentManager.findFragmentById(R.id.fragment_container) as TodWeeklySubscriptionDetailsFragment
            fragment.requireView().findViewById<Button>(R.id.cancel_button).performClick()
            // The dialog only appears after the fee reply comes back, so this waits for its view
            // rather than checking at once.
            waitFor("the cancel dialog") { fragment.childFragmentManager.findFragmentByTag("cancel_subscription_dialog")?.view != null }
            assertEquals(MVCancellationId.subscriptionId("sub-4"), feeAsked.id)
            val dialog = fragment.childFragmentManager.findFragmentByTag("cancel_subscription_dialog") as RideDialogFragment
            val reasons = dialog.requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // Without a measure and a 1000 by 2000 layout the RecyclerView binds no rows, and
            // getChildAt(0) would be null.
            reasons.measure(0, 0)
            reasons.layout(0, 0, 1000, 2000)
            (reasons.getChildAt(0) as Button).performClick()
            // Read under the replies lock because the server thread fills in the request object.
            waitFor("the cancellation") { synchronized(replies) { sent.cancellationOptionId != null } }
            assertEquals("moved", sent.cancellationOptionId)
            assertEquals(MVCancellationId.subscriptionId("sub-4"), sent.id)
        } finally {
            // Runs in finally so the server stops even when an assertion fails; 0 means no wait
            // for exchanges still open.
            server.stop(0)
        }
    }

    /**
     * Polls up to 30 seconds, idling the main looper and sleeping 20 ms between checks; when time
     * runs out check throws IllegalStateException with "no " and the description.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }
}
