/*
 * Runs PaymentAccountActionActivity against a local HTTP server that holds a canned reply for the
 * step-completed call. The test points the app's secured server URL at that server and starts the
 * screen with an HtmlStep extra. It checks the title, page and button, clicks the button and waits
 * for the screen to finish. It then reads the context and step ids the screen sent from the
 * request object registered with the reply.
 */
package com.cytadex.payment.account.actions

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.Button
import app.resources.ViewIds
import com.cytadex.payment.account.actions.model.HtmlStep
import com.passportparking.mobile.transit.jta.R
import com.sun.net.httpserver.HttpServer
import com.telmezo.cytadex.protocol.paymentaccount.MVAccountFlowStepCompletedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.LocalServer

/**
 * An account action's page step (nothing in the app opens the action screen: the test hands it its
 * step) shows the page and its button; the button tells the server the step is done, and the screen
 * closes once the server takes it.
 */
@RunWith(RobolectricTestRunner::class)
class PaymentAccountActionActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val replies = LocalServer.ThriftReplies("/services/")
    /**
     * A new server starts for each test instance, with replies mounted under /services/, and
     * tearDown stops it without delay.
     */
    private val server: HttpServer = LocalServer.create().apply {
        createContext("/services/", replies)
        start()
    }

    @After
    fun tearDown() = server.stop(0)

    @Test
    fun theStepsButtonReportsTheStepAndTheScreenCloses() {
        LocalServer.pointApplicationAt(LocalServer.url(server, "/services/"), R.string.server_path_app_server_secured_url)
        val asked = MVAccountFlowStepCompletedRequest()
        // Registers the reply for the step-completed path; asked is later read for the context id
        // and step id the screen sent.
        replies.put(app.getString(R.string.api_path_account_action_step_completed), asked, null)

        val step = HtmlStep("ctx-1", "terms-step", "terms", "Terms", "<p>Accept the terms</p>", "Accept")
        val screen = Robolectric.buildActivity(PaymentAccountActionActivity::class.java,
            Intent(app, PaymentAccountActionActivity::class.java).putExtra("htmlStep", step)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Terms", screen.title)
        val page = screen.findViewById<WebView>(ViewIds.web_view)
        assertTrue(shadowOf(page).lastLoadDataWithBaseURL.data.contains("Accept the terms"))
        val button = screen.findViewById<Button>(ViewIds.action_view)
        assertEquals("Accept", button.text.toString())

        button.performClick()
        // The reply comes back through the server, so the loop drains the main looper every 20 ms
        // until the screen finishes or 30 s pass, instead of idling only once.
        val deadline = System.currentTimeMillis() + 30_000
        while (!screen.isFinishing && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("the screen did not close", screen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(screen).resultCode)
        // asked is read while holding the monitor of replies, the handler the server context was
        // created with.
        synchronized(replies) {
            assertEquals("ctx-1", asked.contextId)
            // Both ids come from the HtmlStep given to the screen: ctx-1 and terms-step.
            assertEquals("terms-step", asked.stepResult.htmlStepResult.stepId)
        }
    }
}
