/*
 * Opens the rate sheet over a home activity and waits until its bottom bar is numbered. It then
 * clicks a low rating, a high rating and the store button, checking which animator child shows and
 * what the store click starts and stores.
 */
package com.cytadex.app.gcm.popup.rate

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import com.cytadex.app.home.HomeActivity
import com.passportparking.mobile.transit.jta.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The rate-us sheet, shown by class name as the Braze in-app message helper shows it for the
 * "nps_rating" flow: a low rating thanks the user, a high one offers the store, whose button records
 * the user's store rating and opens the app's store page.
 */
@RunWith(RobolectricTestRunner::class)
class RateUsBottomSheetDialogFragmentTest {

    @Test
    fun aHighRatingOffersTheStoreWhoseButtonOpensTheAppsStorePage() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The fragment factory builds the sheet from its class name, which needs a no-argument
        // constructor and returns the base type, hence the cast.
        val fragment = home.supportFragmentManager.fragmentFactory.instantiate(home.classLoader,
            "com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment") as DialogFragment
        fragment.arguments = Bundle(1).apply { putString("source", "braze") }
        fragment.show(home.supportFragmentManager, "rating_fragment")
        // Runs the show transaction now, so requireView works on the next lines.
        home.supportFragmentManager.executePendingTransactions()

        val animator = fragment.requireView().findViewById<ViewAnimator>(R.id.view_animator)
        val bottomBar = animator.getChildAt(0).findViewById<ViewGroup>(R.id.rate_us_bottom_bar)
        // Polls up to 2000 times, 5 ms apart (about 10 s), for the first bottom button to read 6.
        // The loop ends quietly if it never does.
        for (i in 0 until 2000) {
            // The buttons are numbered once the configuration has come.
            if (bottomBar.getChildAt(0).let { (it as android.widget.Button).text.toString() == "6" }) break
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        // The fourth top-bar button leads to the thank-you child and the fourth bottom-bar button
        // to the store child.
        animator.getChildAt(0).findViewById<ViewGroup>(R.id.rate_us_top_bar).getChildAt(3).performClick()
        assertEquals(RateUsBottomSheetDialogFragment.THANK_YOU_INDEX, animator.displayedChild)
        bottomBar.getChildAt(3).performClick()
        assertEquals(RateUsBottomSheetDialogFragment.IN_STORE_INDEX, animator.displayedChild)

        animator.getChildAt(RateUsBottomSheetDialogFragment.IN_STORE_INDEX).findViewById<android.view.View>(R.id.rate_button).performClick()
        val opened = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // The store URI is built from the package name, so it matches whichever application id
        // runs the test.
        assertEquals(Uri.parse("market://details?id=" + home.packageName), opened.data)
        val actions = home.getSharedPreferences("user_actions", Context.MODE_PRIVATE)
        // This loop sleeps without idling the looper, so it only sees a write already made or one
        // made on another thread.
        for (i in 0 until 2000) {
            if (actions.getBoolean("RATE_ON_STORE", false)) break
            Thread.sleep(5)
        }
        assertTrue("the store rating is recorded", actions.getBoolean("RATE_ON_STORE", false))
    }
}
