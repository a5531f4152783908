/*
 * Drives the dispute screen under Robolectric against a Thrift server helper that decodes the
 * dispute request into received. setUp registers a USER_CONTEXT part with a fixed account, points
 * the secured app-server address at the helper's /services/ path and serves the dispute endpoint.
 * Both setUp and tearDown clear the view model factory by reflection. open builds the screen from
 * a link carrying ti and rc, and fill enters the email, problem type and description. The tests
 * then submit and check either the decoded request and the finished screen, or the email error
 * with nothing decoded.
 */
package com.cytadex.ticketing.ticket

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import app.core.RequestHolder
import userupload.UserAccount2
import com.cytadex.app.CytadexAppApplication
import com.cytadex.commons.appdata.AppDataManager
import com.cytadex.commons.appdata.AppDataPartLoader
import com.cytadex.network.model.ServerId
import com.google.android.material.textfield.TextInputLayout
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ticketingV2.MVTicketCustomerCareRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer
import testing.ThriftStandIn

/**
 * A ticket's dispute, opened by its link (the ticket id "ti" and request context "rc" as query
 * parameters): the filled-in form is sent to a stand-in app server on 127.0.0.1 and the screen closes;
 * an invalid email is shown under its field and nothing is sent.
 */
@RunWith(RobolectricTestRunner::class)
class TicketDisputeActivityTest {
    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    private lateinit var server: ThriftStandIn
    /**
     * The server fills this object when the request arrives. Its fields start null, so a null
     * ticketId later shows that no request was decoded.
     */
    private val received = MVTicketCustomerCareRequest()

    @Before
    fun setUp() {
        // Supplies USER_CONTEXT locally as a RequestHolder around a fixed account with server id
        // 12, so the screen has an account without loading one.
        app.appDataManager.registerPart("USER_CONTEXT", object : AppDataPartLoader<Any>() {
            override fun loadLocally(context: Context, appDataManager: AppDataManager, s: String) =
                RequestHolder(UserAccount2("user", 0, ServerId(12)))
        })
        server = ThriftStandIn(R.string.server_path_app_server_secured_url)
        LocalServer.pointApplicationAt(LocalServer.url(server.server, "/services/"), R.string.server_path_app_server_secured_url)
        server.serve(R.string.api_path_ticket_dispute, received, null)
        // The view models' factory keeps the application of the first test that made one: drop it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @After
    fun tearDown() {
        server.stop()
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    private fun open(): TicketDisputeActivity {
        // The query carries ti=T-77 and rc=ctx-9, which the sent request must repeat as ticketId
        // and requestContext.
        val intent = Intent(app, TicketDisputeActivity::class.java).setData(Uri.parse("https://app.example/dispute?ti=T-77&rc=ctx-9"))
        return Robolectric.buildActivity(TicketDisputeActivity::class.java, intent).setup().get()
    }

    private fun fill(activity: TicketDisputeActivity, email: String) {
        activity.findViewById<EditText>(R.id.email_input_text_view).setText(email)
        // The problem type is entered as the dropdown's text using the app's own wrong-price
        // label, and it is sent back unchanged as selectedProblemType.
        activity.findViewById<AutoCompleteTextView>(R.id.problem_type_dropdown).setText(app.getString(R.string.open_dispute_problem_type_wrong_price))
        activity.findViewById<EditText>(R.id.description_input_text_view).setText("Charged twice")
    }

    @Test
    fun theFilledInDisputeIsSentAndTheScreenCloses() {
        val activity = open()
        val submit = activity.findViewById<Button>(R.id.submit_button)
        // Submit starts disabled and must be enabled once the email, problem type and description
        // are filled.
        assertFalse(submit.isEnabled)
        fill(activity, "dana@example.com")
        assertTrue(submit.isEnabled)

        submit.performClick()
        val end = System.currentTimeMillis() + 30_000
        // Polls for at most 30 s, running the main looper between checks, until the screen
        // finishes; the assertion after the loop reports a timeout.
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        // Each field of the decoded request must come from either the link or the form.
        assertEquals("T-77", received.ticketId)
        assertEquals("ctx-9", received.requestContext)
        assertEquals("dana@example.com", received.email)
        assertEquals(app.getString(R.string.open_dispute_problem_type_wrong_price), received.selectedProblemType)
        assertEquals("Charged twice", received.description)
    }

    @Test
    fun anInvalidEmailIsShownAndNothingIsSent() {
        val activity = open()
        fill(activity, "not an email")

        activity.findViewById<Button>(R.id.submit_button).performClick()
        // A single idle runs the posted work; no polling is needed because no server reply is
        // awaited.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(app.getString(R.string.open_dispute_invalid_email_error),
            activity.findViewById<TextInputLayout>(R.id.email_input_layout).error.toString())
        assertFalse(activity.isFinishing)
        // A ticketId that is still null means the server decoded no dispute request.
        assertNull(received.ticketId)
    }
}
