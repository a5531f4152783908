/*
 * Runs three screens against a local JSON server that the application's server URL resource is
 * pointed at. Each test sets the body the server will answer with and opens a list activity
 * through its own intent builder. It polls with waitFor until the adapter appears, lays the list
 * out, clicks a row, and builds the next activity from the intent that click started. The server
 * records each request as its path followed by its body, which the tests read back.
 */
package com.cytadex.app.wondo.tickets

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cytadex.app.wondo.tickets.codes.WondoCodeDetailsActivity
import com.cytadex.app.wondo.tickets.codes.WondoCodesActivity
import com.cytadex.app.wondo.tickets.codes.WondoCodesAdapter
import com.cytadex.app.wondo.tickets.offers.WondoOfferDetailsActivity
import com.cytadex.app.wondo.tickets.offers.WondoOffersActivity
import com.cytadex.app.wondo.tickets.offers.WondoOffersAdapter
import com.cytadex.app.wondo.tickets.fullscreen.WondoFullScreenActivity
import com.cytadex.app.wondo.tickets.rewards.WondoRewardDetailsActivity
import com.cytadex.app.wondo.tickets.rewards.WondoRewardsActivity
import android.widget.RadioGroup
import org.json.JSONObject
import rewardlist.WondoRewardsAdapter
import com.passportparking.mobile.transit.jta.R
import com.cytadex.app.ridesharing.registration.RideSharingProfileUpdateActivity
import com.cytadex.app.wondo.tickets.offers.WondoOfferPaymentMethodFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.JsonServer
import testing.LocalServer

/**
 * The Wondo codes and offers screens, opened with the intents their openers build, list what a
 * stand-in app server on 127.0.0.1 gives, and a row opens its details screen.
 */
@RunWith(RobolectricTestRunner::class)
class WondoScreensTest {

    /**
     * Each request is logged as its path, a space and the request body, then trimmed, so a request
     * with no body is logged as just its path.
     */
    private val server = JsonServer { "${it.requestURI.path} ${it.requestBody.readBytes().decodeToString()}".trim() }

    @After
    fun tearDown() = server.stop()

