/*
 * Routes each click to one of eighteen behaviours chosen by kind, and casts target and extra to
 * the types that branch expects. A listener built with a mismatched pair therefore fails with
 * ClassCastException only when it is clicked. Several branches record a BUTTON_CLICK analytics
 * event and then act on the screen in target: they open an activity or dialog, reset booking
 * state, or hand the item in extra to a method on target. Kinds 0 to 16 have their own cases, and
 * every other value, negatives included, reaches the ride-action branch. The three constructor
 * values are the only state, and nothing is kept between clicks.
 */
package com.dorrono.ecsdk.ui.adapters

import android.content.Context
import android.view.View
import androidx.compose.animation.core.j1_2
import androidx.compose.animation.core.u1_2
import androidx.compose.foundation.w1_2
import app.weltelio.WelteLioBottomSheetDialog
import com.braze.ui.inappmessage.views.InAppMessageFullView
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.saferide.SafeRideButtonFragment
import com.cytadex.app.feature.FeatureGate
import com.cytadex.app.feature.fold
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactFragment
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.navigation.NavigationApps
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.stoparrivals.StopArrivalServiceAlert
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.tod.shuttle.model.TodZone
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.fentetix.action.FenteTixAction
import com.cytadex.payment.account.bank.BankPaymentMethod
import com.cytadex.payment.account.creditcard.PaymentCreditCardActivity
import com.cytadex.payment.account.external.management.ExternalPaymentAccountActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.clearance.CreditCardRequest
import com.cytadex.payment.registration.steps.cc.CreditCardInstructions
import com.cytadex.ticketing.activation.TicketActivationFragment
import com.cytadex.ticketing.zalririx.ZalririxTicketingManager
import com.cytadex.ticketing.zalririx.alert.ZalririxAlertFragment
import com.cytadex.ticketing.zalririx.model.ZalririxReasonResolution
import com.cytadex.ticketing.zalririx.model.LocationNotAvailableResolution
import com.cytadex.ticketing.zalririx.model.TrackingElsewhereResolution
import com.cytadex.ticketing.zalririx.model.UpgradeVersionResolution
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.purchase.fare.PurchaseTicketsConfirmedActivity
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import delegates.LazyValue
import dialog.AlertDialogFactory as AlertDialogFragment
import app.marketing.MarketingEvent
import picker.LocationPicker
import ride.MicroMobilityRideFragment
import shuttle.ZoneSelectionFragment
import strings.PaymentStrings
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsEventReceiver
import utils.IntentUtils

