/*
 * Tests of the feedback form's send button against a local help center server that answers from
 * stubs/example-server. openForm writes the help center address into the application's meta-data
 * before building the form. pickType clicks the type row, builds the picker from the intent it
 * started, clicks a category and passes the picker's result back. One test checks the errors send
 * shows, in order, with nothing sent; the other fills every field and checks the recorded POST and
 * the success toast.
 */
package com.cytadex.app.help.feedback

import android.os.Looper
import android.widget.ExpandableListView
import android.widget.TextView
import com.cytadex.app.CytadexAppApplication
import com.passportparking.mobile.transit.jta.R
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import standin.AppServerStandIn
import testing.StoredUserApplication
import zendesk.core.Zendesk

/**
 * The feedback form, as the rate-us sheet opens it: send checks that a type is picked and a name given, and, once
 * they are, files the feedback at the help center (the start command's stand-in, with the example's answers).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = StoredUserApplication::class)
class FeedbackFormActivityTest {

    private val app = RuntimeEnvironment.getApplication() as CytadexAppApplication
    /**
     * Answers from the files under stubs/example-server and records each request it is asked in
     * asked.
     */
    private val server = AppServerStandIn(Paths.get("stubs/example-server"))

    @After
    fun stop() {
        server.stop()
        // The SDK keeps its address for the process: forget the stand-in's.
        Zendesk.INSTANCE.init(app, null, "", "")
    }

    private fun openForm(): FeedbackFormActivity {
        // The meta-data is changed on the package info the package manager hands out, before the
        // activity is built.
        val info = shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!
        info.metaData = (info.metaData ?: android.os.Bundle()).apply {
            // The JSON gives the base URL of the zendesk path on the local server and fixed app
            // and client ids.
            putString("com.cytadex.zendesk.config", """{"url":"${server.base("zendesk")}","app_id":"app","client_id":"client"}""")
        }
        // RateUs is what the second test finds as the request's subject.
        return Robolectric.buildActivity(FeedbackFormActivity::class.java, FeedbackFormActivity.createIntent(app, "RateUs")).setup().get()
    }

    /** Picks the type on the picker that the form's type row opens, and hands its answer back. */
    private fun pickType(form: FeedbackFormActivity, category: Int) {
        form.typeHeader.performClick()
        val started = shadowOf(form).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(FeedbackTypeSelectionActivity::class.java, started.intent).setup().get()
        val list = picker.findViewById<ExpandableListView>(R.id.feedback_type_list)
        // Position 1 is the app problem type, as the first test asserts; the picker finishes on
        // the click.
        list.performItemClick(null, category, list.getItemIdAtPosition(category))
        assertTrue(picker.isFinishing)
        // Hands the picker's result code and data to the form, as the system would once the picker
        // finished.
        shadowOf(form).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
    }

    @Test
    fun sendChecksTheTypeFirstThenTheName() {
        val form = openForm()
        form.emailInput.setText("ann.rivers@example.com")
        form.feedbackInput.setText("The app froze")

        form.findViewById<TextView>(R.id.feedback_send).performClick()
        // With no type picked, the error shows on the type row and the name is not checked yet.
        assertEquals(app.getString(R.string.feedback_form_type_error), form.typeHeader.subtitle.toString())
        assertEquals(null, form.nameLayout.error)

        pickType(form, 1)
        assertEquals(FeedbackType.APP_PROBLEM, form.feedbackType)
        form.findViewById<TextView>(R.id.feedback_send).performClick()
        // Once a type is picked, the empty name is the next error.
        assertEquals(app.getString(R.string.feedback_form_required_empty), form.nameLayout.error)
        // Neither failed send reached the server.
        assertTrue(server.asked.isEmpty())
    }

    @Test
    fun aCheckedFeedbackIsFiledAtTheHelpCenter() {
        val form = openForm()
        pickType(form, 1)
        form.nameInput.setText("Ann Rivers")
        form.emailInput.setText("ann.rivers@example.com")
        form.feedbackInput.setText("The app froze")

        form.findViewById<TextView>(R.id.feedback_send).performClick()
        val deadline = System.currentTimeMillis() + 30_000
        // Waits up to 30 s for the form to finish; the failure message lists what the server was
        // asked.
        while (!form.isFinishing) {
            check(System.currentTimeMillis() < deadline) { "not sent after 30 s: asked ${server.asked}" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single fails unless exactly one recorded request is the POST to the requests endpoint.
        val sent = server.asked.single { it.startsWith("POST /zendesk/api/v2/requests.json ") }
        // Each fragment must appear in that request: subject, body, name, email and two field
        // values.
        listOf("\"subject\":\"RateUs\"", "\"body\":\"The app froze\"", "\"name\":\"Ann Rivers\"",
            "\"email\":\"ann.rivers@example.com\"", "\"value\":\"app\"", "\"value\":\"app_problem\"").forEach {
            assertTrue("$it in $sent", sent.contains(it))
        }
        assertEquals(app.getString(R.string.feedback_form_success), ShadowToast.getTextOfLatestToast())
    }
}
