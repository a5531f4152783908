/*
 * Maps a numeric action id to one of several unrelated screen actions, so a single click-listener
 * class can stand in for many small click handlers. The constructor fixes three values: the id, a
 * target object (usually a fragment, activity, view or holder) and a payload with the data the
 * action needs. onClick picks a branch by the id, casts both objects to the types that branch
 * expects, then logs analytics, opens a screen, shows a dialog or calls back into the target.
 * Branches 0 to 15 are listed explicitly and every other id falls to the activation-option branch.
 */
package app.activations

import android.content.Intent
import android.view.HapticFeedbackConstants
import android.view.View
import app.analytics3.AnalyticsEvent
import app.marketing.MarketingEvent
import banners.BannerDismissCallback
import bundles.BundleUtils
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.ui.activity.ECMessageThreadActivity
import com.cytadex.app.home.dashboard.suggestions.itinerary.LatestItineraryCompactFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationCompactFragment
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment
import com.cytadex.app.mot.purchase.MotContactsFareSummeryViewModel
import com.cytadex.app.mot.purchase.MotStationActivationAbstractActivity
import com.cytadex.app.lanlelin.ListDialogFragment
import com.cytadex.app.lanlelin.TripPlanWalkingPrefActivity
import com.cytadex.app.wallet.widget.WalletContentCardWidget
import com.cytadex.braze.contentcards.WalletTabContentCard
import com.cytadex.commons.view.BannerView
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.extension.logEventFromFragment
import com.cytadex.payment.account.model.PaymentAccountProfile
import com.cytadex.payment.account.profile.PaymentAccountEditProfileActivity
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.ticketing.activation.ActivationScreen
import com.cytadex.ticketing.activation.TicketActivationOptionsBottomSheet
import com.cytadex.ticketing.activation.TicketActivationOption
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.cytadex.ticketing.purchase.filter.PurchaseFilter
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketDetailsActivity
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaFragment
import com.cytadex.ticketing.validation.receipt.wetech.WeTechAlneViaViewModel
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import dialog.AlertDialogFactory
import filters.PurchaseFilterHolder
import tripplan.TripPlannerConfiguration

/**
 * Shared click listener; [actionId] selects which screen action runs with [target] and [payload].
 */