// Shared click listener; kind selects which target/extra pair is handled
class ViewClickDispatcher(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val extra: Any?
) : View.OnClickListener {

    /**
     * Only kinds 0, 1, 5, 7 and 14 read the clicked view. The other branches act on target and
     * extra alone.
     */
    override fun onClick(view: View) {
        when (kind) {
            // Both adapter-media kinds pass the adapter, the holder stored in extra and the
            // clicked view to a static method on the adapter class.
            0 -> ECReportMediaAdapter.onMediaIconClick(
                target as ECReportMediaAdapter,
                extra as ECReportMediaAdapter.MediaHolder,
                view
            )
            1 -> ECThreadMediaAdapter.removeMedia(
                target as ECThreadMediaAdapter,
                extra as ECThreadMediaAdapter.MediaHolder,
                view
            )

            2 -> {
                val value = target as SafeRideButtonFragment
                val featureResult = extra as FeatureGate
                // The click event is added before the feature gate is resolved, so it is recorded
                // whichever handler fold ends up running. The source attribute is read at click
                // time.
                val receiver: LazyValue<AnalyticsEventReceiver> = value.analyticsContext
                val analyticsRecorder = receiver.getValue()
                val builder: AnalyticsEvent.AnalyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.with(AnalyticsAttributeKey.TYPE, "safe_ride_button_clicked")
                builder.with(AnalyticsAttributeKey.SOURCE, value.source.getValue())
                analyticsRecorder.addEvent(builder.build())
                featureResult.resolve().fold(u1_2(value, 10), j1_2(23), w1_2(value, 11))
            }

            3 -> {
                val root = target as View
                val finalFragment = extra as LatestItineraryCompactFragment
                // The dialog is built from the root view's context but is shown through the
                // fragment's child fragment manager under a fixed tag.
                val msg = AlertDialogFragment.Builder(root.context)
                    .apply {
                        setTitle(R.string.smart_component_recently_viewed_trip_title)
                        setMessage(R.string.smart_component_recently_viewed_trip_description)
                        setPositiveButton(R.string.std_positive_button)
                    }
                    .build()

                // Analytics and marketing events are recorded on every tap, after show() has been
                // called.
                msg.show(finalFragment.childFragmentManager, "more_info_dialog_tag")
                // Analytics
                finalFragment.analyticsRecorder.record(
                    com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder(
                        com.cytadex.core.analytics.model.AnalyticsEventKey.BUTTON_CLICK
                    )
                        .with(com.cytadex.core.analytics.model.AnalyticsAttributeKey.TYPE, "more_info_clicked")
                        .with(com.cytadex.core.analytics.model.AnalyticsAttributeKey.SOURCE, "suggestion_latest_route")
                        .build()
                )
                // Marketing
                MarketingEvent.Builder("smart_card_tap")
                    .track(root.context)
            }

            4 -> {
                // The holder only supplies its owning fragment. Everything inside apply runs on
                // that fragment, so submit, getSuggestion, getStopInfo, requireContext and
                // startActivity are its members.
                val viewHolder = target as StopSuggestionFragment.LineViewHolder
                val line = extra as TransitLine
                viewHolder.fragment.apply {
                    submit(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .with(AnalyticsAttributeKey.TYPE, "suggested_line")
                            .with(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_station")
                            .with(AnalyticsAttributeKey.SOURCE, getSuggestion().source)
                            .withId(AnalyticsAttributeKey.ID, line.serverId)
                            .withNumber(AnalyticsAttributeKey.SELECTED_INDEX, getSuggestion().index)
                            .build()
                    )
                    // requireContext throws IllegalStateException when the fragment is no longer
                    // attached. A click after detach stops here, after the analytics event has
                    // already been submitted.
                    val ctx = requireContext()
                    MarketingEvent.Builder("smart_card_tap").track(ctx)
                    // Line detail opens with the tapped line's group id, the line's own id and the
                    // stop id of the suggestion.
                    startActivity(
                        LineDetailActivity.createStartIntent(
                            ctx,
                            line.getGroup().serverId,
                            line.serverId,
                            getStopInfo().stopId,
                            null
                        )
                    )
                }
            }

            5 -> {
                val viewHolder = target as StopArrivalsActivity
                val stopAlert = extra as StopArrivalServiceAlert
                // The intent is built from the clicked view's context but is started from the
                // activity held in target.
                val intent = ServiceAlertDetailsActivity.createStartIntent(view.context, null, stopAlert.serviceAlert)
                viewHolder.startActivity(intent)
            }

            6 -> {
                val viewHolder = target as ExternalPaymentAccountActivity
                // Only the method's id is passed on, not the BankPaymentMethod object.
                val paymentMethod = (extra as BankPaymentMethod).paymentMethodId
                ExternalPaymentAccountActivity.onBankPaymentMethodSelected(viewHolder, paymentMethod)
            }

            7 -> {
                val viewHolder = target as ZalririxAlertFragment
                val state = extra as ZalririxReasonResolution
                // Analytics
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    // The event type comes from the alert's resources, which showAlertResources()
                    // reads at click time.
                    withOptional(AnalyticsAttributeKey.TYPE, viewHolder.showAlertResources().analyticsType)
                }.build()
                viewHolder.fragmentHolder.getValue().addEvent(event)
                val context = view.context
                // Only three resolution types are handled. Any other ZalririxReasonResolution
                // records the event and nothing else.
                when (state) {

                    is LocationNotAvailableResolution -> {
                        // Fix location settings
                        LocationSettingsFixer.Builder(viewHolder).apply {
                            // Both flags are set inside apply before start(null) runs, because the
                            // builder is started right after it is configured.
                            autoResolve = true
                            showRationale = false
                        }.start(null)
                    }

                    is TrackingElsewhereResolution -> {
                        // The singleton is fetched through instance.get() on each click rather
                        // than being kept by the listener.
                        ZalririxTicketingManager.instance.get().trackingController.stopTracking()
                    }

                    is UpgradeVersionResolution -> {
                        // Open PlayStore
                        val pkg = context.packageName
                        // The store listing is built from this app's own package name, taken from
                        // the clicked view's context.
                        val intent = IntentUtils.createPlayStoreIntentForSelf(pkg)
                        IntentUtils.startIntent(context, intent)
                    }
                }
            }

            8 -> {
                val viewHolder = target as PurchaseTicketConfirmedActivity
                val data = extra as Ticket
                // Selection is handed entirely to the activity, with the ticket supplied at
                // construction.
                viewHolder.onTicketSelected(data)
            }

            9 -> {
                val pagerAdapter = target as PurchaseTicketsConfirmedActivity.TicketsPagerAdapter
                val ticket = extra as Ticket
                // Activation goes through the fragment that the pager adapter holds, not through
                // the adapter itself.
                pagerAdapter.fragment.activateTicket(ticket)
            }

            10 -> {
                val viewHolder = target as ZoneSelectionFragment.ZoneViewHolder
                val zone = extra as TodZone
                viewHolder.fragment.apply {
                    submit(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                            .with(AnalyticsAttributeKey.TYPE, "continue_clicked")
                            .withNumber(AnalyticsAttributeKey.ZONE_ID, zone.serverId.id)
                            .build()
                    )
                    // Choosing a zone resets every later booking choice before continueBooking()
                    // runs. The time and both indices go to -1 and the selection goes to null, so
                    // a time, selection or origin and destination picked for an earlier zone
                    // cannot carry over.
                    val state = getBookingState()
                    state.zone = zone
                    state.time = -1
                    state.selection = null
                    state.originIndex = -1
                    state.destinationIndex = -1
                    continueBooking()
                }
            }

            11 -> {
                val viewHolder = target as LocationPicker
                val location = extra as LatLonE6
                // The picker receives the stored coordinate unchanged.
                viewHolder.selectLocation(location)
            }

            12 -> {
                val viewHolder = target as SingleLegCard
                val leg = extra as CarLeg
                // If the card has no listener, the click does nothing at all, not even analytics.
                // A non-null listener must be an ItineraryStepsBaseActivity, or the cast throws
                // ClassCastException.
                viewHolder.listener?.let {
                    val manager = it as ItineraryStepsBaseActivity
                    // Analytics
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .with(AnalyticsAttributeKey.TYPE, "navigate_clicked").build()
                    manager.submit(event)
                    // Open external app
                    val position = leg.destination.getLocation()
                    // Navigation targets the car leg's destination and is launched from the
                    // activity.
                    NavigationApps.openNavigation(manager, position)
                }
            }

            13 -> {
                val viewHolder = target as WelteLioBottomSheetDialog
                val context = extra as Context
                // The action is reported under the fixed name open_app before the sheet closes.
                // dismissAllowingStateLoss lets the dismissal go ahead even after the host's state
                // has been saved.
                viewHolder.onActionClicked(context, "open_app")
                viewHolder.dismissAllowingStateLoss()
            }

            14 -> {
                val viewHolder = target as InAppMessageFullView
                val messageView = extra as View
                InAppMessageFullView.i(viewHolder, messageView, view)
            }

            15 -> {
                val viewHolder = target as RenviTraAccountActivity
                val instructions = extra as CreditCardInstructions
                viewHolder.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .with(AnalyticsAttributeKey.TYPE, "payment_account_change_payment_method_clicked")
                        .build()
                )
                // Request code 1001 identifies this launch when the activity's onActivityResult
                // receives the card-change result. The card request is made with the ADD action
                // and the change-card title and subtitle.
                viewHolder.startActivityForResult(
                    PaymentCreditCardActivity.createStartIntent(
                        viewHolder,
                        instructions.paymentContext,
                        instructions,
                        CreditCardRequest.Action.ADD,
                        true,
                        PaymentStrings.payment_registration_change_card_title,
                        PaymentStrings.payment_registration_change_card_subtitle
                    ),
                    1001
                )
            }

            16 -> {
                val viewHolder = target as TicketActivationFragment
                val ticketToCancel = extra as Ticket
                // The ticket is forwarded unchanged to onTicketClicked, and this branch itself
                // performs no cancellation.
                viewHolder.onTicketClicked(ticketToCancel)
            }

            else -> {
                // Every kind outside 0 to 16 lands here, so target must be a
                // MicroMobilityRideFragment and extra a FenteTixAction.
                val viewHolder = target as MicroMobilityRideFragment
                val action = extra as FenteTixAction
                val rideId = viewHolder.rideId

                viewHolder.submit(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        .with(AnalyticsAttributeKey.TYPE, "action_clicked")
                        .with(AnalyticsAttributeKey.ID, action.id)
                        .with(AnalyticsAttributeKey.ACTION, action.type)
                        .withId(AnalyticsAttributeKey.RIDE_ID, rideId)
                        .build()
                )

                // selectedAction is stored before the branch below, so it is set both when the
                // action runs now and when it waits on the confirmation dialog.
                viewHolder.selectedAction = action

                // An action with confirmationInfo is not executed here. A CONTENT_SHOWN event is
                // logged and a dialog is shown instead, and only actions without confirmationInfo
                // run at once through their executor.
                val confirmationInfo = action.confirmationInfo
                if (confirmationInfo != null) {

                    viewHolder.submit(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                            .with(AnalyticsAttributeKey.TYPE, "confirmation_dialog")
                            .with(AnalyticsAttributeKey.ID, action.id)
                            .with(AnalyticsAttributeKey.ACTION, action.type)
                            .withId(AnalyticsAttributeKey.RIDE_ID, rideId)
                            .build()
                    )

                    // The dialog text comes from confirmationInfo under fixed keys. rideId and
                    // action go into the dialog's arguments with putParcelable, so both must be
                    // Parcelable and they travel with the dialog. The same tag is given to the
                    // builder and to show().
                    AlertDialogFragment.Builder(viewHolder.requireContext())
                        .setTag("action_confirmation_dialog")
                        .setImage(confirmationInfo.image)
                        .putText(confirmationInfo.title, "title")
                        .putText(confirmationInfo.message, "message")
                        .putText(confirmationInfo.positiveButton, "positiveButton")
                        .putText(confirmationInfo.negativeButton, "negativeButton")
                        .apply {
                            args.putParcelable("rideId", rideId)
                            args.putParcelable("action", action)
                        }
                        .build()
                        .show(viewHolder.childFragmentManager, "action_confirmation_dialog")
                } else {
                    // The executor receives the ride id, the action itself and the fragment.
                    action.executor.execute(rideId, action, viewHolder)
                }

            }
        }
    }

}
