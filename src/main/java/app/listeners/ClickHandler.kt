/*
 * Routes one view click to one of many screen actions, chosen by the integer actionId fixed at
 * construction, so a single listener class can serve many screens. Each branch casts the stored
 * target to the one type it expects, so a wrong pairing of target and id throws ClassCastException
 * only when the view is clicked. Most branches record a BUTTON_CLICK analytics event first, then
 * navigate, finish, dismiss or hand back a result, so the event is recorded while the target is
 * still open. Any id outside 0 to 28, negative ones included, falls through to the last branch,
 * which calls onRetry on a LineDetailFragment. The handler keeps no state of its own beyond target
 * and actionId.
 */
package app.listeners

import app.accessibility.AccessibilityUtils
import app.activations.MotAccountFragment
import dialog.AlertDialogFactory
import alerts.DatePickerDialogFragment
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import android.app.Application
import android.content.Intent
import android.view.View
import android.widget.Toast
import androidx.appcompat.widget.k0_2
import androidx.compose.ui.graphics.colorspace.q_2
import androidx.core.app.TaskStackBuilder
import androidx.lifecycle.viewModelScope
import barcode.BarcodeScannerFragment
import app.help.sections.BookingDetailsFragment
import app.home.clicks.ProfileCertificateUi
import com.dorrono.ecsdk.ui.ECMainActivity
import com.dorrono.ecsdk.ui.activity.camera.ECCameraActivity
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.MainTicketFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.carpool.BaseCarpoolItinerariesActivity
import com.cytadex.app.help.feedback.FeedbackFormActivity
import com.cytadex.app.history.TripHistoryActivity
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.linedetail.ui.LineDetailFragment
import com.cytadex.app.mot.purchase.MotStationExitActivationActivity
import com.cytadex.app.mot.purchase.MotStationExitActivationFragment
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.util.LaunchIntents
import com.cytadex.core.analytics.model.AnalyticsAttributeKey as CoreAnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEventKey as CoreAnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsEvent as CoreAnalyticsEvent
import com.cytadex.feature.settings.metro.change.ChangeMetroActivity
import com.cytadex.home.lines.search.SearchLineFragment
import com.cytadex.itinerary.model.leg.CarpoolLeg
import com.cytadex.payment.account.deposit.DepositActivity
import com.cytadex.payment.account.external.mot.RenviTraAccountActivity
import com.cytadex.payment.account.subscription.AccountMySubscriptionActivity
import com.cytadex.payment.registration.steps.profile.certificate.address.PaymentAccountProfileCertificateAddressActivity
import com.cytadex.payment.webshop.buildWebShopLiveData
import com.cytadex.search.SearchLocationActivity
import com.cytadex.ticketing.zalririx.alert.ZalririxBlockedFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxAdditionalOptionsActivity
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyDetailsFragment
import com.cytadex.ticketing.zalririx.model.ZalririxAdditionalOptions
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueSelectionStep
import com.cytadex.ticketing.purchase.storedvalue.PurchaseStoredValueSelectionStepResult
import com.cytadex.ticketing.quickpurchase.QuickPurchaseDisclaimerFragment
import com.cytadex.view.dialogs.BottomSheetMenuDialogFragment
import dialogs.ActionDialogFragment
import zalririx.ClassLevelNames
import navigation.NavigationSheet
import pango.PangoCardFragment
import com.passportparking.mobile.transit.jta.R as PaymentR
import paymentmethods.ChoiceDialogFragment
import paymentmethods.ConfirmResult
import com.passportparking.mobile.transit.jta.R as ScannerR
import storedvalue.StoredValueSelectionFragment
import com.passportparking.mobile.transit.jta.R as TicketingR

/**
 * Click listener that runs one of several actions on [target], selected by [actionId].
 */
