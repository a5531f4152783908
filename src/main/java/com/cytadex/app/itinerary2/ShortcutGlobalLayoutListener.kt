/*
 * Runs once, after the first global layout of the itinerary screen, to decorate the shortcut
 * action. It swaps in and starts an animated icon when the menu item is visible and the tracking
 * condition holds. It then shows the shortcut genie anchored to the action view, provided that
 * view is visible.
 */
package com.cytadex.app.itinerary2

import android.view.MenuItem
import android.view.View
import android.view.ViewTreeObserver
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.genies.Genie
import com.passportparking.mobile.transit.jta.R
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat as AnimatedVectorHelper
import genies.GenieController

class ShortcutGlobalLayoutListener(private val viewTreeObserver: ViewTreeObserver, private val menuItem: MenuItem, private val activity: ItineraryActivity2) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // The listener is removed first, so later layout passes don't restart the animation or
        // show the genie again.
        viewTreeObserver.removeOnGlobalLayoutListener(this)

        //show animation on shortcut icon if needed
        if (menuItem.isVisible && TrackingCondition.SUPPRESS_ITINERARY_SHORTCUT_ANIMATION.isValid(activity)) {
            val icon = AnimatedVectorHelper.create(activity, R.drawable.anim_shortcut)!!
            menuItem.icon = icon
            icon.start()
        }

        val anchorView = activity.findViewById<View>(R.id.shortcut_screen_action)
        if (anchorView != null && anchorView.visibility == View.VISIBLE) {
            GenieController.instance.show(Genie.SHORTCUT_ITINERARY, anchorView, activity, 0, 0)
        }
    }
}
