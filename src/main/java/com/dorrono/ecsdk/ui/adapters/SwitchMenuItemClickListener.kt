/*
 * Handles menu item clicks through a kind-selected branch: kinds 0, 1 and 2, plus a fallback for
 * every other value. The target and payload are cast per branch. Branches 1, 2 and the fallback
 * return true, which tells Android the click was consumed, while kind 0 returns whatever the
 * adapter's helper returns. Kind 1 logs an event, queues removal of a favorite route on the IO
 * executor and shows a toast. Kind 2 opens a confirmation dialog that carries the chosen
 * certificate's id. The fallback shows details for a search result.
 */
package com.dorrono.ecsdk.ui.adapters

import app.analytics3.AnalyticsEvent
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.dashboard.FavoriteRoutesSectionFragment
import com.cytadex.app.tod.FavoriteRouteSyncCallable
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview
import com.cytadex.search.SearchAction
import com.cytadex.search.SearchLocationActivity
import com.cytadex.tripplanner.TripPlannerRoute
import com.passportparking.mobile.transit.jta.R
import dialog.AlertDialogFactory
import search.SearchLocationItem

/**
 * Menu item listener shared by several screens; [kind] selects the action performed on [target] with [payload].
 */
class SwitchMenuItemClickListener(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean = when (kind) {
        // The helper's return value becomes this listener's result, so the helper decides whether
        // the menu click is consumed.
        0 -> ECThreadListAdapter.onSaveMenuItemClick(target as ECThreadListAdapter.ViewHolder, payload as View, item)
        1 -> {
            val fragment = target as FavoriteRoutesSectionFragment
            val favorite = payload as FavoriteRoute
            var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
            event.put(AnalyticsAttributeKey.TYPE, "remove_favorite_route_clicked")
            fragment.logEvent(event.build())
            val favoritesManager = fragment.favoriteRoutesSource
            // A null favoriteRoutesSource skips the removal entirely, but the toast below still
            // reports success.
            if (favoritesManager != null) {
                // The favorite's item must be a TripPlannerRoute; any other type throws here,
                // after the event has been logged.
                var tripPlannerRoute = favorite.item as TripPlannerRoute
                if (favoritesManager.findRoute(tripPlannerRoute.id) != null) {
                    // Tasks.call runs the callable on the IO executor. The returned Task is not
                    // awaited, so the toast shows before the removal completes and whether it
                    // fails is not observed here.
                    Tasks.call(CytadexExecutors.IO, FavoriteRouteSyncCallable(2, favoritesManager, tripPlannerRoute.id))
                }
            }
            // The toast is shown in every case, including when the route was not found.
            Toast.makeText(fragment.requireContext(), fragment.requireContext().getString(R.string.favorite_routes_removed), Toast.LENGTH_SHORT).show()
            true
        }

        2 -> {
            var adapter = target as PaymentAccountCertificatesFragment.CertificatesAdapter
            var certificate = payload as PaymentAccountCertificatePreview
            var fragment = adapter.outer

            var builder = AlertDialogFactory.ConfirmationDialogBuilder(fragment.requireContext())
            builder.setTag("remove_certificate_dialog_tag")
            builder.setTitle(R.string.payment_my_card_remove_confirm_title)
            builder.setMessage(R.string.payment_my_card_remove_confirm_message)
            builder.setPositiveButton(R.string.payment_my_card_remove_confirm_yes)
            builder.setNegativeButton(R.string.payment_my_card_remove_confirm_no)
            // The certificate id is stored in the dialog's arguments under "certificate_id_tag",
            // so the dialog carries which certificate the user picked.
            builder.args.putString("certificate_id_tag", certificate.id)
            // The dialog is shown on the enclosing fragment's child fragment manager under
            // "REMOVE_CERTIFICATE_DIALOG_TAG", which is separate from the tag set on the builder.
            builder.build().show(fragment.childFragmentManager, "REMOVE_CERTIFICATE_DIALOG_TAG")
            true
        }

        else -> {
            (target as SearchLocationActivity).showItemDetails(payload as SearchLocationItem, SearchAction.SHOW_DETAILS, 0, null)
            // The click is reported as consumed regardless of what showItemDetails does.
            true
        }
    }
}