    /**
     * Polls every 20 ms for up to 20 seconds, draining the main looper each time so that results
     * posted from the network thread get delivered. The final assert fails with the given message
     * if the condition never held.
     */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(what, condition())
    }

    private fun RecyclerView.layOut() {
        // Rows exist only after measure and layout, so findViewHolderForAdapterPosition returns
        // null until this runs.
        measure(0, 0)
        layout(0, 0, 1080, 1920)
    }

    @Test
    fun codesListAvailableAndExpiredAndOpenDetails() {
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        server.body = """{"codes":[
            {"code":"OLD-1","expired":true,"details":{"title":"Old ride","termsUrl":"http://127.0.0.1/terms"}},
            {"code":"RIDE-42","expired":false,"valid":true,"details":{"title":"Free ride","description":"One ride",
             "availabilityDescription":"Until May","copyDescriptionArguments":["RIDE-42"],"termsUrl":"http://127.0.0.1/terms"}}]}"""
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WondoCodesActivity::class.java, WondoCodesActivity.createIntent(app)).setup().get()

        waitFor("the codes did not load") { activity.recyclerView.adapter is WondoCodesAdapter }
        // single() also fails if more than one request was made, so the list must load with
        // exactly one request to that path.
        assertEquals("/wondo/codes", server.requests.single())
        // The available section's title and code, then the expired section's title and code.
        assertEquals(4, activity.recyclerView.adapter!!.itemCount)
        activity.recyclerView.layOut()
        // Position 1 is the first code of the available section, after its title at 0; the expired
        // OLD-1 comes later, at 3.
        val codeRow = activity.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        // The row shows the title and the code on two lines.
        assertEquals("Free ride\nRIDE-42", codeRow.text.toString())

        codeRow.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(WondoCodeDetailsActivity::class.java.name, next.component!!.className)
        val details = Robolectric.buildActivity(WondoCodeDetailsActivity::class.java, next).setup().get()
        assertEquals("RIDE-42", details.findViewById<TextView>(R.id.code).text.toString())
        // The availability text comes from the code's details passed in the intent.
        assertEquals("Until May", details.findViewById<TextView>(R.id.availability_description).text.toString())
    }

    @Test
    fun offersListForTheApplicationAndOpenOne() {
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        server.body = """{"header":{"title":"Rides","subtitle":"For you"},"offers":[
            {"id":"o1","title":"Day pass","applicationId":"app1"},{"id":"o2","title":"Week pass","applicationId":"app2"}]}"""
        val app = RuntimeEnvironment.getApplication()
        // The list is filtered by application id: of o1 (app1) and o2 (app2), only o2 is listed.
        val intent = WondoOffersActivity.createIntentWithApplicationId(app, "app2")
        val activity = Robolectric.buildActivity(WondoOffersActivity::class.java, intent).setup().get()

        waitFor("the offers did not load") { activity.recyclerView.adapter is WondoOffersAdapter }
        // The header, then only the offer of application app2.
        assertEquals(2, activity.recyclerView.adapter!!.itemCount)
        activity.recyclerView.layOut()
        // Position 1 is the single offer, after the header at 0.
        val offerRow = activity.recyclerView.findViewHolderForAdapterPosition(1)!!.itemView as TextView
        assertEquals("Week pass", offerRow.text.toString())

        offerRow.performClick()
        val next = shadowOf(activity).nextStartedActivity
        val details = Robolectric.buildActivity(WondoOfferDetailsActivity::class.java, next).setup().get()
        // The details screen fills its title asynchronously, so the test waits for it rather than
        // reading it at once.
        waitFor("the offer did not show") { details.titleView.text.toString() == "Week pass" }
        // The offer's payment method: its change link opens the ride sharing profile.
        val paymentMethod = details.supportFragmentManager.findFragmentById(R.id.fragment_container) as WondoOfferPaymentMethodFragment
        paymentMethod.changeButton.performClick()
        assertEquals(RideSharingProfileUpdateActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }

    @Test
    fun rewardRedeemedWithTheChosenOptionShowsItsResult() {
        LocalServer.pointApplicationAt(server.url, R.string.server_path_app_server_url)
        // One answer for both requests: the list reads "rewards", the redeem "fullScreen".
        server.body = """{"rewards":[{"id":"r7","title":"Coffee","subtitle":"At the station","termsUrl":"http://127.0.0.1/t",
            "options":["small","large"]}],"fullScreen":{"title":"Enjoy","message":"Show this screen"}}"""
        val app = RuntimeEnvironment.getApplication()
        val activity = Robolectric.buildActivity(WondoRewardsActivity::class.java, WondoRewardsActivity.createIntent(app)).setup().get()

        waitFor("the rewards did not load") { activity.recyclerView.adapter is WondoRewardsAdapter }
        activity.recyclerView.layOut()
        // The reward is at position 0, because this list has no header row.
        activity.recyclerView.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val next = shadowOf(activity).nextStartedActivity
        val details = Robolectric.buildActivity(WondoRewardDetailsActivity::class.java, next).setup().get()
        val redeem = details.findViewById<android.view.View>(R.id.reward_action)
        // Redeem starts disabled and is enabled by choosing an option.
        assertTrue("redeem is enabled before an option is chosen", !redeem.isEnabled)
        val options = details.findViewById<RadioGroup>(R.id.options)
        assertEquals(2, options.childCount)
        // This picks the second option, "large", which the redeem body must then carry.
        options.check(options.getChildAt(1).id)
        redeem.performClick()

        // The details screen finishes after the redeem answer arrives, and the test uses that as
        // the sign that the request completed.
        waitFor("the redeemed reward did not show its result") { details.isFinishing }
        // The last logged request is the redeem call; removing its path and the following space
        // leaves the JSON body.
        val body = JSONObject(server.requests.last().removePrefix("/wondo/rewards/redeem "))
        assertEquals("r7", body.getString("rewardId"))
        assertEquals("large", body.getString("option"))
        // The redeem result opens in the full screen activity.
        assertEquals(WondoFullScreenActivity::class.java.name, shadowOf(details).nextStartedActivity.component!!.className)
    }
}
