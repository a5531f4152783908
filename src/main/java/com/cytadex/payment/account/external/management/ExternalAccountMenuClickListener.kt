/*
 * Handles a menu item click by branching on the action given at construction. Action 0 treats the
 * host as an ExternalPaymentAccountActivity, records a logout click and shows a disconnect
 * confirmation dialog. Any other action treats it as an ItineraryCompareOnMapActivity, records a
 * zoom click and refits the map to the listed items. Both branches report the click as consumed.
 */
package com.cytadex.payment.account.external.management

import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder
import android.view.MenuItem
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.extension.addEventToContext
import dialog.AlertDialogFactory.ConfirmationDialogBuilder
import app.resources7.DrawableIds
import app.resources.StringIds

class ExternalAccountMenuClickListener(
    private val activity: CytadexBaseComponentActivity,
    private val action: Int,
) : MenuItem.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only 0 selects the logout branch; every other value, negative ones included, falls to
        // the map branch.
        when (action) {
            0 -> {
                // The cast throws ClassCastException if the activity passed in does not match the
                // action.
                val account = activity as ExternalPaymentAccountActivity
                val event = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    addAttribute(AnalyticsAttributeKey.ID, account.getAnalyticsId())
                    addAttribute(AnalyticsAttributeKey.TYPE, "logout_clicked")
                }.build()
                // The logout event goes through the addEventToContext extension, while the map
                // branch uses the activity's own sendAnalyticsEvent.
                account.addEventToContext(event)

                ConfirmationDialogBuilder(account).apply {
                    setTag("logout_dialog_fragment_tag")
                    setImage(DrawableIds.img_empty_warning, false)
                    setTitle(StringIds.payment_my_account_services_disconnect_popup_title)
                    setMessage(StringIds.payment_my_account_services_disconnect_popup_message)
                    setPositiveButton(StringIds.payment_my_account_services_disconnect_popup_yes)
                    setNegativeButton(StringIds.payment_my_account_services_disconnect_popup_no)
                }.build().also { it.show(account.supportFragmentManager, "LOGOUT_DIALOG_FRAGMENT_TAG") }
                return true
            }
            else -> {
                val itineraryActivity = activity as ItineraryCompareOnMapActivity
                itineraryActivity.fitMapOnSelect = false

                val event = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    addAttribute(AnalyticsAttributeKey.TYPE, "zoom_start_clicked")
                }.build()

                itineraryActivity.sendAnalyticsEvent(event)

                // The bounds are recomputed from every item currently in the adapter, together
                // with the activity's current mapBounds.
                itineraryActivity.getCompareController().updateBounds(itineraryActivity.adapter.items, itineraryActivity.mapBounds)
                return true
            }
        }
    }
}
