/*
 * Builds a HomeActivity with Robolectric and shows MetroRevisionMismatchDialog on its fragment
 * manager. It then flushes pending transactions and the main looper so the dialog's view exists.
 * The test reads the labels of the AlertMessageView's direct children, clicks the button that
 * carries the mismatch label, and checks the activity started afterwards and whether the dialog is
 * still added.
 */
package app.metro3

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.cytadex.app.home.HomeActivity
import com.cytadex.design.view.AlertMessageView
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The metro revision mismatch dialog can't be cancelled; its button restarts the app and closes it. */
@RunWith(RobolectricTestRunner::class)
class MetroRevisionMismatchDialogTest {

    @Test
    fun theMismatchDialogShowsItsMessageAndItsButtonRestartsTheApp() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val dialog = MetroRevisionMismatchDialog()
        dialog.show(home.supportFragmentManager, "mismatch")
        // requireView throws until the show transaction has run and the main looper has idled, so
        // both steps must come first.
        home.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isCancelable)
        val view = dialog.requireView() as AlertMessageView
        // Only direct children are searched. Button extends TextView, so the button's label is
        // gathered along with the message.
        val texts = (0 until view.childCount).mapNotNull { (view.getChildAt(it) as? TextView)?.text?.toString() }
        assertTrue(texts.contains(home.getString(R.string.metro_revision_mismatch_message)))
        // Drains activities started while HomeActivity was being set up, so that the next started
        // activity read at 610 is the one that the click started.
        while (shadowOf(home).nextStartedActivity != null) Unit
        (0 until view.childCount).map { view.getChildAt(it) }.filterIsInstance<Button>()
            .first { it.text == home.getString(R.string.metro_revision_mismatch_button) }.performClick()
        ShadowLooper.idleMainLooper()

        val restart = shadowOf(home).nextStartedActivity
        // The mask keeps just NEW_TASK and CLEAR_TASK, so other flags on the restart intent don't
        // affect the check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            restart.flags and (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        assertFalse(dialog.isAdded)
    }
}