class DashboardActionClickListener(
    val actionId: Int,
    val target: Any?,
    val payload: Any?
) : View.OnClickListener {
    /**
     * Each branch casts with a plain `as`, so creating the listener with an id whose target or
     * payload types do not match makes the click throw ClassCastException instead of being
     * ignored.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // Opens the profile editor for the account carried by the payload, and passes null for
            // the other two options.
            0 -> {
                val fragment = target as MotAccountFragment
                val paymentAccountProfile = payload as PaymentAccountProfile

                fragment.startActivity(
                    PaymentAccountEditProfileActivity.createIntent(
                        fragment.requireContext(),
                        paymentAccountProfile.account.id,
                        null,
                        null
                    )
                )
            }
            // C1 gets the activity, the message data and the clicked view together; what it does
            // with them is not handled here.
            1 -> {
                val activity = target as ECMessageThreadActivity
                val msg = payload as ECEventBaseData

                ECMessageThreadActivity.C1(activity, msg, view)
            }
            // Unlike most branches, the payload here is a View; it supplies both the haptic
            // feedback and the Context for tracking and navigation.
            2 -> {
                val itineraryFragment = target as LatestItineraryCompactFragment
                val viewItinerary = payload as View

                val itinerary = itineraryFragment.getItinerary()
                viewItinerary.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                // Written out in full because the imported AnalyticsEvent is app.analytics3's.
                // Only this branch uses the core model builder, whose keys match the core
                // AnalyticsEventKey and AnalyticsAttributeKey imports; the other branches use the
                // com.cytadex.analytics keys.
                val eventBuilder = com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(AnalyticsAttributeKey.TYPE, "suggested_itinerary")
                eventBuilder.putAttribute(AnalyticsAttributeKey.PROVIDER, "suggestions_data_type_route")
                eventBuilder.putAttribute(AnalyticsAttributeKey.SOURCE, itineraryFragment.sourceDelegate.value)
                eventBuilder.putAttribute(AnalyticsAttributeKey.ID, itinerary.id)
                // The delegate's value is turned into an Int because putIntAttribute takes an Int.
                eventBuilder.putIntAttribute(AnalyticsAttributeKey.SELECTED_INDEX, itineraryFragment.selectedIndexDelegate.value.toInt())
                itineraryFragment.analyticsRecorder.record(eventBuilder.build())

                // A marketing event is sent in addition to the analytics event above, so one tap
                // is reported to both channels.
                MarketingEvent.Builder("smart_card_tap").track(viewItinerary.context)

                itineraryFragment.startActivity(
                    ItineraryActivity2.ItineraryIntentFactory.createSimpleIntent(
                        viewItinerary.context,
                        itinerary
                    )
                )
            }
            // Here the roles are swapped: target is the cancel button view and payload is the
            // fragment.
            3 -> {
                val cancelButton = target as View
                val fragment = payload as TripNotificationCompactFragment

                cancelButton.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)

                fragment.trackButtonClick("trip_notifications_cancel_clicked")

                // Only builds a confirmation dialog; this branch does not cancel anything itself.
                val cancelDialog = AlertDialogFactory.ConfirmationDialogBuilder(fragment.requireContext()).apply {
                    setTag("cancel_notification_dialog_tag")
                    setImage(R.drawable.img_bell_remove_alert, false)
                    setTitle(R.string.live_arrival_update_cancel_title)
                    setMessage(R.string.live_arrival_update_cancel_message)
                    setPositiveButton(R.string.live_arrival_update_cancel_yes)
                    setNegativeButton(R.string.live_arrival_update_cancel_no)
                    setCancelable(true)
                }.build()

                // Shown on the fragment's child fragment manager, so the dialog belongs to that
                // fragment. The same tag is set on the builder and passed to show.
                cancelDialog.show(fragment.childFragmentManager, "cancel_notification_dialog_tag")
            }
            4 -> {
                val fragment = target as MotContactsFareSummeryFragment
                val entrance = payload as MotContactsFareSummeryViewModel.UiState.Entrance
                // Passes both the main user's and the contacts' activation info from the Entrance
                // state to the fragment, which shows the details.
                fragment.showStatusDetails(entrance.mainUserActivationInfo, entrance.contactsActivationInfo)
            }
            5 -> {
                val activity = target as MotStationActivationAbstractActivity
                val stationId = payload as String

                activity.showStation(stationId)
            }
            6 -> {
                val activity = target as TripPlanWalkingPrefActivity
                val tripPlannerConfiguration = payload as TripPlannerConfiguration

                // Logs the click before the picker opens, so it is counted even if the user then
                // leaves the dialog without choosing.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK).apply {
                    putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "trip_plan_max_walking_time_clicked")
                }
                activity.recordAnalyticsEvent(eventBuilder.build())

                // walkingTimeLabels and walkingTimeValues are parallel lists matched by position.
                // For example, if the current max walking time is the label at position 2, the
                // preselected value is walkingTimeValues[2].
                val walkingTimeIndex =
                    activity.walkingTimeLabels.indexOf(tripPlannerConfiguration.maxWalkingTime.value)
                val selectedValue = activity.walkingTimeValues[walkingTimeIndex]

                // The dialog is created with no arguments to its constructor and gets its tag,
                // title, list, selection and button texts only through this bundle. Fragment
                // arguments are restored when the dialog is recreated.
                val arguments = BundleUtils.createWithString("tag", "max_walking_time_picker_dialog")
                arguments.putCharSequence("title", activity.getText(R.string.walk_options_max_time_picker))
                arguments.putStringArray("values", activity.walkingTimeValues.toTypedArray())
                arguments.putString("selectedValue", selectedValue)
                arguments.putCharSequence("positiveButton", activity.getText(R.string.action_done))
                arguments.putCharSequence("negativeButton", activity.getText(R.string.action_reset))

                val dialog = ListDialogFragment()
                dialog.arguments = arguments
                dialog.show(activity.supportFragmentManager, "max_walking_time_picker_dialog")
            }
            7 -> {
                val contentCardWidget = target as WalletContentCardWidget
                val contentCard = payload as WalletTabContentCard
                val cardId = contentCard.id
                val intent = contentCard.intent
                val source = contentCard.source
                val campaign = contentCard.campaign

                // The card is marked as clicked in the widget's view model before logging and
                // navigating, so that state is set even when the card's intent opens another
                // screen.
                contentCardWidget.viewModel.value.markAsClicked(cardId)

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK).apply {
                    putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "payments_tab_content_card_clicked")
                    putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.SOURCE, source)
                    putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.CAMPAIGN, campaign)
                }
                contentCardWidget.logEventFromFragment(eventBuilder.build())

                // Opens whatever intent the content card carries; the widget does not build it.
                contentCardWidget.startActivity(intent)
            }
            8 -> {
                val activity = target as AccountMySubscriptionActivity
                val intent = payload as Intent

                // Does the same as action 2 of FeatureActionClickListener: it logs
                // buy_subscription_clicked, then starts the intent from the payload.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "buy_subscription_clicked")
                activity.recordAnalyticsEvent(eventBuilder.build())

                activity.startActivity(intent)
            }
            9 -> {
                val activity = target as PurchaseTicketConfirmedActivity
                val purchasedTicket = payload as Ticket
                activity.showConfirmedTicket(purchasedTicket)
            }
            10 -> {
                val activity = target as TicketDetailsActivity
                val text = payload as String

                // The Context comes from the clicked view, while the activity is only used to
                // launch; the payload string goes in as the third createIntent argument.
                activity.startActivity(WebViewActivity.createIntent(view.context, null, text))
            }
            11 -> {
                val fragment = target as TicketFragment2
                val countryCode = payload as String

                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "reconnect_banner_clicked")
                fragment.recordAnalyticsEvent(eventBuilder.build())

                // Starts payment registration of type PURCHASE, passing the payload's country code
                // through.
                fragment.startActivity(
                    PaymentRegistrationActivity.createIntent(
                        fragment.requireContext(),
                        PaymentRegistrationType.PURCHASE,
                        countryCode
                    )
                )
            }
            12 -> {
                val fragment = target as WeTechAlneViaFragment
                val validState = payload as WeTechAlneViaViewModel.AlneViaState.ValidState

                // Refreshes the code by activating the ticket from the valid state again, tagged
                // with its own analytics event type.
                fragment.trackAndActivate(validState.ticketId, "ticket_refresh_qr_code_clicked", null)
            }
            13 -> {
                val purchaseFilterHolder = target as PurchaseFilterHolder
                val filter = payload as PurchaseFilter
                // Does nothing when the holder has no filter callback.
                purchaseFilterHolder.filterCallback?.invoke(filter)
            }
            14 -> {
                val bannerView = target as BannerView
                // The cast is to a nullable type, so a null payload is allowed: the banner is
                // still hidden and no callback runs.
                val isDismiss = payload as BannerDismissCallback?
                bannerView.visibility = View.GONE
                // Reports true only after the banner has been set to GONE.
                isDismiss?.onResult(true)
            }
            15 -> {
                val activationScreen = target as ActivationScreen
                val purchasedTicket = payload as Ticket
                activationScreen.activateTicket(purchasedTicket)
            }
            else -> {
                // The adapter reaches its bottom sheet through outer; the sheet both logs the
                // event and notifies the listener.
                val listAdapter = target as TicketActivationOptionsBottomSheet.TicketActivationOptionsAdapter
                val ticketActivationOption = payload as TicketActivationOption
                val bottomSheet = listAdapter.outer

                var eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.analytics.AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.TYPE, "ticket_activation_area_selected")
                // Both the option's id and its title are attached, so a selection can be traced by
                // either one.
                eventBuilder.putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.SELECTED_ID, ticketActivationOption.id)
                eventBuilder.putAttribute(com.cytadex.analytics.AnalyticsAttributeKey.SELECTED_ITEM, ticketActivationOption.title)
                bottomSheet.logEventFromFragment(eventBuilder.build())

                // notifyCallback is given the listener interface class and a lambda that passes
                // the chosen option to each matching callback.
                bottomSheet.notifyCallback(
                    TicketActivationOptionsBottomSheet.TicketActivationOptionListener::class.java,
                    { callback ->
                        callback.onTicketActivationOptionSelected(ticketActivationOption)
                    }
                )

                // Closes the sheet only after the listener has been told. dismissAllowingStateLoss
                // still closes it when the host's state has already been saved, where a plain
                // dismiss would throw.
                bottomSheet.dismissAllowingStateLoss()
            }
        }
    }
}
