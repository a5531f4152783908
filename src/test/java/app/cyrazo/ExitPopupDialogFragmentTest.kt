/*
 * Drives a set-up HomeActivity through two back presses and finds the exit popup by its fragment
 * tag after each one. It clicks the popup's dismiss button the first time and its confirm button
 * the second time.
 */
package app.cyrazo

import android.os.Looper
import android.view.View
import com.cytadex.app.home.HomeActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * A back press on the home screen shows the exit popup: its dismiss button keeps the app open, its
 * confirm button hands the press on, and the home screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class ExitPopupDialogFragmentTest {

    /**
     * Idles the main looper first, because dialog fragment transactions run only when the looper
     * does. Returns null when no fragment holds the tag.
     */
    private fun HomeActivity.popup(): ExitPopupDialogFragment? {
        shadowOf(Looper.getMainLooper()).idle()
        return supportFragmentManager.findFragmentByTag("exit_popup_dialog") as ExitPopupDialogFragment?
    }

    @Test
    fun backPressShowsPopupWhoseButtonsStayOrLeave() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

        home.onBackPressedDispatcher.onBackPressed()
        val popup = home.popup()
        assertNotNull("the back press showed no exit popup", popup)
        popup!!.requireView().findViewById<View>(R.id.exit_popup_dismiss).performClick()
        // After dismiss the tag is gone and the activity is not finishing, so the same activity
        // can take the second back press.
        assertNull(home.popup())
        assertFalse(home.isFinishing)

        home.onBackPressedDispatcher.onBackPressed()
        home.popup()!!.requireView().findViewById<View>(R.id.exit_popup_confirm).performClick()
        // Idles again so that any work posted by the confirm click runs before isFinishing is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue("the confirmed exit did not close the home screen", home.isFinishing)
        // The activity's own back-pressed callback is still enabled after the confirmed exit, so
        // confirming does not switch it off.
        assertTrue(home.backPressedCallback.isEnabled)
    }
}