class ClickHandler(@JvmField val target: Any, @JvmField val actionId: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        // The branch is picked on every click, not once, so actionId must stay paired with the
        // target type its branch casts to; ids 0 to 28 have explicit branches and every other
        // value reaches the else branch.
        when (actionId) {
            0 -> {
                val fragment = target as BottomSheetMenuDialogFragment
                // The clicked view's tag carries the chosen menu item. A null tag makes the click
                // do nothing, and the menu stays open; a tag of any other type throws on the cast.
                val menuItem = view.tag as BottomSheetMenuDialogFragment.MenuItem?
                if (menuItem != null) {
                    // The chosen item is passed to the registered MenuCallback before the sheet is
                    // dismissed, so the callback runs while the fragment is still attached.
                    fragment.notifyCallback(
                        BottomSheetMenuDialogFragment.MenuCallback::class.java,
                        LambdaDispatcher(menuItem, 0),
                    )
                    // State-loss dismissal lets the sheet close even if the click arrives after
                    // the host has saved its instance state.
                    fragment.dismissAllowingStateLoss()
                }
            }
            1 -> {
                val fragment = target as MotAccountFragment
                val intent =
                    HomeActivity.createStartIntent(fragment.requireActivity(), null, HomeTab.UNIFIED_WALLET, 0)
                // The extra asks the wallet tab in HomeActivity not to show onboarding when it is
                // opened from this screen.
                intent.putExtra("SUPPRESS_ONBOARDING", true)
                fragment.startActivity(intent)
            }
            2 -> {
                (target as ActionDialogFragment).dismissWithResult()
            }
            3 -> {
                // Handling for this view is delegated to the activity's own static method, which
                // receives the activity and the clicked view.
                ECMainActivity.C1(target as ECMainActivity, view)
            }
            4 -> {
                ECCameraActivity.C1(target as ECCameraActivity, view)
            }
            5 -> {
                ECChatBarFragment.x1(target as ECChatBarFragment, view)
            }
            6 -> {
                MainTicketFragment.v1(target as MainTicketFragment, view)
            }
            7 -> {
                // The event is recorded before the metro change screen starts, so it is sent from
                // the dashboard that received the click.
                val fragment = target as DashboardFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "change_metro_clicked")
                fragment.recordEvent(builder.build())
                fragment.startActivity(Intent(view.context, ChangeMetroActivity::class.java))
            }
            8 -> {
                val activity = target as FavoriteLocationEditorActivity
                // saveAndFinish both saves and closes, so this branch needs no result or finish
                // call of its own.
                activity.saveAndFinish()
            }
            9 -> {
                val dialog = target as TransitStopBottomSheetDialog
                val analyticsReporter = dialog.analyticsReporter
                val builder = CoreAnalyticsEvent.AnalyticsEventBuilder(CoreAnalyticsEventKey.BUTTON_CLICK)
                builder.put(CoreAnalyticsAttributeKey.TYPE, "stop_clicked")
                // The stop id goes into analytics as its string form, while the navigation below
                // passes the stop id object itself.
                builder.put(CoreAnalyticsAttributeKey.STOP_ID, dialog.getStopId().id.toString())
                analyticsReporter.report(builder.build())
                view.performHapticFeedback(1)
                // Opens the stop screen for the same stop id; the three trailing arguments are
                // passed as null.
                val intent = SelvoRoActivity.createIntent(view.context, dialog.getStopId(), null, null, null)
                dialog.startActivity(intent)
            }
            10 -> {
                val fragment = target as MotStationExitActivationFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "cancel_clicked")
                fragment.recordEvent(builder.build())
                // The cast assumes this fragment is hosted by MotStationExitActivationActivity;
                // under any other host the click throws instead of closing.
                val activity = fragment.requireCytadexActivity() as MotStationExitActivationActivity
                activity.finish()
            }
            11 -> {
                (target as TodShuttleBookingSubscriptionEnrollDialogFragment).dismissAllowingStateLoss()
            }
            12 -> {
                val activity = target as PaymentAccountProfileCertificateAddressActivity
                val viewModel = activity.getViewModel()
                // Each field is read through getTrimmedText, so surrounding whitespace does not
                // reach the address data or the analytics values.
                val city = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.cityView)
                val street = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.streetView)
                val houseNumber = PaymentAccountProfileCertificateAddressActivity.getTrimmedText(activity.numberView)
                // A null result means the view model rejected the input; nothing is recorded and
                // the screen stays open.
                val data = viewModel.buildAddressData(city, street, houseNumber)
                if (data != null) {
                    val recorder = activity.analyticsRecorder
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "substep_profile_address_submit_clicked")
                    builder.putString(AnalyticsAttributeKey.ID, activity.getScreenInfo().id)
                    builder.putString(AnalyticsAttributeKey.ADDRESS, ProfileCertificateUi.formatAddress(data))
                    builder.putString(AnalyticsAttributeKey.CITY_ID, data.cityIdentifier.id)
                    // Street id and house number are optional in the address data, so they are put
                    // with the nullable variants and may be null.
                    builder.putNullableString(AnalyticsAttributeKey.STREET_ID, data.streetIdentifier?.streetId)
                    builder.putNullableString(AnalyticsAttributeKey.HOUSE_NUMBER, data.additionalInfo)
                    recorder.addEvent(builder.build())
                    val intent = Intent()
                    intent.putExtra("certificateAddressData", data)
                    // -1 is Activity.RESULT_OK; the caller gets the address under the key
                    // certificateAddressData, and finish follows so that result is delivered.
                    activity.setResult(-1, intent)
                    activity.finish()
                }
            }
            13 -> {
                val fragment = target as ZalririxBlockedFragment
                val analyticsContext = fragment.analyticsContext
                // Records the button click event on the fragment's analytics context.
                k0_2.r(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK),
                    AnalyticsAttributeKey.TYPE,
                    "webshop_take_me_button_clicked",
                    "build(...)",
                    analyticsContext,
                )
                // viewModel is a lazy holder, so reading value here creates the view model if it
                // does not yet exist.
                val viewModel = fragment.viewModel.value
                val liveData = buildWebShopLiveData(viewModel.getApplication<Application>(), viewModel.viewModelScope)
                val viewLifecycleOwner = fragment.getViewLifecycleOwner()
                val callback = LambdaDispatcher(fragment, 16)
                // The observer is bound to the view lifecycle owner, so it stops receiving updates
                // once the fragment's view is destroyed; each click registers a new observer on
                // freshly built live data.
                liveData.observe(viewLifecycleOwner, ZalririxBlockedFragment.LiveDataObserver(callback))
            }
            14 -> {
                val activity = target as ZalririxAdditionalOptionsActivity
                // The non-null cast requires the options state to be loaded; a null state throws
                // here before anything is recorded.
                val options = activity.getViewModel().additionalOptions.state.value as ZalririxAdditionalOptions
                val recorder = activity.analyticsRecorder
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "save_clicked")
                builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, ClassLevelNames.label(options.classLevel))
                val discountInfo = options.discountInfo
                // Without discount info the voucher count passed is null; otherwise it is the
                // number of discounts, for example 2 for two vouchers.
                builder.putNullableValue(AnalyticsAttributeKey.VOUCHERS_COUNT, discountInfo?.discounts?.size)
                recorder.addEvent(builder.build())
                val intent = Intent()
                intent.putExtra("additionalOptions", options)
                // The result is set before the toast and finish so the caller receives the edited
                // options when this activity closes; the toast duration 0 is Toast.LENGTH_SHORT.
                activity.setResult(-1, intent)
                Toast.makeText(activity, activity.getString(TicketingR.string.swipe_additional_options_changes_success), 0).show()
                activity.finish()
            }
            15 -> {
                val fragment = target as ZalririxJourneyDetailsFragment
                fragment.startActivity(Intent(fragment.requireContext(), AccountMySubscriptionActivity::class.java))
            }
            16 -> {
                val fragment = target as QuickPurchaseDisclaimerFragment
                // The callback is dispatched before the dialog is dismissed, so the listener is
                // reached while the fragment is still attached.
                fragment.dispatchCallback(
                    QuickPurchaseDisclaimerFragment.CheckedChangeListener::class.java,
                    q_2(fragment, 15),
                )
                fragment.dismissAllowingStateLoss()
            }
            17 -> {
                val dialog = target as ChoiceDialogFragment
                // A null selection makes the confirm button do nothing; the dialog stays open and
                // nothing is recorded.
                val selection = dialog.selection
                if (selection != null) {
                    val index = selection.selectedIndex
                    // selectedIndex -1 means no row is chosen, which maps to id -1; otherwise the
                    // id comes from the options list, so index 1 over options [2, 6] yields id 6.
                    val selectedId = if (index != -1) selection.options[index] else -1
                    // Only non-negative ids go on to analytics and the result, so both an unchosen
                    // row and a negative option id are ignored.
                    if (selectedId >= 0) {
                        // Ids 2 to 9 map to payment method names for analytics; any other
                        // non-negative id, such as 0 or 1, is reported as the literal text "null".
                        val selectedType = when (selectedId) {
                            2 -> "ideal"
                            3 -> "banconcat"
                            4 -> "giropay"
                            5 -> "sofort"
                            6 -> "paypal"
                            7 -> "direct_debit_sepa"
                            8 -> "credit_card_visa"
                            9 -> "credit_card_mastercard"
                            else -> "null"
                        }
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.putString(AnalyticsAttributeKey.TYPE, "confirm_clicked")
                        builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, selectedType)
                        // The checkbox state is only sent when the dialog shows a checkbox;
                        // otherwise null is passed for IS_CHECKED.
                        builder.putNullableValue(
                            AnalyticsAttributeKey.IS_CHECKED,
                            if (dialog.hasCheckbox) dialog.checkBox.isChecked else null,
                        )
                        dialog.recordEvent(builder.build())
                        val callbackClass = ChoiceDialogFragment.ResultCallback::class.java
                        val result = ConfirmResult(dialog, selectedId)
                        // The result callback receives the dialog together with the chosen id,
                        // after the event has been recorded.
                        dialog.notifyResult(callbackClass, result)
                    }
                }
            }
            18 -> {
                val fragment = target as BarcodeScannerFragment
                // The button's activated flag doubles as the flashlight state, so a click flips
                // it; an activated button turns the torch off.
                val activated = view.isActivated
                val flashlightOn = !activated
                view.isActivated = flashlightOn
                val announcement = if (flashlightOn) {
                    ScannerR.string.voiceover_flashlight_on
                } else {
                    ScannerR.string.voiceover_flashlight_off
                }
                // The accessibility announcement follows the new state, so a screen reader hears
                // flashlight on after switching it on.
                AccessibilityUtils.postAnnouncement(view, fragment.getString(announcement))
                val camera = fragment.camera
                // With no camera the button, the announcement and the analytics still flip while
                // the torch itself is left untouched.
                if (camera != null) {
                    camera.c.p?.d(flashlightOn)
                }
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "flashlight_clicked")
                // STATE carries the state after the toggle, true when the flashlight has just been
                // switched on.
                builder.putBoolean(AnalyticsAttributeKey.STATE, flashlightOn)
                fragment.recordEvent(builder.build())
            }
            19 -> {
                val activity = target as DepositActivity
                // The deposit is submitted by the activity itself; this branch records nothing of
                // its own.
                activity.submitDeposit()
            }
            20 -> {
                (target as NavigationSheet).dismissAllowingStateLoss()
            }
            21 -> {
                val adapter = target as BaseCarpoolItinerariesActivity.ItinerariesAdapter
                val activity = adapter.activity
                // The item view's tag must hold its view holder; the cast is non-null, so a
                // missing tag throws.
                val holder = view.tag as BaseCarpoolItinerariesActivity.ItineraryViewHolder
                val position = holder.adapterPosition
                // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a row,
                // for example during removal, so such clicks are ignored.
                if (position != -1) {
                    val itinerary = activity.itineraries[position]
                    // View type 2 rows use the alternate carpool leg selector; all other rows use
                    // the default one, and either result is cast to CarpoolLeg.
                    if (holder.itemViewType != 2) {
                        activity.onItineraryClicked(itinerary, activity.carpoolLegSelector.select(itinerary) as CarpoolLeg, position)
                    } else {
                        activity.onItineraryClicked(itinerary, activity.alternateCarpoolLegSelector.select(itinerary) as CarpoolLeg, position)
                    }
                }
            }
            22 -> {
                val fragment = target as BookingDetailsFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "send_feedback_clicked")
                fragment.recordEvent(builder.build())
                val pnrCode = fragment.pnrCode
                // The feedback form receives the booking's PNR code prefixed with HC-, so a code
                // ABC123 is passed as HC-ABC123.
                val intent = FeedbackFormActivity.createIntent(fragment.requireContext(), "HC-" + pnrCode)
                fragment.startActivity(intent)
            }
            23 -> {
                val activity = target as TripHistoryActivity
                // Closing the activity is the whole action, so this button works as a back button
                // for trip history.
                activity.finish()
            }
            24 -> {
                val fragment = target as PangoCardFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "update_pango_credit_card_clicked")
                fragment.recordEvent(builder.build())
                // After the event is recorded the card is refreshed with false as its only
                // argument.
                fragment.refresh(false)
            }
            25 -> {
                val fragment = target as StoredValueSelectionFragment
                // Both host and adapter are read as nullable; if either is missing the click does
                // nothing and nothing is recorded.
                val activity = fragment.hostActivity as PurchaseTicketActivity?
                val adapter = fragment.recyclerView.adapter as StoredValueSelectionFragment.StoredValueAdapter?
                if (activity != null && adapter != null) {
                    val selectionStep = fragment.step as PurchaseStoredValueSelectionStep
                    // The adapter's selected index must point into its amount list; an index out
                    // of range throws here, before any event is recorded.
                    val amount = adapter.amounts[adapter.selectedIndex]
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.putString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                    builder.putValue(AnalyticsAttributeKey.PROVIDER, selectionStep.provider)
                    builder.putString(AnalyticsAttributeKey.ID, selectionStep.id)
                    builder.putString(AnalyticsAttributeKey.CURRENCY_CODE, amount.currencyAmount.currencyCode)
                    // The balance is passed through toAnalyticsAmount, while the currency code is
                    // sent separately as its own attribute.
                    builder.putNumber(AnalyticsAttributeKey.BALANCE, AnalyticsUtils.toAnalyticsAmount(amount.currencyAmount))
                    builder.putString(AnalyticsAttributeKey.SELECTED_TYPE, selectionStep.selectedType)
                    fragment.recordEvent(builder.build())
                    // The host is read and checked a second time before the result is built.
                    if ((fragment.hostActivity as PurchaseTicketActivity?) != null) {
                        val step = fragment.step as PurchaseStoredValueSelectionStep
                        val contextId = step.contextId
                        // The result pairs the step's context id with the chosen currency amount
                        // and is handed back through setResult.
                        val result = PurchaseStoredValueSelectionStepResult(contextId, amount.currencyAmount)
                        fragment.setResult(result)
                    }
                }
            }
            26 -> {
                val activity = target as RenviTraAccountActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "payment_account_disconnect_clicked")
                activity.recordEvent(builder.build())
                // This branch only shows the confirmation dialog; no disconnect happens here, and
                // the dialog carries a fixed tag together with a cancelable flag.
                val confirmationBuilder = AlertDialogFactory.ConfirmationDialogBuilder(activity)
                confirmationBuilder.setImage(PaymentR.drawable.img_door_logout, false)
                confirmationBuilder.setTag("confirm_disconnect_dialog_tag")
                confirmationBuilder.setTitle(PaymentR.string.payment_mot_profile_disconnect_title)
                confirmationBuilder.setMessage(PaymentR.string.payment_mot_profile_disconnect_subtitle)
                confirmationBuilder.setPositiveButton(PaymentR.string.payment_mot_profile_disconnect_button)
                confirmationBuilder.setCancelable(true)
                val dialog = confirmationBuilder.build()
                activity.showAlertDialog(dialog)
            }
            27 -> {
                val fragment = target as DatePickerDialogFragment
                val listener = fragment.getListener()
                // Without a listener the chosen date is dropped, but the dialog is still
                // dismissed.
                if (listener != null) {
                    val dialogTag = fragment.dialogTag
                    // The listener gets the selected date, the third entry of choices and the
                    // dialog tag, so it can tell apart several pickers on one screen.
                    listener.onDateSet(fragment.getSelectedDate(), fragment.choices[2], dialogTag)
                }
                fragment.dismiss()
            }
            28 -> {
                val fragment = target as SearchLineFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.putString(AnalyticsAttributeKey.TYPE, "location_search_clicked")
                builder.putString(AnalyticsAttributeKey.TRANSIT_TYPE, AnalyticsUtils.toAnalyticsValue(fragment.transitType))
                val agency = fragment.agency
                // A null agency is reported as All, meaning the search was not limited to one
                // agency.
                builder.putString(AnalyticsAttributeKey.AGENCY_NAME, if (agency != null) agency.name else "All")
                builder.putString(AnalyticsAttributeKey.QUERY_STRING, fragment.query)
                fragment.recordEvent(builder.build())
                // When canNavigate is false only the analytics event is recorded and no screen
                // opens.
                if (fragment.canNavigate) {
                    val context = view.context
                    // The task stack places the main activity below the location search, so
                    // pressing back from the search returns to the main activity instead of
                    // leaving the app.
                    TaskStackBuilder.create(context)
                        .addNextIntent(LaunchIntents.getMainActivityIntent(context))
                        .addNextIntent(SearchLocationActivity.createIntent(context, LanleLinDelegationSearchLocationCallback(false), "search_line", SearchLocationActivity::class.java))
                        .startActivities()
                }
            }
            else -> {
                (target as LineDetailFragment).onRetry()
            }
        }
    }
}
