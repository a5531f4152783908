/*
 * One listener class routes a view click to one of sixteen numbered branches, or to a fallback
 * branch, chosen by the fixed integer actionType. The untyped target and arg given at construction
 * are cast inside each branch to the pair of types that branch expects, so the creator must pair
 * each number with matching objects or the click throws ClassCastException. Several branches
 * record an analytics event first and then open a screen, show or dismiss a dialog, start a
 * request or forward the click to a listener. No state is kept between clicks, and the three
 * constructor values never change.
 */
package app.dispatch

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.widget.k0_2
import androidx.compose.foundation.q0_2
import androidx.compose.foundation.text.n_2
import app.activations.RecentActivationsRecorder
import app.activations.RecentLineRecorder
import app.analytics3.AnalyticsEvent.AnalyticsEventBuilder
import app.analytics3.AnalyticsEventReceiver
import app.callbacks.ChangeDestinationCallback
import app.itinerary.map.LineOrStopSelectionDialog
import app.lazyvalue.LazyValue
import app.linedetail2.LinePatternAdapter
import app.mot.activation2.MotQrCodeSuggestionsFragment
import app.mot.qrfare.QrFareChoice
import app.naming.ClassNames
import app.navigation.ui.LiveNavigationDialogFragment
import app.reports.metro.ReportCategoryDialog
import app.todcancel.RideDialogFragment
import app.util.ActivityLauncher
import app.util.MiscUtils
import app.util.TextUtilities
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexActivity
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.home.dashboard.EditFavoriteRouteDialogFragment
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.itinerary2.view.leg.ItineraryIntermediateLegView
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.app.metro.MetroMenuItemFragment
import com.cytadex.app.mot.activation.MotActivationConfirmationActivity
import com.cytadex.app.mot.purchase.PurchaseCallbackDispatcher
import com.cytadex.app.offers.Offer
import com.cytadex.app.offers.OffersAdapter
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.app.tod.TodRideChangeDestinationConfirmationActivity
import com.cytadex.app.tod.cancellation.TodCancelOption
import com.cytadex.app.tod.model.TodRideUpdateOffer
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.utils.AppDeepLink
import com.cytadex.commons.utils.Callback
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.logEventFromFragment
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.fentetix.integration.FenteTixIntegrationView
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity
import com.cytadex.payment.account.subscription.AccountSubscriptionDetailsActivity
import com.cytadex.payment.account.subscription.model.PaymentAccountSubscription
import com.cytadex.payment.registration.steps.input.InputSecondaryAction
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R
import ui.recycler.SparseViewHolder

