/*
 * Routes clicks from many screens through one View.OnClickListener: the int action picks a branch,
 * and target and argument are cast to the types that branch expects. Most branches forward
 * straight to a method on the target. Three branches build a BUTTON_CLICK analytics event before
 * they navigate or show a dialog, and one hides a banner and writes to shared preferences. The
 * three fields are set once at construction, so an instance always runs the same branch. A wrong
 * target or argument type fails with ClassCastException only on click, not when the listener is
 * built.
 */
package com.cytadex.app.gcm.popup.rate

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import app.marketing.MarketingEvent

import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.UiConfiguration2
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.PackageSection
import com.cytadex.app.home.dashboard.suggestions.itinerary.ItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.line.LinesSuggestionFragment
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.app.reports.list.ReportsListActivity
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.commons.utils.AppDeepLink
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.dordenex.ServiceAlert
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity

import app.analytics3.AnalyticsEvent

import metro.ChooseTransitLegDialogFragment

import op.BaseDocklessLegView

import config.AppConfiguration

import app.wallet.WalletHomeFragment

/** Shared click listener; [action] selects which handler runs for [target] and [argument]. */
class RateActionClickListener(@JvmField val action: Int, @JvmField val target: Any, @JvmField val argument: Any) : View.OnClickListener {

    /**
     * Dashboard form: it always selects action 1 and passes the UI configuration on as the
     * argument.
     */
    constructor(dashboardFragment: DashboardFragment, appConfiguration: AppConfiguration, uiConfiguration: UiConfiguration2) : this(1, dashboardFragment, uiConfiguration)

    override fun onClick(v: View) {
        when (action) {
            // Action 0 calls a static handler that gets the target view, the dialog fragment and
            // the clicked view v.
            0 -> RateUsBottomSheetDialogFragment.onButtonClick(target as View, argument as RateUsBottomSheetDialogFragment, v)
            1 -> (target as DashboardFragment).onConfigurationClick(v, argument as UiConfiguration2)
            2 -> {
                (target as PackageSection).onSectionClicked(argument as Intent)
            }
            // Action 3 opens a suggested itinerary. When the fragment has no context, the click
            // does nothing, not even analytics.
            3 -> {
                val fragment = target as ItinerarySuggestionFragment
                val itinerary = argument as Itinerary
                val context = fragment.context
                if (context != null) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "suggested_itinerary")
                    builder.putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_route")
                    // Source and selectedIndex are read from the fragment's card info at click
                    // time, not when the listener was created.
                    builder.putString(AnalyticsAttributeKey.SOURCE, fragment.getCardInfo().source)
                    builder.putString(AnalyticsAttributeKey.ID, itinerary.id)
                    builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, fragment.getCardInfo().selectedIndex)
                    fragment.reportEvent(builder.build())
                    MarketingEvent.Builder("smart_card_tap").submit(context)
                    context.startActivity(ItineraryActivity2.createStartIntent(context, itinerary, true, null, false))
                }
            }
            // Action 4 opens a suggested line: the fragment comes from the adapter's `this$0`, and
            // the line's serverId is both logged as LINE_GROUP_ID and passed to
            // LineDetailActivity.
            4 -> {
                val adapter = target as LinesSuggestionFragment.LinesAdapter
                val serverId = (argument as SearchLineItem).serverId
                val fragment = adapter.`this$0`
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "suggested_line")
                builder.putString(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_lines")
                builder.putString(AnalyticsAttributeKey.SOURCE, fragment.getLinesCardInfo().source)
                builder.putServerId(AnalyticsAttributeKey.LINE_GROUP_ID, serverId)
                builder.putInt(AnalyticsAttributeKey.SELECTED_INDEX, fragment.getLinesCardInfo().selectedIndex)
                fragment.reportEvent(builder.build())
                // requireContext throws if the fragment is not attached, and the analytics event
                // has already been reported by then.
                val context = fragment.requireContext()
                MarketingEvent.Builder("smart_card_tap").submit(context)
                fragment.startActivity(LineDetailActivity.createStartIntent(context, serverId, null, null, null))
            }
            5 -> {
                val ticket = argument as Ticket
                (target as PurchaseTicketConfirmedActivity).openTicket(ticket)
            }
            // Action 6, like the default branch, only starts the Intent given as argument from its
            // target.
            6 -> {
                (target as TicketDetailsActivity).startActivity(argument as Intent)
            }
            // Action 7 offers another line for a multi-line leg. It does nothing when the card has
            // no listener, and it throws if the listener is not an ItineraryStepsBaseActivity.
            7 -> {
                val card = target as SingleLegCard
                val multiTransitLinesLeg = argument as MultiTransitLinesLeg

                val listener = card.listener
                if (listener != null) {
                    val activity = listener as ItineraryStepsBaseActivity
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "change_line_clicked")
                    // The count is the size of the leg's alternatives list, so three candidate
                    // lines give 3.
                    builder.putInt(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, multiTransitLinesLeg.alternatives.size)
                    activity.submitEvent(builder.build())
                    val bundle = Bundle()
                    // The leg reaches the dialog as a Parcelable in its arguments Bundle, stored
                    // under "multiTransitLinesLeg".
                    bundle.putParcelable("multiTransitLinesLeg", multiTransitLinesLeg)
                    val dialog = ChooseTransitLegDialogFragment()
                    dialog.arguments = bundle
                    dialog.show(activity.supportFragmentManager, "choose_primary_transit_leg_dialog_tag")
                }
            }
            // Action 8 leaves the Context to the view: runAction supplies the context the deep
            // link navigates with.
            8 -> {
                val link = argument as AppDeepLink
                (target as BaseDocklessLegView).runAction { context -> link.navigate(context) }
            }
            // Action 9 dismisses the real-time help banner, and the argument must be a Context for
            // the preferences write.
            9 -> {
                val fragment = target as LineDetailFragment
                val context = argument as Context

                fragment.realTimeHelpBanner.visibility = View.GONE
                val event = TrackingEvent.REAL_TIME_HELP_BANNER
                // Stores the event's maxOccurrences under its prefsKey in the private
                // "events_tracker_store" file. apply() writes asynchronously.
                context.getSharedPreferences("events_tracker_store", Context.MODE_PRIVATE).edit()
                    .putInt(event.prefsKey, event.maxOccurrences).apply()
                fragment.reportEvent(AnalyticsEvent(AnalyticsEventKey.RT_HELP_BANNER_DISMISS_CLICKED))
            }
            10 -> (target as ActivationScreen).activateTicket(argument as Ticket)
            // Action 11 passes the tapped ServiceAlert to the activity held in the adapter's
            // `this$0`.
            11 -> {
                val adapter = target as ReportsListActivity.ReportsListAdapter
                val alert = argument as ServiceAlert
                adapter.`this$0`.onServiceAlertClick(alert)
            }
            else -> {
                (target as WalletHomeFragment).startActivity(argument as Intent)
            }
        }
    }
}
