/*
 * Routes taps from many unrelated screens through one View.OnClickListener, with the integer kind
 * choosing which branch runs. Each branch casts the untyped target and payload to the types it
 * expects, so the caller must pair kind with matching objects; a wrong pairing throws
 * ClassCastException only when the view is tapped. Most branches first record an analytics or
 * marketing event and then act on the target, for example by starting an activity, dismissing a
 * dialog or toggling a favourite. The three fields are set once at construction and only read in
 * onClick, so one instance can serve repeated taps.
 */
package app.activations

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import androidx.fragment.app.setFragmentResult
import app.analytics3.AnalyticsEvent
import app.weltelio.WelteLioBottomSheetDialog
import app.core.StringIds
import app.home.clicks.ProfileCertificateUi as RenviTraProfiles
import app.linedetail2.LinePatternAdapter
import app.marketing.MarketingEvent
import app.util.CompatUtils
import certificates.CertificateStatusFormatter
import com.braze.ui.g_2
import com.dorrono.ecsdk.ui.adapters.SwitchMenuItemClickListener as j_2
import com.google.android.material.snackbar.Snackbar
import com.cytadex.CytadexActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.UiConfiguration2
import com.cytadex.app.feature.freemium.FreemiumPopupFragment
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.FavoriteRoutesSectionFragment
import com.cytadex.app.home.dashboard.MenuItemClickListener
import com.cytadex.app.home.dashboard.PackageSection
import com.cytadex.app.home.dashboard.intercitysection.IntercitySection
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItinerarySuggestionFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.home.wallet.WalletActivity2
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary.schedule.ItineraryScheduleActivity
import com.cytadex.app.itinerary.view.SingleLegCard
import com.cytadex.app.itinerary2.view.leg.ItineraryEndLegView
import com.cytadex.app.welvirio.WelviRioActivity
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.app.mot.purchase.ActivationInfo
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utmparams.UtmParams
import com.cytadex.extension.logEventFromFragment
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.account.model.PaymentAccountCertificatePreview
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.payment.contacts.model.PickerSettings
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.purchase.web.PurchaseIntercityIntent
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.vouchers.VoucherListState
import com.cytadex.ticketing.vouchers.VoucherManagementActivity
import com.cytadex.transit.LocationDescriptor
import com.passportparking.mobile.transit.jta.R
import config.AppConfiguration
import dialog.AlertDialogFactory
import social.SocialIntents
import ui.recycler.SparseViewHolder

/**
 * kind selects the branch in onClick, target is the object that acts on the tap and payload is the
 * data handed to it; for example kind 15 expects a WelteLioBottomSheetDialog as target and a
 * LatLonE6 as payload.
 */
class ClickDispatcher(val kind: Int, val target: Any, val payload: Any) : View.OnClickListener {

    /**
     * Always builds a kind 2 listener with the dashboard as target and the configuration as
     * payload, so a tap calls dashboard.onConfigurationClick with that configuration.
     */
    constructor(dashboard: DashboardFragment, carScenerio: AppConfiguration, configuration: UiConfiguration2) : this(2, dashboard, configuration)