/** Dispatches a click to one of several handlers, selected by [actionType]. */
public class ClickActionListener(
    public val actionType: Int,
    public val target: Any,
    public val arg: Any,
) : View.OnClickListener {
    /**
     * Only branch 12 touches the clicked view itself, for haptics, content description and
     * activated state; every other branch works only from target and arg.
     */
    override fun onClick(view: View) {
        when (actionType) {
            0 -> {
                val integrationView = target as FenteTixIntegrationView
                val serverId = arg as ServerId
                val listener = integrationView.listener
                // A missing listener is not an error; the click is silently ignored.
                if (listener != null) listener.onServerIdSelected(serverId)
            }
            1 -> {
                val activity = target as MotActivationConfirmationActivity
                val line = arg as TransitLine
                // Tracking runs before the dialog is built, so the event is recorded even when
                // newInstance returns null and no dialog appears.
                activity.trackLiveDirectionEvent(AnalyticsEventKey.BUTTON_CLICK, line, activity.destinationId)
                val dialog = LiveNavigationDialogFragment.newInstance(activity, activity.source, line, activity.destinationId)
                if (dialog != null) dialog.show(activity.supportFragmentManager, "MOT_LINE_NAVIGATION")
            }
            2 -> {
                val fragment = target as EditFavoriteRouteDialogFragment
                val text = arg as EditText
                // The route is read through a LazyValue, so the first click may be the one that
                // computes it, and the cast fails if the lazy value holds anything other than a
                // FavoriteRoute.
                val route = (fragment.route as LazyValue<*>).value as FavoriteRoute
                val builder = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putText(AnalyticsAttributeKey.TYPE, "edit_favorite_route_dialog_save_clicked")
                fragment.logEventFromFragment(builder.build())
                // The entered name can come back as null, and that null is passed on to the
                // callback unchanged.
                val name = TextUtilities.toStringOrNull(text.text)
                fragment.notifyCallback(
                        EditFavoriteRouteDialogFragment.OnFavoriteRouteEditedListener::class.java,
                        n_2(6, route, name))
                // Dismissal comes only after the callback has been notified.
                fragment.dismiss()
            }
            3 -> {
                val fragment = target as MetroMenuItemFragment
                val itemView = arg as ListItemView
                // The analytics receiver is also read lazily from the fragment and must be an
                // AnalyticsEventReceiver.
                val recorder = (fragment.analyticsLazy as LazyValue<*>).value as AnalyticsEventReceiver
                k0_2.r(
                        AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                        AnalyticsAttributeKey.TYPE,
                        "home_menu_item_metro_clicked",
                        "build(...)",
                        recorder)
                // The context for the intent comes from the clicked list item view rather than
                // from the fragment.
                val context = itemView.context
                fragment.startActivity(
                        Intent(
                                context,
                                ChangeMetroActivity::class.java))
            }
            4 -> {
                val adapter = target as OffersAdapter
                val offer = arg as Offer
                // The claim event is logged with offer.id before claimOffer runs, so it is
                // recorded whatever the claim then does.
                adapter.logOfferEvent("claim_offer", offer.id)
                adapter.activity.claimOffer(offer)
            }
            5 -> {
                val activity = target as TodRideChangeDestinationConfirmationActivity
                val offer = arg as TodRideUpdateOffer
                // The loading message is shown before the request is built and sent.
                activity.showLoadingMessage(
                        activity.getText(R.string.tod_passenger_ride_change_destination_checking_message))
                val request = ChangeDestinationCallback(
                        activity.requestFactory.getConfig(),
                        offer.offerId,
                        offer.destination)
                // The request id is the class name of ChangeDestinationCallback, appended with an
                // underscore separator, followed by the request's requestKey; for a key k the id
                // is that class name text with k on the end.
                val requestIdBuilder = StringBuilder()
                ClassNames.appendClassName(ChangeDestinationCallback::class.java, requestIdBuilder, "_")
                val requestId = requestIdBuilder.append(request.requestKey).toString()
                val options = activity.requestFactory.getRequestOptions()
                // forceRefresh is switched on in the options before executeRequest, so this
                // request always runs with it set.
                options.forceRefresh = true
                // The outcome is delivered to activity.requestCallback, not handled here.
                activity.executeRequest(
                        requestId,
                        request,
                        options,
                        activity.requestCallback)
            }
            6 -> {
                val listener = target as AccountMySubscriptionActivity.MoreInformationClickListener
                val subscription = arg as PaymentAccountSubscription
                val activity = listener.activity
                val builder = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putText(AnalyticsAttributeKey.TYPE, "more_info_clicked")
                // The subscription id is sent under SELECTED_TYPE so the event shows which
                // subscription was opened.
                builder.putText(AnalyticsAttributeKey.SELECTED_TYPE, subscription.id)
                activity.logEvent(builder.build())
                val intent = Intent(activity, AccountSubscriptionDetailsActivity::class.java)
                // The subscription travels to the details screen as the "subscription" extra.
                intent.putExtra("subscription", subscription)
                activity.startActivity(intent)
            }
            7 -> {
                val activity = target as TicketDetailsActivity
                val task = arg as Task<*>
                // Task.getResult throws if the task has not finished or has failed, so this branch
                // relies on the click being wired only after a successful result.
                val itinerary = task.result as Itinerary
                // The itinerary screen is named by a string class name in this app's own package,
                // not by a class reference.
                val intent = Intent()
                        .setClassName(activity.packageName, "com.cytadex.app.itinerary2.ItineraryActivity2")
                intent.putExtra("itinerary", itinerary)
                intent.putExtra("similarEnabled", false)
                intent.putExtra(
                        "disabledLegs",
                        intArrayOf(1, 2, 3, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18))
                intent.putExtra("showDate", true)
                // The launch goes through ActivityLauncher instead of calling startActivity on the
                // activity directly.
                ActivityLauncher.startActivity(activity, intent)
            }
            8 -> {
                val fragment = target as WeTechAlneViaFragment
                val state = arg as WeTechAlneViaViewModel.State.ScanToValidateState
                // The provider from the scan state is passed with a fixed event label and null as
                // the third argument.
                fragment.activateTicket(state.provider, "activate_ticket_clicked", null)
            }
            9 -> {
                val dialog = target as LineOrStopSelectionDialog
                val line = arg as TransitLine
                // The report dialog is shown on the activity's fragment manager, so it does not
                // belong to the selection dialog, which is dismissed right after.
                ReportCategoryDialog.newInstance(ReportEntityType.LINE, line.serverId, 0)
                    .show(dialog.requireActivity().supportFragmentManager, "ReportCategoryListDialog")
                // dismissAllowingStateLoss lets the dismissal go ahead even after the activity has
                // saved its state.
                dialog.dismissAllowingStateLoss()
            }
            10 -> {
                val adapter = target as MotQrCodeSuggestionsFragment.SuggestionsAdapter
                val choice = arg as QrFareChoice
                val fragment = adapter.fragment
                val qrActivity = fragment.qrActivity
                // Without a qrActivity the whole suggestion click does nothing, not even logging.
                if (qrActivity != null) {
                    val stationFare = choice.stationFare
                    val lineFare = choice.singleActivationFare
                    val qrCode = fragment.scanResult.qrCode
                    // A station fare takes priority: when both stationFare and
                    // singleActivationFare are set, only the station path runs, and when neither
                    // is set nothing happens.
                    if (stationFare != null) {
                        val stop = stationFare.stop
                        val activationFare = stationFare.activationFare
                        val line = stationFare.line
                        val builder = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putText(AnalyticsAttributeKey.TYPE, "mot_suggestion_clicked")
                        builder.putId(
                                AnalyticsAttributeKey.ID,
                                activationFare.product.id)
                        builder.putId(AnalyticsAttributeKey.ITEM_ID, activationFare.item.product.id)
                        builder.putId(
                                AnalyticsAttributeKey.LINE_GROUP_ID,
                                line.lineGroup.id)
                        builder.putId(
                                AnalyticsAttributeKey.LINE_ID,
                                line.id)
                        // TO_STOP and DISTANCE are logged only on this station path, since the
                        // line-only fare has no stop.
                        builder.putId(AnalyticsAttributeKey.TO_STOP, stop.id)
                        builder.putNumber(
                                AnalyticsAttributeKey.DISTANCE,
                                stationFare.distance)
                        builder.putPredictedLine(
                                AnalyticsAttributeKey.PREDICTED_LINE_ID,
                                fragment.scanResult.predictedLineId)
                        builder.putQrCode(AnalyticsAttributeKey.QR_CODE, qrCode)
                        fragment.logEvent(builder.build())
                        val recorder = RecentActivationsRecorder.instance
                        // Tasks.call runs the recent-line recording on the SINGLE executor, off
                        // the click thread; its Task is not kept, so activation starts without
                        // waiting for it.
                        Tasks.call(
                                CytadexExecutors.SINGLE,
                                RecentLineRecorder(recorder, qrActivity, line.id, stop.id))
                        // The station path passes the stop id so the activation is tied to that
                        // stop.
                        qrActivity.startActivation(activationFare, line, stop.id, false)
                    } else if (lineFare != null) {
                        // The line-only path logs the same event minus stop and distance and
                        // records the line with a null stop.
                        val activationFare = lineFare.activationFare
                        val line = lineFare.line
                        val builder = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putText(AnalyticsAttributeKey.TYPE, "mot_suggestion_clicked")
                        builder.putId(
                                AnalyticsAttributeKey.ID,
                                activationFare.product.id)
                        builder.putId(AnalyticsAttributeKey.ITEM_ID, activationFare.item.product.id)
                        builder.putId(AnalyticsAttributeKey.LINE_GROUP_ID, line.lineGroup.id)
                        builder.putId(AnalyticsAttributeKey.LINE_ID, line.id)
                        builder.putPredictedLine(
                                AnalyticsAttributeKey.PREDICTED_LINE_ID,
                                fragment.scanResult.predictedLineId)
                        builder.putQrCode(
                                AnalyticsAttributeKey.QR_CODE,
                                qrCode)
                        fragment.logEvent(builder.build())
                        val recorder = RecentActivationsRecorder.instance
                        Tasks.call(
                                CytadexExecutors.SINGLE,
                                RecentLineRecorder(recorder, qrActivity, line.id, null))
                        // Activation starts with a null stop id, matching the null stop given to
                        // RecentLineRecorder.
                        qrActivity.startActivation(activationFare, line, null, false)
                    }
                }
            }
            11 -> {
                val card = target as SingleLegCard
                val link = arg as AppDeepLink
                val listener = card.listener
                if (listener != null) {
                    // The card's listener must be an ItineraryStepsBaseActivity; any other
                    // listener type makes the cast throw.
                    val activity: CytadexActivity = listener as ItineraryStepsBaseActivity
                    val builder = AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    // The event type depends on whether link.packageName is installed: "open_app"
                    // if it is, otherwise "download_app".
                    builder.putText(
                        AnalyticsAttributeKey.TYPE,
                        (if (MiscUtils.isPackageInstalled(activity, link.packageName)) "open_app" else "download_app")
                    )
                    builder.putText(AnalyticsAttributeKey.PROVIDER, link.packageName)
                    activity.submitEvent(builder.build())
                    // The event is submitted before the link is opened.
                    link.open(activity)
                }
            }
            12 -> {
                val legView = target as ItineraryIntermediateLegView
                val descriptor = arg as LocationDescriptor
                view.performHapticFeedback(1)
                // The toggle reads the current state from userFavoritesManager, not from the
                // view's activated flag, and then sets the view's activated state and content
                // description to match.
                if (!legView.userFavoritesManager.isFavorite(descriptor)) {
                    legView.userFavoritesManager.addFavorite(descriptor, FavoriteSource.MANUAL, null)
                    view.contentDescription =
                            legView.context.getString(R.string.voiceover_tripplan_favorite_location_saved)
                    view.setActivated(true)
                    legView.withParentView(
                            q0_2("add_favorite_location_from_itinerary_intermediate", 6))
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(legView.context, legView.context.getString(R.string.favorite_location_added), 0)
                            .show()
                } else {
                    // Removal builds a FavoriteLocation from the descriptor with MANUAL source and
                    // null, the same values addFavorite is given above.
                    legView.userFavoritesManager.removeFavorite(
                            FavoriteLocation(
                                    descriptor,
                                    FavoriteSource.MANUAL,
                                    null))
                    view.contentDescription =
                            legView.context.getString(R.string.voiceover_tripplan_favorite_location_unsaved)
                    // Clearing activated and the content description together keeps the visual and
                    // accessibility state in step.
                    view.setActivated(false)
                    legView.withParentView(
                            q0_2("remove_favorite_location_from_itinerary_intermediate", 6))
                    Toast.makeText(
                                    legView.context,
                                    legView.context.getString(R.string.favorite_location_removed),
                                    0)
                            .show()
                }
            }
            13 -> {
                // Because of generic type erasure the cast checks only that target is a Callback;
                // a callback expecting another argument type fails inside invoke instead of here.
                @Suppress("UNCHECKED_CAST")
                val callback = target as Callback<InputSecondaryAction>
                val action = arg as InputSecondaryAction
                callback.invoke(action)
            }
            14 -> {
                val screen = target as ActivationScreen
                val ticket = arg as Ticket
                // The cancel click is tracked against the ticket before the screen is dismissed.
                screen.trackTicketAction(ticket, "cancel_clicked")
                screen.dismissAllowingStateLoss()
            }
            15 -> {
                val dialog = target as RideDialogFragment
                // Only the option id of the chosen cancel option is passed on.
                val optionId = (arg as TodCancelOption).optionId
                // The CancelSubscriptionListener is notified with a dispatcher object that carries
                // the dialog and the option id.
                dialog.notifyListener(
                        RideDialogFragment.CancelSubscriptionListener::class.java,
                        PurchaseCallbackDispatcher(19, dialog, optionId))
            }
            else -> {
                // Every action number not listed above lands here, so an unknown or mistyped
                // number is treated as a line detail stop click and fails on the cast if target is
                // not a LinePatternAdapter.
                val adapter = target as LinePatternAdapter
                val holder = arg as SparseViewHolder
                // With no listener set the stop click is ignored; a set listener must be a
                // LineDetailFragment, and bindStop is then called with false.
                val listener = adapter.listener
                if (listener != null) {
                    (listener as LineDetailFragment).bindStop(holder, false)
                }
            }
        }
    }
}
