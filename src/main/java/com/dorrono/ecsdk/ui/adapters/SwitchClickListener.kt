/*
 * Dispatches a view click to one of fourteen branches: kinds 0 through 12, plus a fallback for any
 * other value. The primary constructor takes the kind, a target and a single payload, and each
 * branch casts them to the types it needs, so a wrong pairing fails with ClassCastException only
 * when the view is clicked. The secondary constructor fixes the pairing for kind 12. Most branches
 * follow the same order: build a BUTTON_CLICK analytics event with a TYPE string, log it through
 * the target, and then navigate, show a sheet or dismiss a dialog. Kinds 0 and 9 are plain
 * delegations with no event.
 */
package com.dorrono.ecsdk.ui.adapters

import app.analytics3.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.k0_2
import bicycle.BicycleStationBottomSheetDialog
import app.weltelio.WelteLioBottomSheetDialog
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.CytadexBannerAdView
import com.cytadex.app.home.dashboard.contentcardsection.ContentCardPromotionSection
import com.cytadex.app.home.dashboard.contentcardsection.ContentCardPromotionSectionViewModel
import com.cytadex.app.map.DocklessVehicleBottomSheetDialog
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel
import com.cytadex.app.mot.purchase.MotStationActivationAbstractActivity
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.braze.BrazeManager
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.externalpayment.ExternalPaymentMethod
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.purchase.fare.PurchaseTicketsConfirmedActivity
import com.cytadex.ticketing.purchase.itinerary.additions.option.RalvaZoOptionItem
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.validation.receipt.wetech.WeTechTicket
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import itinerary.ItineraryData
import location.StopDistanceComparators
import lanlelin.Endpoint
import app.resources7.TicketUtils
import ralvazo.option.ui.ActionSheetFragment
import ralvazo.option.ui.RalvaZoOptionSheet
import app.util.ActivityLauncher

/**
 * Click listener shared by several screens; [kind] selects the action performed on [target] with [payload].
 */
class SwitchClickListener(@JvmField val kind: Int, @JvmField val target: Any?, @JvmField val payload: Any?) : View.OnClickListener {

    /**
     * Builds a kind 12 listener with the context as target and the intent as payload, which is
     * exactly the pairing that branch 12 casts back.
     */
    constructor(view: CytadexBannerAdView, context: Context, intent: Intent) : this(12, context, intent)

    override fun onClick(v: View?) {
        when (kind) {
            // Delegates to the adapter's static handler with the media holder and the clicked
            // view.
            0 -> ECReportMediaAdapter.onClearMediaClick(target as ECReportMediaAdapter, payload as ECReportMediaAdapter.MediaHolder, v)
            1 -> {
                val section = target as ContentCardPromotionSection
                val state = payload as ContentCardPromotionSectionViewModel.UiState.ShowState
                val contentCardId = state.id
                val contentCardIntent = state.intent
                val contentCardType = state.type
                val contentCardCampaign = state.campaign
                val viewModel = section.viewModel
                // Resolves the lazily created view model
                viewModel.value as ContentCardPromotionSectionViewModel
                val contentCardsManager = BrazeManager.getInstance().contentCardsManager
                // findCard can return null when the content-cards manager no longer holds this id.
                // In that case no click is logged on the card, but the analytics event and the
                // navigation below still happen.
                var card = contentCardsManager.findCard(contentCardId)
                if (card != null) {
                    card.logClick()
                }

                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "dashboard_section_content_card_clicked")
                event.put(AnalyticsAttributeKey.SOURCE, contentCardType)
                // The campaign in the state may be absent, so it is added with putNullable, while
                // the TYPE and SOURCE attributes use put.
                event.putNullable(AnalyticsAttributeKey.CAMPAIGN, contentCardCampaign)
                val analyticsEvent = event.build()
                section.logEventFromFragment(analyticsEvent)

                // Navigation uses the intent carried in the UI state, not one built here.
                section.startActivity(contentCardIntent);
            }
            2 -> {
                var dialog = target as DocklessVehicleBottomSheetDialog
                var builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "location_clicked")
                dialog.logEvent(builder.build())
                // The event is logged before the context check. A click on a dialog that has no
                // context still records the event and then returns without navigating.
                val context = dialog.getContext() ?: return
                val location = payload as LatLonE6
                // A location that cannot be turned into a uri ends the click here, with the event
                // logged but nothing opened.
                val uri = StopDistanceComparators.toUri(LocationDescriptor.fromLatLon(location)) ?: return
                val intent = Intent()
                intent.data = uri
                // The first attempt is limited to this app's own package, so the uri opens inside
                // the app whenever one of its activities handles it.
                intent.setPackage(context.packageName)
                // A null result means no activity in this package handles the uri. The else path
                // clears the package and shows a chooser instead, and both paths dismiss with
                // dismissAllowingStateLoss so the dismissal does not throw if state was already
                // saved.
                if (intent.resolveActivity(context.packageManager) != null) {
                    dialog.startActivity(intent)
                    dialog.dismissAllowingStateLoss()
                } else {
                    intent.setPackage(null)
                    dialog.startActivity(Intent.createChooser(intent, context.getString(R.string.open_file_chooser)))
                    dialog.dismissAllowingStateLoss()
                }
            }