    /**
     * The tapped view is used by some branches as a popup anchor, a context source, a haptic
     * source or a state holder; other branches take their context from the target instead.
     */
    override fun onClick(view: View) {

        // Any kind outside 0 to 19, including negative values, falls through to the wallet branch
        // at the end rather than failing.
        when(kind) {
            0 -> {
                val fragment = target as MotAccountFragment
                val account = payload as PaymentAccount
                fragment.onAccountChanged(account)
            }
            1 -> {
                val fragment = target as FreemiumPopupFragment
                val popup = payload as FreemiumPopupFragment.PackageResources

                // The order is a click event, then the fragment result, then a close event, then
                // dismiss; dismiss comes last so the fragment is still attached while the result
                // is posted and both events are logged.
                fragment.logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, popup.buttonClickAnalytic)
                    .build())

                // The bundle is empty with zero initial capacity, so a listener registered for
                // "freemium_button_clicked" learns only that the button fired, not which package
                // was shown.
                fragment.setFragmentResult("freemium_button_clicked", Bundle(0))

                fragment.logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_POPUP)
                    .putAttribute(AnalyticsAttributeKey.TYPE, popup.impressionAnalytic)
                    .build())

                fragment.dismiss()
            }
            2 -> {
                val mCoordinatorLayout = target as DashboardFragment
                val config = payload as UiConfiguration2
                mCoordinatorLayout.onConfigurationClick(view, config)
            }
            3 -> {
                val fragment = target as FavoriteRoutesSectionFragment
                val route = payload as FavoriteRoute


                // The click is logged before the menu opens, so it is recorded even if the user
                // then dismisses the menu without choosing.
                fragment.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "favorite_route_menu_clicked")
                    .build())

                // The popup is anchored to the tapped view and aligned to its end edge; items are
                // added in order, so the edit entry appears above the remove entry, and both
                // listeners hold the same fragment and route.
                val popupMenu = CompatUtils.createPopupMenu(fragment.requireContext(), view, Gravity.END)
                val menu = popupMenu.menu
                menu.add(R.string.edit_location_title).setOnMenuItemClickListener(MenuItemClickListener(0, fragment, route))
                menu.add(R.string.remove_favorite_lable).setOnMenuItemClickListener(j_2(1, fragment, route))
                popupMenu.show()
            }

            4 -> {
                val section = target  as PackageSection
                val uri: Intent = payload as Intent
                section.onSectionClicked(uri)
            }
            5 ->  {
                val fragment : IntercitySection = target as IntercitySection
                // This payload view shadows the onClick parameter, so the marketing event below
                // takes its context from the payload view while the purchase intent takes it from
                // the fragment.
                val view : View = payload as View

                fragment.logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "intercity_promo_cell_clicked")
                    .build())

                MarketingEvent.Builder("inter_city_start_purchase_tap").track(view.context)
                // The purchase screen is opened in intercity mode through PurchaseIntercityIntent,
                // with the UtmParams built from the value shown.
                val purchaseIntent: Intent =  PurchaseTicketActivity.createIntent(fragment.requireContext(), PurchaseIntercityIntent(), UtmParams(12))
                fragment.startActivity(purchaseIntent);
            }

            6 -> {
                val fragment: LatestItinerarySuggestionFragment = target as LatestItinerarySuggestionFragment
                val view: View = payload as View

                // The dialog text comes from the fragment's resources and is placed under the keys
                // "title" and "message", which the dialog builder reads back when it is built.
                val title: CharSequence = fragment.getText(R.string.smart_component_recently_viewed_trip_title)
                val message: CharSequence = fragment.getText(R.string.smart_component_recently_viewed_trip_description)

                val cytadexActivity: CytadexActivity = fragment.cytadexActivity
                val builder: AlertDialogFactory.ConfirmationDialogBuilder = AlertDialogFactory.ConfirmationDialogBuilder(cytadexActivity)
                builder.putText(title, "title")
                builder.putText(message, "message")

                builder.setPositiveButton(StringIds.std_positive_button)
                builder.putText(null, "negativeButton")
                builder.setCancelable(true)
                // The dialog is shown before the analytics and marketing events are sent, so a
                // failure in either logging call does not stop the dialog from appearing.
                cytadexActivity.showAlertDialog(builder.build())
                fragment.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "more_info_clicked")
                    .putAttribute(AnalyticsAttributeKey.SOURCE, "suggestion_latest_route")
                    .build())

                MarketingEvent.Builder("smart_card_tap").track(view.context)
            }

            7 -> {
                val fragment: TripNotificationSuggestionFragment = target as TripNotificationSuggestionFragment
                val view: View = payload as View
                // Every attribute is read from the fragment's params, line, stop and notification,
                // so all of them must be set before the view can be tapped.
                val event: AnalyticsEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.LINE_SCHEDULE_CLICKED)
                    .putAttribute(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_notifications")
                    .putAttribute(AnalyticsAttributeKey.SOURCE, fragment.params.source)
                    .putAttribute(AnalyticsAttributeKey.SELECTED_INDEX, fragment.params.selectedIndex)
                    .putAttribute(AnalyticsAttributeKey.LINE_ID, fragment.line.lineId)
                    .putAttribute(AnalyticsAttributeKey.STOP_ID, fragment.stop.serverId)
                    .putAttribute(AnalyticsAttributeKey.TIME, fragment.notification.time)
                    .build()
                fragment.logEvent(event)
                // Opens the line screen for the line's group with a one-element list holding just
                // this line id, plus the stop id; the last two arguments are passed as null.
                val intent : Intent = WelviRioActivity.createIntent(view.context, fragment.line.groupId, listOf(fragment.line.lineId), fragment.stop.serverId, null, null)
                fragment.startActivity(intent)

            }
            8 -> {
                val fragment =  target as MotContactsFareSummeryFragment
                val entrance = payload as MotContactsFareSummeryViewModel.UiState.Entrance

                fragment.logEventFromFragment(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "edit_passengers_button")
                    .build())

                // The anonymous count is forwarded only when the entrance supports anonymous
                // passengers; for example isAnonymousSupported false with anonymousCount 3 yields
                // null.
                val anonymousCount = if (entrance.isAnonymousSupported) entrance.anonymousCount else null
                // Contact ids are taken from the activation infos, skipping null ids, and
                // toHashSet removes duplicates, so infos with ids a, null and a give the set {a}.
                val startIntent = PaymentAccountContactDetailsActivity.createStartIntent(
                    view.context,
                    RenviTraProfiles.createAdditionalPassengersContactSettings(
                        "IsraelMot",
                        PickerSettings(entrance.contactsActivationInfo.mapNotNull(ActivationInfo::contactId).toHashSet(), anonymousCount, Int.MAX_VALUE)
                    )
                )
                // Launching through the fragment's activityResultLauncher returns the contact
                // picker's result to that fragment rather than to this listener.
                fragment.activityResultLauncher.launch(startIntent)
            }
            9 -> {
                val adapter = target as PaymentAccountCertificatesFragment.CertificatesAdapter
                val certificatePreview = payload as PaymentAccountCertificatePreview
                // The adapter carries its owning fragment, which provides both the analytics
                // logging and the activity start.
                val fragment = adapter.fragment

                // The event is logged even when the preview has no id, and it records the status
                // as text produced by CertificateStatusFormatter.
                fragment.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "payment_account_certificate_clicked")
                    .putAttribute(AnalyticsAttributeKey.ID, certificatePreview.id)
                    .putAttribute(AnalyticsAttributeKey.STATUS, CertificateStatusFormatter.formatStatus(certificatePreview.status))
                    .build())

                // Registration opens only when the preview has an id; a preview without one is
                // still logged but the tap opens nothing.
                certificatePreview.id?.also {
                    it.let {
                        fragment.startActivity(
                            PaymentRegistrationActivity.createIntent(
                                fragment.requireContext(),
                                PaymentRegistrationType.REGISTRATION,
                                it
                            )
                        )
                    }
                }
            }
            10 -> {
                val activity = target as PurchaseTicketConfirmedActivity
                val ticket = payload as Ticket
                activity.onTicketClicked(ticket)
            }
            11 -> {
                val activity = target as TicketDetailsActivity
                val ticket = payload as Ticket
                activity.onTicketRemoved(ticket)
            }
            12 -> {
                val activity = target as VoucherManagementActivity
                val state = payload as VoucherListState.Disconnected
                // The registration click is submitted through the activity's analyticsRecorder
                // before the PURCHASE registration screen opens with the state's default payment
                // context.
                activity.analyticsRecorder.submit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "register_clicked")
                    .build())
                activity.startActivity(
                    PaymentRegistrationActivity.createIntent(
                        activity,
                        PaymentRegistrationType.PURCHASE,
                        state.defaultPaymentContext
                    )
                )
            }
            13 -> {
                // The agency listener supplies the fragment and the twitter account, and the
                // payload supplies the agency name used in both the event and the intent.
                val clickListener = target as ServiceAlertFragment.AgencyClickListener
                val agencyName = payload as String
                val fragment = clickListener.fragment
                fragment.logEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putAttribute(AnalyticsAttributeKey.TYPE, "agency_twitter_clicked")
                    .putAttribute(AnalyticsAttributeKey.AGENCY_NAME, agencyName)
                    .build())

                fragment.startActivity(SocialIntents.createTwitterIntent(view.context, clickListener.twitterAccount, agencyName))

            }
            14 -> {
                val card = target as SingleLegCard
                val leg = payload as WaitToTransitLineLeg
                // Nothing happens when the card has no listener; when it has one, that listener
                // must be an ItineraryStepsBaseActivity or the cast fails.
                if (card.getListener() != null) {
                    val activity =  card.getListener() as ItineraryStepsBaseActivity
                    // A null itinerary skips both the schedule screen and the event.
                    activity.itinerary?.also {
                        // indexOf compares legs with equals and returns -1 when the leg is not in
                        // this itinerary, and that value is passed on unchanged.
                        val index = it.legs.indexOf(leg)
                        activity.startActivity(
                            ItineraryScheduleActivity.createIntent(
                                activity,
                                activity.itinerary,
                                index
                            )
                        )
                        // The event is logged after the schedule screen is started, with the
                        // alternatives count fixed at 1.
                        activity.logEvent(
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                                .putAttribute(AnalyticsAttributeKey.TYPE, "more_details_schedules_clicked")
                                .putAttribute(AnalyticsAttributeKey.NUM_OF_ALTERNATIVES, 1)
                                .build()
                            )
                    }
                }
            }
            15 -> {
                val dialog = target as WelteLioBottomSheetDialog
                val selectedDestination = payload as LatLonE6
                dialog.onLocationSelected(selectedDestination)
            }
            16 -> {
                val endLegView = target as ItineraryEndLegView
                val stopPointerDescriptor = payload as LocationDescriptor
                // Haptic feedback fires before the favourites change, so the user feels the tap
                // whichever way the toggle goes.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // added is true when the location is not yet a favourite; for example, a location
                // that is already saved gives false, so it is removed, the view is deactivated and
                // the removed message is shown.
                val added = !endLegView.userFavoritesManager.contains(stopPointerDescriptor)
                val eventName: String
                val messageStringResId: Int
                if (added) {
                    endLegView.userFavoritesManager.add(stopPointerDescriptor, FavoriteSource.MANUAL, null)
                    view.contentDescription = endLegView.context.getString(R.string.voiceover_tripplan_favorite_location_saved)
                    eventName = "add_favorite_location_from_itinerary"
                    messageStringResId = R.string.favorite_location_added
                } else {
                    // Removal builds a FavoriteLocation from the same descriptor with MANUAL
                    // source and a null third argument, the same values that the add branch
                    // passes.
                    endLegView.userFavoritesManager.remove(
                        FavoriteLocation(stopPointerDescriptor, FavoriteSource.MANUAL, null)
                    )
                    view.contentDescription = endLegView.context.getString(R.string.voiceover_tripplan_favorite_location_unsaved)
                    eventName = "remove_favorite_location_from_itinerary"
                    messageStringResId = R.string.favorite_location_removed
                }
                // isActivated and the content description both follow the new state, so the visual
                // state and the screen reader stay in step with the favourites.
                view.isActivated = added
                endLegView.logEvent(g_2(eventName, 6))
                Toast.makeText(
                    endLegView.context,
                    endLegView.context.getString(messageStringResId),
                    Toast.LENGTH_SHORT
                ).show()

            }
            17 -> {
                val sn = target as Snackbar
                val onClickListener = payload as View.OnClickListener
                // The wrapped listener runs with the tapped view before the bar is dismissed, so
                // it still sees the bar as shown.
                onClickListener!!.onClick(view)
                // dismisses the bar, reporting the action as the reason
                sn.b(Snackbar.Callback.DISMISS_EVENT_ACTION)
            }
            18 -> {
                val activationScreen = target as ActivationScreen
                val ticket = payload as Ticket
                // The ticket action is reported as "cancel_clicked" first;
                // dismissAllowingStateLoss then closes the screen even after its state has been
                // saved, where a plain dismiss would throw.
                activationScreen.onTicketAction(ticket, "cancel_clicked")
                activationScreen.dismissAllowingStateLoss()
            }
            19 -> {
                val adapter = target as LinePatternAdapter
                val holder = payload as SparseViewHolder
                // The stop is selected only when the adapter has a listener, and that listener
                // must be a LineDetailFragment or the cast fails.
                adapter.listener?.also {
                    (it as LineDetailFragment).selectStopHolder(holder, true)
                }
            }
            else -> {
                // Although the variable is named fragment, the target here is a WalletActivity2,
                // and the work is handed to its companion startIntentOnClick together with the
                // intent and the tapped view.
                val fragment: WalletActivity2 = target as WalletActivity2
                val intent: Intent = payload as Intent
                WalletActivity2.startIntentOnClick(fragment, intent, view)
            }
        }
    }
}
