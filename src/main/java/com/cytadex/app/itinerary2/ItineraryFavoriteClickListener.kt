/*
 * Handles the favorite-route toggle on the itinerary screen. The button's activated flag picks the
 * branch: when it is activated the route is removed and a toast is shown, and otherwise the view
 * model tries to add the route. Every click disables the button, and only the limit-reached branch
 * turns it back on here. Removals and definite add results each record a button-click analytics
 * event.
 */
package com.cytadex.app.itinerary2

import app.analytics3.AnalyticsEvent
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.passportparking.mobile.transit.jta.R
import dialog.AlertDialogFactory
import favorite.route.dialog.FavoriteRouteAddedDialogFragment
import app.marketing.MarketingEvent

class ItineraryFavoriteClickListener(private val activity: ItineraryActivity2) : View.OnClickListener {

    override fun onClick(button: View) {
        val analyticsRecorder = activity.analyticsRecorder
        button.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
        // Disabling the button before calling the view model keeps a second tap from firing a
        // duplicate add or remove.
        button.isEnabled = false
        if (button.isActivated) {
            activity.viewModel.removeFavoriteRoute()
            // remove favorite
            Toast.makeText(activity.baseContext, activity.baseContext.getString(R.string.favorite_routes_removed), Toast.LENGTH_SHORT).show()
            analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).put(AnalyticsAttributeKey.TYPE, "remove_favorite_route_from_itinerary").build())
        } else {
            val favoriteAdded = activity.viewModel.addFavoriteRoute()
            // A null result returns before any dialog, analytics or marketing event is sent, and
            // the button stays disabled.
            if (favoriteAdded == null) {
                // Do not do the analytics yet
                return
            }
            if (favoriteAdded) {
                FavoriteRouteAddedDialogFragment().show(activity.supportFragmentManager, "favorite_route_added_dialog_tag")
            } else {
                // A false result means the favorite limit was reached, so the activity reports the
                // limit dialog as content shown before the dialog is built.
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).put(AnalyticsAttributeKey.TYPE, "favorite_route_limit_dialog").build().also { activity.onLegActionClick(it) }
                AlertDialogFactory.ConfirmationDialogBuilder(activity).also { builder ->
                    builder.setTag("favorite_route_limit_dialog_tag")
                    builder.setTitle(R.string.favorite_routes_limit_error_title)
                    builder.setMessage(R.string.favorite_routes_limit_error_message)
                    builder.setPositiveButton(R.string.got_it)
                    builder.build().show(activity.supportFragmentManager, "favorite_route_limit_dialog_tag")
                }
                button.isEnabled = true
            }
            analyticsRecorder.addEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).put(AnalyticsAttributeKey.TYPE, "add_favorite_route_from_itinerary").build())
            // Tracked for both true and false add results, but not for removals.
            MarketingEvent.Builder("add_favorite_route_tap").track(activity)
        }
    }
}
