/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each instance holds
 * a target object and an integer type, and onClick switches on the type, casts the target to the
 * class that branch expects and runs that screen's action. Many branches record a button-click
 * analytics event through the target first, then start an activity, show or dismiss a dialog,
 * register a listener or send a request. Several branches take their input from view tags set
 * elsewhere rather than from the target. Target and type must be paired correctly when
 * constructed, because a mismatch only surfaces at the cast as a ClassCastException, and any type
 * without its own branch falls into the trip-history case.
 */
package app.clicks2

import android.content.Intent
import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.View

import app.ads4.AdsManager
import app.analytics3.AnalyticsEvent
import callbacks.ResultCallback
import crash.CrashReporter
import dialog.AlertDialogFactory
import keys.RequestKeys
import paymentaddress.PaymentRegistrationFragment
import paymentrequests.UpdateAddressRequest
import paymentrequests.UpdateAddressResponse
import app.payment.registration.PaymentNameStepFragment
import app.mot.activation2.MotQrCodeDestinationFragment
import app.tod3.TodRecurrenceFormatter
import ui.recycler.SparseViewHolder
import app.resources.StringIds
import app.resources7.ViewIds
import serialization.ObjectFormatter
import app.resources7.TicketUtils
import app.util.ActivityLauncher
import app.util.TextUtilities

import com.braze.ui.inappmessage.DefaultInAppMessageViewWrapper
import com.dorrono.ecsdk.ui.ECMainActivity
import com.google.android.material.textfield.t_2
import com.google.gson.internal.c_2
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.ads.AdSource
import com.cytadex.app.compare.ItineraryCompareOnMapActivity
import com.cytadex.app.history.HistoryItemResultsFragment
import com.cytadex.app.history.TripHistoryActivity
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.intro.onboarding.OnboardingFragment
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.mot.activation.MotActivationConfirmationActivity
import com.cytadex.app.mot.purchase.PurchaseCallbackDispatcher
import com.cytadex.app.mot.purchase.MotStopChooserStepFragment
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.app.offline.tripplanner.OfflineTripPlannerActivity
import com.cytadex.app.offline.tripplanner.OfflineTripPlannerParams
import com.cytadex.app.offline.tripplanner.PartialOfflineTripPlannerActivity
import com.cytadex.app.selvoro.CrowdednessReportDialog
import com.cytadex.app.selvoro.CrowdednessSection
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.lanlelin.TripPlanOptionsActivity
import com.cytadex.app.lanlelin.TripPlanWalkingPrefActivity
import com.cytadex.app.lanlelin.LanleLinFragment3
import com.cytadex.app.tod.TodUrlBuilder
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.app.tod.model.TodDaysOfWeek
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollState
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.SelectionStateViewModel
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.cytadex.app.tod.view.TodOrderAssignmentListItemView
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.tripplanner.TripPlannerEditFragment
import com.cytadex.app.tripplanner.TripPlannerPreferencesDialog
import com.cytadex.app.UiConfiguration2
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.fentetix.purchase.step.filter.FenteTixFilterSelectionFragment
import com.cytadex.fentetix.purchase.step.filter.FenteTixFilterSelectionStepResult
import com.cytadex.fentetix.purchase.step.filter.FenteTixPurchaseFilter
import com.cytadex.payment.account.PaymentAccountActivity
import com.cytadex.payment.account.PaymentAccountMenuItemFragment
import com.cytadex.payment.account.deposit.DepositActivity
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.payment.wallet.widget.WalletWidgetFragment
import com.cytadex.search.SearchLocationActivity
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.transit.TransitStop
import com.cytadex.web.WebViewActivity
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.common.MVUserAddress
import com.telmezo.cytadex.protocol.payments.MVPaymentRegistrationSetAddressRequest

import java.time.DayOfWeek

/** Click listener shared by several screens; [type] selects the action run on [target]. */
class ClickHandler(val target: Any, val type: Int) : View.OnClickListener {

