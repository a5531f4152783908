/*
 * Routes taps from many screens through one View.OnClickListener. The type value chosen at
 * construction picks a branch in onClick. That branch casts owner to the screen or helper that
 * reacts, and payload to the data the tap refers to. Many branches log a BUTTON_CLICK analytics
 * event with a TYPE attribute, then open an activity or call back into the owner. Each type needs
 * an owner and payload of the exact classes its branch casts to. A mismatch only throws
 * ClassCastException when the view is clicked, not when the listener is built.
 */
package com.cytadex.app.actions

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import androidx.compose.foundation.lazy.layout.d1_2
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.cytadex.CytadexActivity
import com.cytadex.CytadexApplication
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.home.dashboard.DashboardFragment2
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.linedetail.ui.SelectFavoriteLineStopsActivity
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.purchase.MotQrCodeScanActivity
import com.cytadex.app.mot.purchase.MotStationExitActivationActivity
import com.cytadex.app.mot.purchase.PurchaseCallbackDispatcher
import com.cytadex.app.offers.OffersActivity
import com.cytadex.app.selvoro.CrowdednessSection
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.extension.addEventToContext
import com.cytadex.extension.logEventFromFragment
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.map.collections.category.types.BicycleStationMetadata
import com.cytadex.fentetix.purchase.step.FenteTixPurchaseStep
import com.cytadex.fentetix.purchase.step.qrcode.DaldeNexStep
import com.cytadex.fentetix.purchase.step.qrcode.DaldeNexStepResult
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.activation.BaseTicketActivationActivity
import com.cytadex.ticketing.purchase.extrainfo.split.PurchaseSplitActivity
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.purchase.fare.PurchaseTicketsConfirmedActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.util.time.CongestionLevel
import com.cytadex.view.cc.CreditCardFormView
import com.passportparking.mobile.transit.jta.R
import app.analytics3.AnalyticsEvent
import bikestation.BicycleStationDialog
import app.collections3.CollectionUtils2
import app.core.StringIds
import eventutil.EventHelper
import itinerary.leg.ui.BaseItineraryLegView
import pp.WaitToTransitLegView
import links.LinkUtils
import app.marketing.MarketingEvent
import motride.MotRideFragment
import daldenex.DaldeNexFragment
import ui.recycler.SparseViewHolder
import split.SplitListener
import util.ActivityLauncher

import java.util.Collections

/**
 * All three values are fixed at construction, so one instance behaves the same on every click of
 * the view it is attached to.
 */
public class ActionClickListener(public val type: Int, public val owner: Any, public val payload: Any) : View.OnClickListener {
    /**
     * The clicked view is used only by type 14 for haptic feedback. Every other branch works
     * solely from owner and payload.
     */
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val helper = owner as PayFabHelper
                val intent = payload as Intent

