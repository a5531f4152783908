/*
 * Drives the wait dialog helpers of CytadexBaseComponentActivity on a test activity and reads the
 * dialog back from the fragment manager by its tag. Every read first idles the main looper, since
 * the fragment transactions the helpers commit run there.
 */
package com.cytadex.extension

import android.os.Looper
import android.widget.TextView
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.design.view.ProgressView
import com.passportparking.mobile.transit.jta.R
import dialog.WaitDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Overrides the resumed and started checks to true, so the activity counts as visible whenever the
 * helpers run.
 */
class WaitingScreen : CytadexBaseComponentActivity() {
    override fun isActivityResumed() = true
    override fun isStarted() = true
}

@RunWith(RobolectricTestRunner::class)
class WaitDialogTest {

    private fun waitDialog(activity: WaitingScreen): WaitDialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return activity.supportFragmentManager.findFragmentByTag("WAIT_DIALOG_FRAGMENT") as WaitDialogFragment?
    }

    /**
     * Takes the second child of the ProgressView as the message text, so it depends on that layout
     * order.
     */
    private fun shownText(dialog: WaitDialogFragment): CharSequence =
        (dialog.requireView().findViewById<ProgressView>(R.id.loading_view).getChildAt(1) as TextView).text

    @Test
    fun waitDialogShowsItsMessageIsReusedForANewOneAndIsDismissed() {
        val activity = Robolectric.buildActivity(WaitingScreen::class.java).setup().get()

        activity.showLoadingWaitDialog()
        val dialog = waitDialog(activity)!!
        assertEquals(activity.getText(R.string.loading).toString(), shownText(dialog).toString())

        activity.showWaitDialog("Paying")
        // The same fragment instance now shows the new message; no second dialog is added.
        assertSame(dialog, waitDialog(activity))
        assertEquals("Paying", shownText(dialog).toString())

        activity.dismissWaitDialog()
        assertNull(waitDialog(activity))
    }
}