    /**
     * Every branch begins with an unchecked cast of target, so the type value alone decides which
     * class target must be; nothing is returned, and all effects are calls on the target or on the
     * view's context.
     */
    override fun onClick(view: View) {
        // Values 0 to 28 each have a branch, and any other value, including negatives, runs the
        // final else branch.
        when (type) {
            0 -> {
                val payload = target as EventFragment.EventFragmentListener
                with(payload.eventFragment) {
                    // The selection is passed on only while the fragment is enabled and its helper
                    // reports ready; otherwise the click is dropped silently.
                    if (isEnabled && helper.isReady) onSelected(selectedItem)
                }
            }
            1 -> {
                val fragment = target as PaymentAccountMenuItemFragment
                // Comparing the tag with true treats a missing tag or a non-Boolean tag as false,
                // so an untagged view counts as logged out and not a first registration.
                val isLoggedIn = view.getTag(ViewIds.view_tag_param2) == true
                val isFirstRegistration = view.getTag(ViewIds.view_tag_param3) == true
                // For example, a view tagged as a first registration records
                // "payment_account_login_clicked", and any other view records
                // "payment_account_reconnect_clicked".
                val analyticsTag = if (isFirstRegistration) "payment_account_login_clicked" else "payment_account_reconnect_clicked"
                // The event goes out before the branch below, so it is recorded even when no
                // screen opens afterward.
                fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, analyticsTag).putBoolean(AnalyticsAttributeKey.IS_LOGGED_IN, isLoggedIn).build())
                if (isLoggedIn) {
                    fragment.startActivity(Intent(view.context, PaymentAccountActivity::class.java))
                } else {
                    // Without a provider tag a logged-out click opens nothing, although the
                    // analytics event has already been sent.
                    val provider = view.getTag(ViewIds.view_tag_param1) as String?
                    if (provider != null) {
                        fragment.startActivity(PaymentRegistrationActivity.createIntent(view.context, PaymentRegistrationType.REGISTRATION, provider))
                    }
                }
            }
            2 -> {
                val activity = target as MotActivationConfirmationActivity
                activity.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "dismiss").build())
                // The interstitial is requested before finish so it is attached to an activity
                // that is still alive.
                AdsManager.getInstance().showInterstitial(activity, AdSource.MOT_INTERSTITIAL)
                activity.finish()
            }
            // Passes the cast target and the clicked view on to a static method of the target's
            // class; this branch adds no logic of its own.
            3 -> DefaultInAppMessageViewWrapper.s(target as DefaultInAppMessageViewWrapper, view)
            // Same pattern as type 3: the target and view are handed to a static method of the
            // cast class.
            4 -> ECMainActivity.D1(target as ECMainActivity, view)
            5 -> {
                val delegate = target as t_2
                val editText = delegate.f
                if (editText != null) {
                    // The cursor position is read before the transformation method changes so it
                    // can be restored afterward.
                    val cursorPos = editText.selectionEnd
                    // Each click flips between masked and plain text: a password transformation is
                    // removed, and any other state, including none, gets the password
                    // transformation.
                    if (delegate.f != null && delegate.f.transformationMethod is PasswordTransformationMethod) {
                        delegate.f.transformationMethod = null
                    } else {
                        delegate.f.transformationMethod = PasswordTransformationMethod.getInstance()
                    }
                    // A negative selection end means there is no selection to restore, so
                    // setSelection is skipped in that case.
                    if (cursorPos >= 0) {
                        delegate.f.setSelection(cursorPos)
                    }
                    delegate.p()
                }
            }
            // Same static-delegate pattern as types 3 and 4, here for the cast
            // UniversalTicketActivity.
            6 -> UniversalTicketActivity.B1(target as UniversalTicketActivity, view)
            7 -> {
                val sheet = target as TransitStopBottomSheetDialog
                // The stop id is sent as a string taken from the sheet's stopId, while the same
                // stopId object is what the schedule screen receives below.
                sheet.analyticsRecorder.record(com.cytadex.core.analytics.model.AnalyticsEvent.AnalyticsEventBuilder(com.cytadex.core.analytics.model.AnalyticsEventKey.BUTTON_CLICK).putString(com.cytadex.core.analytics.model.AnalyticsAttributeKey.TYPE, "stop_schedule_clicked").putString(com.cytadex.core.analytics.model.AnalyticsAttributeKey.STOP_ID, sheet.stopId.id.toString()).build())
                view.performHapticFeedback(1)
                // The three trailing nulls leave the optional arguments of the schedule intent
                // unset.
                sheet.startActivity(SelvoRoActivity.createIntent(view.context, sheet.stopId, null, null, null))
            }
            8 -> {
                val fragment = target as MotStopChooserStepFragment
                val adapter = fragment.searchResults.adapter as MotStopChooserStepFragment.StationsAdapter
                // An index of -1 means no station is selected, so selected stays null and the
                // click does nothing, not even analytics.
                val selected = if (adapter.selectedIndex != -1) adapter.items[adapter.selectedIndex] as TransitStop else null
                if (selected != null) {
                    fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "mot_out_of_radius_stations_continue_clicked").putId(AnalyticsAttributeKey.STOP_ID, selected.serverId).build())
                    // The chosen stop goes out through a PurchaseCallbackDispatcher built with 0,
                    // the fragment and the stop; this branch starts no screen itself.
                    fragment.registerListener(MotStopChooserStepFragment.OnStationSelectedListener::class.java, PurchaseCallbackDispatcher(0, fragment, selected))
                }
            }
            9 -> {
                val activity = target as TripPlanOptionsActivity
                activity.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "trip_plan_walk_options_clicked").build())
                // Launches through the activity's own launcher, so any result from the walking
                // preferences screen is delivered to that launcher's callback.
                activity.launcher.launch(Intent(activity, TripPlanWalkingPrefActivity::class.java))
            }
            // Only registers a ResultCallback with code 12 around the fragment for SelectionKey
            // results; nothing else happens on this click.
            10 -> (target as LanleLinFragment3).registerListener(TripPlannerPreferencesDialog.SelectionKey::class.java, ResultCallback(target, 12))
            11 -> {
                val fragment = target as TodItineraryFragment
                fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "tod_ride_center_clicked").build())
                // The wallet screen is named by a class-name string, so a wrong name fails only at
                // runtime when the activity is started.
                fragment.startActivity(Intent().setClassName(view.context, "com.cytadex.app.home.wallet.WalletActivity2"))
            }
            12 -> {
                val fragment = target as TodShuttleBookingSubscriptionEnrollDialogFragment
                // A null state makes the click a no-op and the dialog stays open.
                val state = (fragment.viewModel.value as SelectionStateViewModel).stateFlow.value as TodShuttleBookingSubscriptionEnrollState?
                if (state != null) {
                    var oldDays: Set<DayOfWeek> = emptySet()
                    val enroll = state.subscriptionEnroll
                    // Only a weekly enrollment contributes prior days; for any other enrollment
                    // kind oldDays stays empty, so any non-empty picker selection counts as a
                    // change.
                    if (enroll is TodWeeklySubscriptionEnroll) oldDays = enroll.selectedDays.days
                    val picker = fragment.daysOfWeekPickerView
                    val newDays = picker.selectedDays
                    // When the picked days equal the old ones, nothing is written and the dialog
                    // is simply dismissed below.
                    if (oldDays != newDays) {
                        // A missing proposal returns from onClick entirely, which also skips the
                        // dismiss call, leaving the dialog open.
                        val proposal = state.tripOrder.subscriptionProposal.proposal ?: return
                        val newEnroll = TodWeeklySubscriptionEnroll(proposal.id, TodDaysOfWeek(newDays))
                        fragment.trackAnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "tod_shuttle_recurring_set_submit").putList(AnalyticsAttributeKey.SELECTED_DAYS, TodRecurrenceFormatter.getIncludedDayValues(newEnroll)).build())
                        val owner = fragment.requireCytadexActivity()
                        // The new enrollment is stored on the owning activity, and its recurrence
                        // row is refreshed right away so the screen matches the stored value.
                        owner.subscriptionEnroll = newEnroll
                        owner.recurrenceItem.setSubtitle(TodRecurrenceFormatter.getRecurrenceText(owner, newEnroll))
                        // An empty or null day list shows the "set" label, and any selected day
                        // shows "change".
                        owner.recurrenceItem.setAccessoryText(if (TodRecurrenceFormatter.getIncludedDayValues(newEnroll).isNullOrEmpty()) R.string.action_set else R.string.action_change)
                    }
                    // Dismissing while allowing state loss lets this run even after the host's
                    // state has been saved.
                    fragment.dismissAllowingStateLoss()
                }
            }
            13 -> {
                val fragment = target as TripPlannerEditFragment
                fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.EDIT_ORIGIN_CLICKED).putFlag(AnalyticsAttributeKey.IS_IN_REFINE_MODE, fragment.isInRefineMode).build())
                // The picker result returns to this fragment's onActivityResult under request code
                // 7788, so a handler there must check the same code.
                fragment.startActivityForResult(fragment.createPickerIntent(fragment.requireContext()), 7788)
            }
            14 -> {
                val dialog = target as TripPlannerPreferencesDialog
                dialog.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "save_clicked").build())
                // The listener receives a ResultCallback built from the keys selected at this
                // moment with code 13, and only then is the dialog dismissed, so the selection is
                // read while the dialog still exists.
                dialog.setListener(TripPlannerPreferencesDialog.SelectionKey::class.java, ResultCallback(dialog.selectedKeys(), 13))
                dialog.dismiss()
            }
            15 -> {
                val fragment = target as WalletWidgetFragment
                fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "view_wallet_center_clicked").build())
                // Unlike type 11, the wallet screen is started through ActivityLauncher with the
                // view's context instead of through the fragment.
                ActivityLauncher.start(view.context, Intent().setClassName(view.context, "com.cytadex.app.home.wallet.WalletActivity2"))
            }
            16 -> {
                val fragment = target as TicketFragment2
                // The ticket comes from the view's tag; an untagged view does nothing.
                val ticket = view.tag as Ticket?
                if (null != ticket) {
                    val ticketId = ticket.id
                    when (ticket.status) {
                        // Tickets in these four states open the details screen.
                        Ticket.Status.NOT_YET_VALID, Ticket.Status.ISSUING_IN_PROGRESS, Ticket.Status.VALID, Ticket.Status.VALID_AUTO_ACTIVATE -> {
                            fragment.trackEvent(TicketUtils.createTicketClickedEvent(ticket))
                            fragment.startActivity(TicketUtils.createTicketDetailsIntent(view.context, ticketId, ticket))
                        }
                        // Auto-managed and active tickets go to the validation screen, built from
                        // the ticket id's provider id and agency key plus the id itself.
                        Ticket.Status.VALID_AUTO_MANAGED, Ticket.Status.ACTIVE -> {
                            fragment.trackEvent(TicketUtils.createTicketClickedEvent(ticket))
                            fragment.startActivity(TicketValidationActivity.createIntent(view.context, ticketId.providerId, ticketId.agencyKey, ticketId))
                        }
                        else -> {}
                    }
                }
            }
            // Registers an instance of c_2 built with 6 as the listener for OnboardingStep.
            17 -> (target as OnboardingFragment).registerListener(OnboardingFragment.OnboardingStep::class.java, c_2(6))
            18 -> (target as ItineraryStepsBaseActivity.ItineraryStepsDelegate).activity.refreshItineraries()
            19 -> (target as SearchLocationActivity).trackMapClick("choose_map_clicked")
            20 -> {
                val adapter = target as MotQrCodeDestinationFragment.SelectableAdapter
                val viewHolder = view.tag as SparseViewHolder?
                if (viewHolder != null && viewHolder.adapterPosition != -1) {
                    adapter.select(viewHolder.adapterPosition, true)
                }
            }
            21 -> {
                val fragment = target as FenteTixFilterSelectionFragment
                // As in type 8, an index of -1 leaves nothing selected and the click does nothing.
                val selected = if (fragment.adapter.selectedIndex != -1) fragment.adapter.items[fragment.adapter.selectedIndex] as FenteTixPurchaseFilter else null
                if (selected != null) {
                    val id = selected.id
                    fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "continue_clicked").putString(AnalyticsAttributeKey.SELECTED_ID, id).putString(AnalyticsAttributeKey.SELECTED_CAPTION, selected.caption).putString(AnalyticsAttributeKey.SELECTED_TYPE, fragment.step.type).build())
                    // The result is built before the confirmation check so both paths carry the
                    // same step id, context id and chosen filter id.
                    val result = FenteTixFilterSelectionStepResult(fragment.step.id, fragment.step.contextId, id)
                    val confirmationInfo = selected.confirmationInfo
                    if (null != confirmationInfo) {
                        val dialogBuilder = AlertDialogFactory.ConfirmationDialogBuilder(view.context).setTag("filter_confirmation").setConfirmationType(confirmationInfo.type).putText(confirmationInfo.title, "title").putText(confirmationInfo.message, "message").putText(confirmationInfo.positiveButton, "positiveButton").putText(confirmationInfo.negativeButton, "negativeButton")
                        dialogBuilder.args.putParcelable("result", result)
                        // With confirmation info, the result is only placed in the dialog's
                        // arguments under "result" and the dialog is shown; finishWithResult is
                        // called on this click only when no confirmation is required.
                        dialogBuilder.build().show(fragment.childFragmentManager, "filter_confirmation")
                    } else {
                        fragment.finishWithResult(result)
                    }
                }
            }
            22 -> (target as MotQrCodeViewerActivity).reloadQrCode()
            23 -> {
                val listItemView = target as TodOrderAssignmentListItemView
                val url = view.tag as String?
                if (!TextUtilities.isEmpty(url)) {
                    // The web view gets an empty title, and the tagged URL is passed through
                    // TodUrlBuilder before loading.
                    view.context.startActivity(WebViewActivity.createIntent(listItemView.context, "", TodUrlBuilder.buildUrl(view.context, url)))
                }
            }
            // Calls handleDeposit with null; this branch passes no data from the view.
            24 -> (target as DepositActivity).handleDeposit(null)
            25 -> {
                val section = target as CrowdednessSection
                val activity = section.activity
                val stop = section.stop
                // The event's stop id comes from the activity, while the dialog below receives the
                // section stop's server id.
                activity.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "crowdedness_section_not_crowded_clicked").putId(AnalyticsAttributeKey.STOP_ID, activity.stopId).build())
                val supportFragmentManager = activity.supportFragmentManager
                // Looking up the "f" tag first keeps repeated taps from stacking a second report
                // dialog on top of one already shown.
                if (supportFragmentManager.findFragmentByTag("f") == null) {
                    val bundle = Bundle()
                    bundle.putParcelable("stop_id", stop.serverId)
                    val dialog = CrowdednessReportDialog()
                    dialog.arguments = bundle
                    dialog.show(supportFragmentManager, "f")
                }
            }
            26 -> {
                val fragment = target as PaymentNameStepFragment
                // Delegates entirely to submitName on the fragment.
                fragment.submitName()
            }
            27 -> {
                val fragment = target as PaymentRegistrationFragment
                // A request that is still pending makes the click a no-op, so repeated taps cannot
                // send a second address update.
                if (null == fragment.pendingRequest) {
                    val paymentRegistrationInfo = fragment.createRegistrationInfo()
                    // A null address from the picker means the form is not usable, and only a
                    // failure event is recorded.
                    paymentRegistrationInfo.address = fragment.addressPicker.getAddress(true, true)
                    if (null == paymentRegistrationInfo.address) {
                        fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "address").putBoolean(AnalyticsAttributeKey.SUCCESS, false).build())
                    } else {
                        fragment.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "address").putBoolean(AnalyticsAttributeKey.SUCCESS, true).build())
                        // Registration info is saved before the request is built, so the entered
                        // address is kept whatever the request's outcome.
                        fragment.saveRegistrationInfo()
                        val address = paymentRegistrationInfo.address
                        val request = UpdateAddressRequest(fragment.requestContext, StringIds.server_path_app_server_secured_url, StringIds.api_path_payment_update_address, true, UpdateAddressResponse::class.java)
                        val userAddress = MVUserAddress(address.streetAddress1, address.city, address.zipCode, address.countryCode)
                        // The two optional address parts are copied only when present; the four
                        // required fields go through the constructor.
                        if (address.streetAddress2 != null) {
                            userAddress.streetAddress2 = address.streetAddress2
                        }
                        if (address.stateCode != null) {
                            userAddress.stateCode = address.stateCode
                        }
                        request.requestBody = MVPaymentRegistrationSetAddressRequest(userAddress)
                        // Request key: the request class name, "_", then the serialized body
                        val keyBuilder = StringBuilder()
                        RequestKeys.appendClassName(UpdateAddressRequest::class.java, keyBuilder, "_")
                        val requestKey = keyBuilder.append(ObjectFormatter.format(request.requestBody)).toString()
                        val options = fragment.createRequestOptions()
                        // forceRefresh is set so this request is executed again rather than
                        // satisfied from a previous result under the same key.
                        options.forceRefresh = true
                        // Storing the returned request makes the guard above block further clicks
                        // while it runs.
                        fragment.pendingRequest = fragment.executeRequest(requestKey, request, options, fragment.requestListener)
                    }
                }
            }
            28 -> {
                val activity = target as ItineraryCompareOnMapActivity
                activity.trackEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "close_clicked").build())
                activity.finish()
            }
            else -> {
                val activity1 = target as TripHistoryActivity
                // The results fragment is looked up by its container id; it may be missing, for
                // example before it has been added.
                val fragment1 = activity1.supportFragmentManager.findFragmentById(R.id.trip_plan_history_fragment) as HistoryItemResultsFragment?
                if (null == fragment1) {
                    // A missing fragment or missing search parameters is reported as an exception
                    // to the crash reporter, not thrown, and the click then does nothing.
                    CrashReporter.getInstance().recordException(ApplicationBugException("Results fragment is null."))
                } else {
                    val searchParamsHistoryItem = fragment1.searchParams
                    if (null == searchParamsHistoryItem) {
                        CrashReporter.getInstance().recordException(ApplicationBugException("Latest search parameters are null."))
                    } else {
                        val tripPlanParams = searchParamsHistoryItem.locations
                        // The mode comes from a custom "ui_configuration" system service cast to
                        // UiConfiguration2; a mode other than 1, 2 or 3 starts no screen.
                        val mode = (activity1.getSystemService("ui_configuration") as UiConfiguration2).mode
                        when (mode) {
                            // Modes 1 and 3 both build online trip-plan params from the last
                            // search's origin and destination and differ only in the target
                            // activity.
                            1 -> {
                                val lanleLinParams = TripPlanParams.Builder()
                                lanleLinParams.origin = tripPlanParams.origin
                                lanleLinParams.destination = tripPlanParams.destination
                                activity1.startActivity(TripPlannerActivity.createIntent(activity1, SuggestRoutesActivity::class.java, lanleLinParams.build(), true))
                            }
                            2 -> {
                                // Mode 2 uses the offline params builder but copies the same
                                // origin and destination.
                                val lanleLinParams = OfflineTripPlannerParams.Builder()
                                lanleLinParams.origin = tripPlanParams.origin
                                lanleLinParams.destination = tripPlanParams.destination
                                activity1.startActivity(TripPlannerActivity.createIntent(activity1, OfflineTripPlannerActivity::class.java, lanleLinParams.build(), true))
                            }
                            3 -> {
                                val lanleLinParams = TripPlanParams.Builder()
                                lanleLinParams.origin = tripPlanParams.origin
                                lanleLinParams.destination = tripPlanParams.destination
                                activity1.startActivity(TripPlannerActivity.createIntent(activity1, PartialOfflineTripPlannerActivity::class.java, lanleLinParams.build(), true))
                            }
                        }
                    }
                }
            }
        }
    }
}
