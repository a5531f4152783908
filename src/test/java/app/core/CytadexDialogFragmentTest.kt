/*
 * Shows FavoriteRouteAddedDialogFragment over HomeActivity and checks that it is started and
 * showing. It then clicks the got-it button and checks that the fragment stops and leaves the
 * fragment manager.
 */
package app.core

import android.content.Intent
import android.widget.Button
import com.cytadex.app.home.HomeActivity
import com.passportparking.mobile.transit.jta.R
import favorite.route.dialog.FavoriteRouteAddedDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class CytadexDialogFragmentTest {

    @Test
    fun theFavoriteRouteAddedDialogShowsOverAScreenAndItsButtonDismissesIt() {
        val home = Robolectric.buildActivity(HomeActivity::class.java, Intent()).setup().get()
        val dialog = FavoriteRouteAddedDialogFragment()
        dialog.show(home.supportFragmentManager, "favorite_route_added_dialog_tag")
        // show only schedules the transaction. Executing it and idling the main looper lets the
        // dialog attach and appear before the checks.
        home.supportFragmentManager.executePendingTransactions()
        ShadowLooper.idleMainLooper()

        assertTrue(dialog.isStarted)
        assertTrue(dialog.requireDialog().isShowing)
        dialog.requireDialog().findViewById<Button>(R.id.got_it_button).performClick()
        ShadowLooper.idleMainLooper()

        assertFalse(dialog.isStarted)
        assertNull(home.supportFragmentManager.findFragmentByTag("favorite_route_added_dialog_tag"))
    }
}
