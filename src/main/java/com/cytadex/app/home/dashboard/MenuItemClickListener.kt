/*
 * Handles a menu item click by branching on an integer kind and casting the target and payload to
 * the types that kind expects. Kind 0 opens the favorite route rename dialog for a section
 * fragment. Every other kind logs a click and opens the shortcut bottom sheet from an itinerary
 * activity. Both branches return true, so the click is always reported as handled.
 */
package com.cytadex.app.home.dashboard

import app.adapters.MultiFunctionAdapter
import app.analytics3.AnalyticsEvent
import android.os.Bundle
import android.view.MenuItem
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.shrotcuts.getLayoutRes
import com.cytadex.app.tracking.TrackingCondition
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import config.AppConfiguration

class MenuItemClickListener(
    val kind: Int,
    val target: Any,
    val payload: Any,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem) = when (kind) {
        KIND_EDIT_ROUTE -> {
            // These casts throw if the caller pairs this kind with any other target or payload
            // type.
            val fragment = target as FavoriteRoutesSectionFragment
            val route = payload as FavoriteRoute
            fragment.submitEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).withAttribute(
                    AnalyticsAttributeKey.TYPE,
                    "edit_favorite_route_clicked"
                ).build()
            )
            val dialog = EditFavoriteRouteDialogFragment()
            // The key must match the one the dialog reads. Showing the dialog on the section's
            // child manager makes the section its parent fragment, which is where the dialog sends
            // the edited name.
            dialog.arguments = Bundle(1).apply { putParcelable("favoriteRoute", route) }
            dialog.show(fragment.childFragmentManager, "edit_favorite_route_dialog")
            true
        }

        else -> {
            val activity = target as ItineraryActivity2
            val configuration = payload as AppConfiguration
            val analyticsRecorder = activity.analyticsRecorder
            MultiFunctionAdapter.logAnalyticsEvent(
                AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                AnalyticsAttributeKey.TYPE,
                "shortcut_menu_button_clicked",
                "build(...)",
                analyticsRecorder
            )
            TrackingCondition.SUPPRESS_ITINERARY_SHORTCUT_ANIMATION.mark(activity)
            // The layout given to the sheet is chosen from the configuration passed as payload.
            ShortcutBottomSheetDialogFragment.Launcher.show(activity, getLayoutRes(configuration))
            true
        }
    }

    companion object {
        private const val KIND_EDIT_ROUTE = 0
    }
}