                val host = helper.host
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "pay_fab_clicked")
                val event = builder.build()
                val fragment = host.fragment
                // The event goes through the fragment when the host has one, otherwise through its
                // activity. If neither exists the event is dropped, but the intent below is still
                // started.
                if (fragment != null) {
                    fragment.logEventFromFragment(event)
                } else {
                    val activity = host.activity
                    if (activity != null) {
                        activity.addEventToContext(event)
                    }
                }

                // Starts from the host's context whichever path logged the event.
                ActivityLauncher.start(host.context, intent)
            }
            1 -> {
                val dashboardFragment = owner as DashboardFragment2
                val route = payload as FavoriteRoute

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putString(AnalyticsAttributeKey.TYPE, "favorite_route_dashboard_section_clicked")
                // The click is reported before the trip parameters are built, so it is logged even
                // if the cast below throws.
                dashboardFragment.reportEvent(eventBuilder.build())

                val builder = TripPlanParams.Builder()
                // The favorite's value must be a TripPlannerRoute; a favorite holding any other
                // kind of value throws here.
                val plannerRoute = route.value as TripPlannerRoute
                builder.origin = plannerRoute.origin
                builder.destination = plannerRoute.destination
                builder.intermediateRoute = plannerRoute.intermediateRoute
                // Only origin, destination and intermediate route are copied from the favorite;
                // every other parameter keeps the builder's default.
                val tripPlanParams = builder.build()

                // requireContext throws if the fragment is no longer attached when the tap
                // arrives.
                dashboardFragment.startActivity(TripPlannerActivity.createStartIntent(dashboardFragment.requireContext(), SuggestRoutesActivity::class.java, tripPlanParams, true))
            }
            2 -> {
                val activity: CytadexActivity = owner as MotQrCodeScanActivity
                // Here the payload is a string; ActivityLauncher.createIntent turns it into the
                // intent that is started after the event is submitted.
                val intent = payload as String
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "mot_qr_technical_support_clicked")
                activity.submitEvent(builder.build())
                ActivityLauncher.start(activity, ActivityLauncher.createIntent(intent))
            }
            3 -> {
                val activity = owner as OffersActivity
                val paymentInstructionsAdapter = payload as OffersActivity.PaymentInstructionsAdapter
                EventHelper.logTyped(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK), AnalyticsAttributeKey.TYPE, "register_clicked", "build(...)", activity.analyticsRecorder)
                // Starting through the activity's result launcher lets OffersActivity receive the
                // registration outcome instead of a plain start.
                val launcher = activity.activityResultLauncher
                // The registration screen is opened in REGISTRATION mode with the instructions
                // held by the adapter passed in as payload.
                val intent = PaymentRegistrationActivity.createStartIntent(activity, PaymentRegistrationType.REGISTRATION, paymentInstructionsAdapter.instructions)
                launcher.launch(intent)
            }
            4 -> {
                val activity: BaseTicketActivationActivity = owner as PurchaseTicketConfirmedActivity
                // Types 4 to 6 only hand the ticket to a BaseTicketActivationActivity method; they
                // log nothing themselves.
                activity.onTicketClicked(payload as Ticket)
            }
            5 -> {
                val ticketsListener = owner as PurchaseTicketsConfirmedActivity.TicketsListener
                // The owner is the tickets listener, so the activity is reached through its outer
                // reference.
                val activity: BaseTicketActivationActivity = ticketsListener.outer
                activity.onTicketItemClicked(payload as Ticket)
            }
            6 -> {
                val activity: BaseTicketActivationActivity = owner as TicketDetailsActivity
                activity.onActivateTicketClicked(payload as Ticket)
            }
            7 -> {
                val fragment = owner as MotRideFragment
                val list = payload as List<MotActivation>
                // Only the first activation supplies the ID for the analytics event, while the
                // whole list goes to the next screen.
                val motActivation = CollectionUtils2.getFirst(list) as MotActivation
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "mot_train_ride_end_ride_clicked")
                builder.putId(AnalyticsAttributeKey.ID, motActivation.id)
                fragment.reportEvent(builder.build())
                val context = fragment.requireContext()
                val intent = Intent(context, MotStationExitActivationActivity::class.java)
                // The list is copied into an ArrayList because putParcelableArrayListExtra takes
                // only that type. The receiving activity must read the "activations" key.
                intent.putParcelableArrayListExtra("activations", CollectionUtils2.toArrayList(list))
                fragment.startActivity(intent)
            }
            8 -> {
                val section = owner as CrowdednessSection
                val congestionLevel = payload as CongestionLevel

                // Both the event logging and the congestion report go through selvoRoActivity; the
                // section itself only supplies the stop.
                val currentCongestion = section.selvoRoActivity
                val stop = section.stop

                // The event type is the same for every congestion level; the chosen level reaches
                // only reportCongestion.
                val type = "crowdedness_section_still_crowded_clicked"
                val stopId = currentCongestion.stopId

                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, type)
                // The analytics stop ID comes from selvoRoActivity, while the report below uses
                // the section's stop serverId.
                builder.putServerId(AnalyticsAttributeKey.STOP_ID, stopId)
                currentCongestion.logEvent(builder.build())

                currentCongestion.reportCongestion(stop.serverId, congestionLevel)
            }
            9 -> {
                val dialog = owner as BicycleStationDialog
                val bicycleStationMetadata = payload as BicycleStationMetadata

                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "get_directions_bikes_clicked")
                val event = builder.build()

                val context = dialog.context
                // The dialog may be detached by the time of the click; then nothing is logged
                // and nothing opens.
                if (context == null) return

                // Logged as a POPUP flow event through the application-wide analytics agent,
                // before the link is checked.
                AppLocator.get(context, CytadexApplication::class.java).analyticsAgent.logFlowEvent(AnalyticsFlowKey.POPUP, event)

                // When the URL cannot be parsed, the event is already logged but nothing opens and
                // the dialog stays shown.
                val uri = LinkUtils.parseUri(bicycleStationMetadata.url) ?: return

                val intent = Intent()
                intent.data = uri
                // Pinning the intent to the app's own package first lets links the app itself
                // handles open inside it.
                intent.setPackage(context.packageName)

                // Both paths dismiss with dismissAllowingStateLoss, which does not throw if the
                // host has already saved its state.
                if (intent.resolveActivity(context.packageManager) != null) {
                    dialog.startActivity(intent)
                    dialog.dismissAllowingStateLoss()
                } else {
                    // With no in-app handler, the package restriction is cleared and the system
                    // chooser is shown with the open_file_chooser title.
                    intent.setPackage(null)
                    dialog.startActivity(Intent.createChooser(intent, context.getString(StringIds.open_file_chooser)))
                    dialog.dismissAllowingStateLoss()
                }
            }
            10 -> {
                val fragment = owner as DaldeNexFragment
                // The step is typed as FenteTixPurchaseStep for its type and id, the only two
                // values read from it.
                val daldeNexStep: FenteTixPurchaseStep = payload as DaldeNexStep

                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "alternative_action_clicked")
                builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, daldeNexStep.type)
                fragment.reportEvent(builder.build())

                // The submitted result carries just the chosen step's id, with null as its second
                // argument.
                fragment.submitResult(DaldeNexStepResult(daldeNexStep.id, null))
            }
            11 -> {
                val singleLegCard = owner as SingleLegCard
                val waitToMultiTransitLinesLeg = payload as WaitToMultiTransitLinesLeg

                // Without a listener or a loaded itinerary the tap does nothing and no event is
                // logged.
                val listener = singleLegCard.listener
                if (listener != null) {
                    // The listener must be an ItineraryStepsBaseActivity, or this cast throws.
                    val itineraryStepsActivity = listener as ItineraryStepsBaseActivity
                    val itinerary = itineraryStepsActivity.itinerary
                    if (itinerary != null) {
                        // indexOf compares with equals. With legs [walk, wait, ride] and the
                        // tapped wait leg it yields 1. A leg not in the list yields -1, which is
                        // passed on unchanged.
                        val indexOf = Collections.unmodifiableList(itinerary.legs).indexOf(waitToMultiTransitLinesLeg)

                        itineraryStepsActivity.startActivity(ItineraryScheduleActivity.createStartIntent(itineraryStepsActivity, itineraryStepsActivity.itinerary, indexOf))

                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "more_details_schedules_clicked")
                        // Records how many alternative lines the waiting leg offers.
                        builder.putInt(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, waitToMultiTransitLinesLeg.alternatives.size)
                        itineraryStepsActivity.logEvent(builder.build())
                    }
                }
            }
            12 -> {
                val splitListener = owner as SplitListener
                val creditCardForm = (payload as CreditCardFormView).getCreditCard()

                // A null card marks the form invalid and stops the purchase; setFormValid runs on
                // both outcomes so the form state always matches the latest tap.
                if (creditCardForm == null) {
                    splitListener.setFormValid(false)
                    return
                }

                splitListener.setFormValid(true)

                // The dispatcher receives the listener and the card and is run against
                // PurchaseSplitActivity.
                splitListener.runOnActivity(PurchaseSplitActivity::class.java, PurchaseCallbackDispatcher(8, splitListener, creditCardForm))
            }
            13 -> {
                val view2: BaseItineraryLegView = owner as WaitToTransitLegView
                val view3 = payload as View
                // Logs nothing; the leg view receives the payload view wrapped by d1_2 with the
                // value 27.
                view2.withParentView(d1_2(view3, 27))
            }
            14 -> {
                val stopsAdapter = owner as SelectFavoriteLineStopsActivity.StopsAdapter
                val holder: RecyclerView.ViewHolder = payload as SparseViewHolder

                // Feedback fires before any check, so taps ignored below still vibrate.
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)

                // adapterPosition is NO_POSITION (-1) while the holder is detached or being laid
                // out, and then the tap is ignored.
                val adapterPosition = holder.adapterPosition
                if (adapterPosition == RecyclerView.NO_POSITION) return
                // The position indexes the adapter's stops list, so that list must match what the
                // adapter currently shows.
                val stops = stopsAdapter.stops[adapterPosition]
                val outer = stopsAdapter.outer
                val manager = outer.favoritesManager
                // Without a favorites manager the tap only produces the haptic feedback.
                if (manager == null) return

                val stopId = stops.serverId
                // The tap toggles the stop: a favorite stop is removed, any other stop is added.
                // Each path shows its own snackbar and logs its own event.
                if (manager.isStopFavorite(stopId)) {
                    manager.removeStop(stopId)
                    // The snackbar anchors on the activity's content root, not on the tapped row.
                    val support = outer.findViewById<View>(android.R.id.content)
                    Snackbar.make(support, R.string.stop_removed_favorite, Snackbar.LENGTH_SHORT).show()
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "favorite_removed")
                    outer.logEvent(builder.build())
                    // Returning here keeps the add path and its marketing event from running after
                    // a removal.
                    return
                }

                // Stops added here are recorded with the MANUAL source.
                manager.addStop(stopId, FavoriteSource.MANUAL)
                val support = outer.findViewById<View>(android.R.id.content)
                Snackbar.make(support, R.string.stop_added_favorite, Snackbar.LENGTH_SHORT).show()
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "favorite_added")
                outer.logEvent(builder.build())

                // The marketing event is tracked only when a favorite is added, never on removal.
                MarketingEvent.Builder("add_favorite_station_after_line_tap").track(outer)
            }
            else -> {
                // Every type not matched above, including negative values and values above 14, is
                // treated as a ticket activation request.
                val activationScreen = owner as ActivationScreen
                activationScreen.onActivateTicket(payload as Ticket)
            }
        }
    }
}