            3 -> {
                var fragment = target as MotContactsFareSummeryFragment
                val exit = payload as MotContactsFareSummeryViewModel.UiState.Exit
                // The main user's and the contacts' activation info are both taken from the Exit
                // state and passed on unchanged.
                fragment.showStatusDetails(exit.mainUserActivationInfo, exit.contactsActivationInfo)
            }

            4 -> {
                var activity = target as MotStationActivationAbstractActivity
                val message = payload as String
                activity.showStatus(message)
            }

            5 -> {
                var activity = target as ExternalPaymentAccountActivity
                val paymentMethodId = (payload as ExternalPaymentMethod).paymentMethodId
                // Only the payment method id is passed on, not the whole ExternalPaymentMethod.
                ExternalPaymentAccountActivity.showDeleteDialog(activity, paymentMethodId)
            }

            6 -> {
                var ticketActions = target as PurchaseTicketsConfirmedActivity.TicketActions
                val ticket = payload as Ticket
                // The activity is reached through the TicketActions object's outer reference, so
                // the ticket details open on that enclosing activity.
                val activity = ticketActions.outer
                activity.showTicketDetails(ticket)
            }

            7 -> {
                val fragment = target as WeTechAlneViaFragment
                val weTechTicket = payload as WeTechTicket

                var analytics = fragment.getAnalytics();
                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
                event.put(AnalyticsAttributeKey.TYPE, "view_ticket_details_clicked");
                // The provider comes from the WeTech ticket's ticketId, the same id that is later
                // passed to createTicketDetailsIntent.
                event.put(AnalyticsAttributeKey.PROVIDER, weTechTicket.ticketId.providerId);
                k0_2.r(event, AnalyticsAttributeKey.ID, weTechTicket.ticketId.id, "build(...)", analytics)

                // The details intent is built from the ticket id alone, with null as its third
                // argument.
                val intent = TicketUtils.createTicketDetailsIntent(fragment.requireContext(), weTechTicket.ticketId, null)
                fragment.startActivity(intent)
            }

            8 -> {
                var endpoint = target as Endpoint
                var itinerary = payload as ItineraryData
                // The fragment used for logging, context and navigation is the one held by the
                // endpoint.
                val fragment = endpoint.fragment
                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "view_all_routes_clicked")
                fragment.logEvent(event.build())
                val context = fragment.requireContext()
                // The trip-plan parameters are rebuilt from the itinerary's origin, destination,
                // time, route type and transit types, so the route list that opens shows the same
                // query.
                var builder = TripPlanParams.Builder()
                builder.origin = itinerary.origin
                builder.destination = itinerary.destination
                builder.time = itinerary.time
                builder.routeType = itinerary.routeType
                builder.setTransitTypes(itinerary.transitTypes)
                val params = builder.build()
                val intent = TripPlannerActivity.buildIntent(context, SuggestRoutesActivity::class.java, params, true)
                fragment.startActivity(intent)
            }

            // Passes the location straight to the dialog, with no analytics event for this kind.
            9 -> (target as BicycleStationBottomSheetDialog).setLocation(payload as LatLonE6)

            10 -> {
                var dialog = target as WelteLioBottomSheetDialog
                var context = payload as Context
                // The context comes from the payload rather than from the dialog, and
                // "download_app" is passed along with it; the dialog is dismissed right after the
                // store is opened.
                dialog.openAppStore(context, "download_app")
                dialog.dismissAllowingStateLoss()
            }

            11 -> {
                var actionSheetFragment = target as ActionSheetFragment
                var item = payload as RalvaZoOptionItem
                // The selected item is sent to the new sheet together with the action sheet's
                // current option.
                val additionOption = actionSheetFragment.option
                val args = Bundle()
                // The keys "ralvaZo" and "selectedItem" are the argument names the new
                // RalvaZoOptionSheet receives; renaming them here alone would leave its
                // arguments unmatched.
                args.putParcelable("ralvaZo", additionOption)
                args.putParcelable("selectedItem", item)
                val fragment = RalvaZoOptionSheet()
                fragment.arguments = args
                // The sheet is shown on the action sheet's child fragment manager, so it is nested
                // under that fragment, under the tag "trip_addition_picker_dialog_fragment".
                fragment.show(actionSheetFragment.childFragmentManager, "trip_addition_picker_dialog_fragment")

            }

            12 -> {
                val context = target as Context

                var event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                event.put(AnalyticsAttributeKey.TYPE, "go_ad_free_clicked")
                // The event is added through the context before the intent is started, so it is
                // recorded even when startActivitySafely cannot launch the intent.
                context.addEventToContext(event.build())

                ActivityLauncher.startActivitySafely(context, payload as Intent)
            }

            else -> {
                // Reached for any kind not matched above, including negative values.
                var activationScreen = target as ActivationScreen
                var ticket = payload as Ticket
                // The cancel action is logged against the ticket before the screen is dismissed.
                activationScreen.logAction(ticket, "cancel_clicked");
                activationScreen.dismissAllowingStateLoss();
            }
        }
    }
}
