/*
 * Turns one integer into one of thirty click behaviours behind a single View.OnClickListener. The
 * constructor fixes an untyped target and a kind. onClick switches on that kind, casts target to
 * the screen, dialog or view holder the branch expects, and acts on it. Many branches first record
 * a BUTTON_CLICK analytics event whose TYPE attribute names the button, then navigate, show a
 * dialog, submit input or finish the screen. Nothing is kept between clicks, and kinds 0 to 28 are
 * matched explicitly while every other value runs the split-amount branch.
 */
package app.clicks

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.collection.ArrayMap
import app.adapters.ActionCallback
import app.adapters.MultiFunctionAdapter
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import app.bridge.ServerRequest
import app.collections3.CollectionUtils2
import app.listeners.DatePickerFragment
import app.navigation.ui.NavigationDialogFactory
import app.payment.registration.PaymentEmailStepFragment
import app.payment.split.SplitAmountFragment
import app.personaldetails.PersonalDetailsFragment
import app.personaldetails.PersonalDetailsRequest
import app.personaldetails.PersonalDetailsResponse
import app.dialogs.ConfirmDialogFragment
import app.general.settings.notifications.DeliveryScheduleDialogFragment
import app.mapping.OnboardingFavoritesFragment
import app.tickets.TicketProviderTag
import app.tod3.TodRecurrenceFormatter
import app.util.TextUtilities
import com.dorrono.ecsdk.ui.adapters.ECOrganizationNotActivatedRecyclerViewAdapter
import com.dorrono.ecsdk.ui.adapters.ECOrganizationRecyclerViewAdapter
import com.dorrono.ecsdk.ui.fragments.ECOrganizationPickerFragment
import com.dorrono.ecsdk.ui.utility.ECPhoneHelper
import com.facebook.login.DeviceAuthDialog
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketFragment
import com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer.TicketActivationDisclaimerFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotificationCancelActivity
import com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity
import com.cytadex.app.general.settings.notifications.NotificationSettingsActivity
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.app.home.dashboard.DashboardFavoritesFragment
import com.cytadex.app.intro.onboarding.UserOnboardingActivity
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.mot.activation.MotActivationDetailsActivity
import com.cytadex.app.mot.qr.MotQrFragment
import com.cytadex.app.mot.welcome.MotAccountCreationWelcomeActivity
import com.cytadex.app.navigation.MultiLegNavActivity
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.stoparrivals.StopArrivalsSelector
import com.cytadex.app.stoparrivals.TripsSelectionUpdate
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollState
import com.cytadex.app.tracking.TrackingEvent
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.payment.account.actions.PaymentAccountActionsFragment
import com.cytadex.payment.account.deposit.DepositActivity
import com.cytadex.payment.account.paymentmethod.PaymentMethodsDialogFragment
import com.cytadex.payment.gateway.PaymentGatewayDialog
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.registration.PaymentRegistrationActivity
import com.cytadex.payment.registration.PaymentRegistrationType
import com.cytadex.search.SearchLocationActivity
import com.cytadex.search.SearchLocationMapActivity
import com.cytadex.ticketing.purchase.extrainfo.split.PurchaseSplitActivity
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.ticketing.validation.TicketValidationActivity
import com.cytadex.ticketing.vouchers.AddManagementVoucherDialogFragment
import com.cytadex.util.CurrencyAmount
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.ridesharing.MVEmployeePersonalDetailsRequest
import java.math.BigDecimal

// Shared click listener; [kind] selects which handler runs against [target].
class ClickDispatcher2(
    val target: Any?,
    val kind: Int
) : View.OnClickListener {
    
    /**
     * The caller must pair each kind with a target of the matching type, since every branch casts
     * target without a check and a mismatch throws ClassCastException at click time. view may be
     * null for most kinds, but kinds 10 and 14 dereference it with !!, so a null view there throws
     * NullPointerException.
     */
    override fun onClick(view: View?) {
        // The cases are independent. Each one reads only target and view, so adding a new kind
        // means adding a branch here and constructing the listener with that number.
        when (kind) {
            // Payment gateway dialog: the callback is notified for PaymentGatewayFragment before
            // the dialog is dismissed, so it runs while the dialog is still attached.
            0 -> {
                (target as PaymentGatewayDialog).also {
                    // CallbackDispatcher(1) is the payload handed to the PaymentGatewayFragment
                    // callback. Its number selects that dispatcher's behaviour, not this one's.
                    it.notifyCallback(
                        PaymentGatewayFragment::class.java,
                        CallbackDispatcher(1)
                    )
                    // dismissAllowingStateLoss lets the dismissal go through even if the host's
                    // state has already been saved, where a plain dismiss would throw
                    // IllegalStateException.
                    it.dismissAllowingStateLoss()
                }
            }
            // Date picker cancel: closes the dialog with no result and no analytics.
            1 -> {
                (target as DatePickerFragment).dismissAllowingStateLoss()
            }
            // Personal details submit: validates, switches the UI to a busy state, builds a
            // secured request from the two text fields and sends it.
            2 -> {
                (target as PersonalDetailsFragment).also {
                    // validateFields(true) returning false ends the click here, so nothing is sent
                    // and the submit button stays visible.
                    if (!it.validateFields(true)) {
                        return@also
                    }
                    
                    // The spinner is shown and the button hidden before the request goes out,
                    // which prevents a second tap from sending a duplicate request. INVISIBLE
                    // rather than GONE keeps the button's layout space so the screen does not
                    // shift.
                    it.progressView.visibility = View.VISIBLE
                    it.submitButton.visibility = View.INVISIBLE
                    
                    // Text is read into locals first because the inner also block rebinds it to
                    // the request body, which would shadow the fragment.
                    val email = it.emailInput.text.toString()
                    val employeeCode = it.employeeIdInput.text.toString()
                    // forceRefresh is set on the options object that the fragment's requestOptions
                    // returns, so the server is asked again rather than a stored answer being
                    // reused.
                    val options = it.requestOptions().also { it.forceRefresh = true; }
                    
                    // The request targets the secured app server with the first-time
                    // personal-details path, and PersonalDetailsResponse is the class the reply is
                    // parsed into.
                    val serverRequest: ServerRequest = PersonalDetailsRequest(
                        it.requestContext(),
                        R.string.server_path_app_server_secured_url,
                        R.string.api_path_first_time_personal_details,
                        true,
                        PersonalDetailsResponse::class.java
                    )
                    
                    // The body must be attached before sendRequest, because the request is handed
                    // off as it stands at that moment.
                    serverRequest.body = MVEmployeePersonalDetailsRequest().also {
                        it.email = email
                        it.employeeId = employeeCode
                    }
                    
                    // "set_user_info" is the name this request is sent under. The reply goes to
                    // the fragment's callback, which is responsible for undoing the busy state.
                    it.sendRequest(
                        "set_user_info",
                        serverRequest,
                        options,
                        it.callback
                    )
                }
            }
            // Forwards the clicked view and the nullable view holder to a static helper on the
            // not-activated organization adapter's ViewHolder.
            3 -> {
                ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder.e(
                    target as ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder?,
                    view
                )
            }
            // Organization list row: the clicked view is passed so the holder can open its
            // subscribed alert topics.
            4 -> {
                (target as ECOrganizationRecyclerViewAdapter.ViewHolder).openSubscribedAlertTopics(
                    view
                )
            }
            // Forwards the nullable picker fragment and the view to its static helper.
            5 -> {
                ECOrganizationPickerFragment.u1(target as ECOrganizationPickerFragment?, view)
            }
            // The cast on its own line smart-casts target, so the following call needs no second
            // cast.
            6 -> run {
                target as DeviceAuthDialog
                target.w1()
            }
            // Trip notification cancellation: logs the dismiss click, then closes the activity
            // without cancelling anything here.
            7 -> {
                target as TripNotificationCancelActivity
                target.logButtonClick("trip_notification_cancellation_dismiss_clicked")
                target.finish()
            }
            // Personalized-ads consent accept: logs the click, accepts the privacy notice when
            // needed, allows ads and closes the screen.
            8 -> {
                target as PrivacyPersonalizedAdsConsentActivity
                target.also {
                    // The event is built and then handed to recordEvent through a method
                    // reference, so the click is logged before any preference changes.
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        putString(
                            AnalyticsAttributeKey.TYPE,
                            "accept_clicked"
                        )
                    }.build().also(target::recordEvent)
                    
                    // The notice is accepted only when this screen requires consent and it has not
                    // been accepted yet. Example: consentRequired true and not yet accepted sets
                    // the source and accepts, while an already accepted notice skips both.
                    if (target.consentRequired && !PrivacySettingsManager.getInstance(target)
                            .isPrivacyNoticeAccepted()) {
                        // The consent source is recorded before acceptPrivacyNotice so it
                        // describes how this acceptance happened.
                        target.consentSource =
                            "PRIVACY_AGREED_BY_CTA_CLICK"
                        PrivacySettingsManager.getInstance(target)
                            .acceptPrivacyNotice()
                    }
                    
                    // Ads are allowed on every click, whether or not the notice step above ran.
                    PrivacySettingsManager.getInstance(target)
                        .edit()
                        .also { privacyConsentEditor ->
                            privacyConsentEditor.setAdsAllowed(true)
                            // The editor's changes are applied before finish, so they are
                            // committed even though the activity closes right after.
                            privacyConsentEditor.apply()
                        }
                        .also {
                            // finish runs last, after the analytics event, the optional notice
                            // acceptance and the ads setting.
                            target.finish()
                        }
                }
            }
            // Dashboard favorites "add custom": logs the click and opens location search for a new
            // favorite.
            9 -> {
                target as DashboardFavoritesFragment
                target.also {
                    // This event is recorded before the search screen starts, so it is logged even
                    // if the user backs out of the search.
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        putString(
                            AnalyticsAttributeKey.TYPE,
                            "add_custom_clicked"
                        )
                    }.build().also(target::recordEvent)
                    // The search is started for a result with request code 1004. The fragment's
                    // result handling must check that same code to receive the picked location.
                    // "dashboard_favorites_section" is passed as the source label.
                    target.startActivityForResult(
                        SearchLocationActivity.createIntent(
                            target.requireContext(),
                            AppSearchLocationCallback(
                                R.string.new_favorite_label,
                                R.string.empty_location_search_history,
                                true,
                                true,
                                false,
                                false
                            ),
                            "dashboard_favorites_section",
                            SearchLocationActivity::class.java
                        ),
                        1004
                    )
                }
            }
            // Itinerary map button: haptic feedback, analytics, then the navigation dialog if an
            // itinerary is loaded.
            10 -> {
                target as ItineraryActivity2
                // view!! assumes a non-null clicked view. A null view throws here, before anything
                // is logged.
                view!!.performHapticFeedback(1)
                // The builder is passed unbuilt together with a SOURCE attribute and its value.
                // The shared helper adds the source and records the event through the activity's
                // analyticsRecorder.
                MultiFunctionAdapter.logAnalyticsEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(
                        AnalyticsEventKey.BUTTON_CLICK
                    ).apply {
                        putString(
                            AnalyticsAttributeKey.TYPE,
                            "live_direction_button_type"
                        )
                    },
                    AnalyticsAttributeKey.SOURCE,
                    "itinerary_source_map_fab",
                    "build(...)",
                    target.analyticsRecorder
                )
                // A null itinerary, or a null return from the factory, means no dialog is shown.
                // Only the analytics and haptics above still happen.
                target.itinerary?.also { itinerary ->
                    NavigationDialogFactory.create(
                        target,
                        target.navigationHelper,
                        itinerary
                    )?.also {
                        // The tag identifies this dialog in the activity's fragment manager.
                        it.show(
                            target.supportFragmentManager,
                            "itinerary_navigation_dialog_tag"
                        )
                    }
                }
            }
            // Multi-leg navigation recenter: logs the current step and turns recentering back on.
            11 -> {
                target as MultiLegNavActivity
                // An index of -1 means there is no current step. The whole branch is skipped,
                // including setRecenterEnabled.
                target.currentStepIndex.also { index ->
                    if (index == -1) {
                        return@also
                    }

                    // The step index is mapped to a leg index because steps and legs are numbered
                    // separately.
                    val legIndex = target.getLegIndex(index)
                    val itinerary = target.itinerary

                    // The step is labelled "start_step" when the activity is on its first step at
                    // index 0, or when there is no itinerary. Otherwise the leg's integer type is
                    // turned into a name. Example: isFirstStep true with index 0 gives
                    // "start_step", while index 2 uses legs[getLegIndex(2)].
                    val stepType = if ((!target.isFirstStep || index != 0) && itinerary != null) {
                        val internalIntegerType = itinerary.legs[legIndex].type
                        AnalyticsUtils.getLegTypeName(internalIntegerType)
                    } else {
                        "start_step"
                    }

                    // An ArrayMap sized for the two attributes carries the step type and the index
                    // as a string. The last argument names the button for the step event.
                    target.logStepEvent(
                        ArrayMap<AnalyticsAttributeKey, String>(2).apply {
                            put(AnalyticsAttributeKey.ITINERARY_STEP_TYPE, stepType)
                            put(AnalyticsAttributeKey.ITINERARY_STEP_INDEX, index.toString())
                        },
                        "active_ride_recenter_button_type"
                    )

                    // Recentering is enabled only after the event is logged, and only when a valid
                    // step exists.
                    target.setRecenterEnabled(true)
                }
            }
            // Stop arrivals zoom button: logs the click and re-selects the arrival from the latest
            // selection update.
            12 -> {
                (target as StopArrivalsActivity).also {
                    // The event is recorded even when there is no selection to restore.
                    target.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(
                            AnalyticsEventKey.BUTTON_CLICK
                        ).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "zoom_out_in_clicked"
                            )
                        }.build()
                    )
                    
                    (target.stopArrivalsViewModel.selectionUpdates.value as TripsSelectionUpdate?)?.also { newArrivalsSelectionUpdateData ->
                        (target.lazyDelegate.value as StopArrivalsSelector).select(
                            newArrivalsSelectionUpdateData.currArrival
                        )
                    }
                }
            }
            // Payment account actions: delegates straight to the fragment with no analytics here.
            13 -> {
                (target as PaymentAccountActionsFragment).onActionsClicked()
            }
            // Ticket provider validation: acts only when the clicked view carries a
            // TicketProviderTag.
            14 -> {
                target as TicketFragment2
                // view!! throws for a null view. A view whose tag is null, or which has no tag,
                // makes the click do nothing.
                if ((view!!.tag as TicketProviderTag?) != null) {

                    // TYPE is set to the validation click, and ID is set to null.
                    target.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "provider_validation_clicked"
                            )

                            putString(
                                AnalyticsAttributeKey.ID,
                                null
                            )

                        }.build()
                    )

                    // The validation screen is built from the clicked view's context, with null
                    // for its three remaining arguments.
                    target.startActivity(
                        TicketValidationActivity.createIntent(
                            view.context,
                            null,
                            null,
                            null
                        )
                    )

                }
            }
            // Voucher dialog: delegates submission to the fragment.
            15 -> {
                (target as AddManagementVoucherDialogFragment).submitVoucher()
            }
            // Onboarding favorites dismiss: logs the click, then asks the host activity to dismiss
            // the favorites step.
            16 -> {
                (target as OnboardingFavoritesFragment).also {
                    // This event is logged before the host is cast, so it is recorded even if the
                    // cast below fails.
                    target.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "onboarding_favorites_dismiss_clicked"
                            )
                        }.build()
                    )
                    
                    (target.hostActivity as UserOnboardingActivity).dismissFavorites()
                }
            }
            // Shuttle booking recurrence button: opens the subscription-enroll dialog only when no
            // booking is pending and a trip order exists.
            17 -> {
                (target as TodShuttleBookingConfirmationActivity).also {
                    // A pending booking blocks the dialog, so no event or dialog results while one
                    // is in progress.
                    if (target.pendingBooking != null) {
                        return@also
                    }
                    
                    // Without a trip order the enroll state cannot be built, so the click is
                    // ignored.
                    if (target.tripOrder == null) {
                        return@also
                    }

                    // No included days, whether null or empty, means no recurrence is set yet and
                    // the event is the "set" one. Any included day makes it the "details" one.
                    val eventType = TodRecurrenceFormatter.getIncludedDayValues(target.subscriptionEnroll).isNullOrEmpty().let { isNullOrEmpty ->
                        if (isNullOrEmpty) {
                            "tod_shuttle_recurring_set_clicked"
                        } else {
                            "tod_shuttle_recurring_details_clicked"
                        }
                    }

                    // The event is logged only after both guards have passed.
                    target.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                eventType
                            )
                        }.build()
                    )

                    // The dialog's whole starting state is bundled as one parcelable under
                    // "selectionState", the key the dialog reads its arguments from.
                    val state = TodShuttleBookingSubscriptionEnrollState(target.bookingInfo, target.tripOrder, target.subscriptionEnroll)
                    val fragment = TodShuttleBookingSubscriptionEnrollDialogFragment()
                    val bundle = Bundle()
                    bundle.putParcelable("selectionState", state)
                    fragment.arguments = bundle
                    fragment.show(target.supportFragmentManager, "subscription_enroll")
                }
            }
            // Steps pager back button: moves one page left with animation and clamps at the first
            // page. Example: page 3 goes to 2, and page 0 stays at 0.
            18 -> {
                (target as ItineraryStepsBaseActivity).also { stepsActivity ->
                    stepsActivity.stepsPager.also { pager ->
                        pager.setCurrentItem(
                            Math.max(
                                pager.currentLogicalItem - 1,
                                0
                            ),
                            true
                        )
                    }
                }
            }
            // Location map confirm: logs the click, returns the location at the pager's current
            // page and closes.
            19 -> {
                (target as SearchLocationMapActivity).also {
                    // it is the activity here, but inside the later also blocks it becomes the
                    // LocationItem. Those blocks therefore use target for the activity.
                    it.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "ok_clicked"
                            )
                        }.build()
                    )
                    
                    (
                            it.locationsAdapter
                                .items[
                                    it.pager.currentLogicalItem
                                ] as SearchLocationMapActivity.LocationItem
                            )
                        .also {
                            // -1 is Activity.RESULT_OK. The picked location travels under
                            // "selected_location_extra", the key the caller must read.
                            target.setResult(
                                -1,
                                Intent().apply {
                                    putExtra(
                                        "selected_location_extra",
                                        it.location
                                    )
                                }
                            )
                        }.also {
                            // finish runs after setResult so the caller receives the result.
                            target.finish()
                        }
                }
            }
            // Report center: shows the phone helper's call prompt for this activity.
            20 -> {
                (target as DorronoReportCenterActivity).also { reportCenter ->
                    ECPhoneHelper.showCallPrompt(reportCenter)
                }
            }
            // Forwards the nullable ticket fragment and the view to its static helper.
            21 -> run {
                TicketFragment.v1(target as TicketFragment?, view)
            }
            // Notification settings: logs the click, then opens the delivery schedule dialog with
            // the current schedule.
            22 -> {
                target as NotificationSettingsActivity
                target.recordEvent(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        putString(
                            AnalyticsAttributeKey.TYPE,
                            "change_delivery_schedule_clicked"
                        )
                    }.build()
                )
                
                // The current schedule is read from the repository at click time and passed as a
                // Serializable, so the dialog starts from the saved value.
                target.scheduleRepository.current().let { currentDeliverySchedule ->
                    DeliveryScheduleDialogFragment().also {
                        it.arguments = Bundle().apply {
                            putSerializable(
                                "deliverScheduleExtra",
                                currentDeliverySchedule
                            )
                        }
                        
                        // The dialog is shown under a fixed tag in the activity's fragment
                        // manager.
                        it.show(
                            target.supportFragmentManager,
                            "deliveryScheduleDialogTag"
                        )
                    }
                }
            }
            // MOT QR: logs the details click for the first activation and opens its details
            // screen.
            23 -> {
                target as MotQrFragment
                // The first element of activations is used. The !! below means a null result
                // throws before anything is logged or opened.
                CollectionUtils2.first(target.activations).also { motActivation ->
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        putString(
                            AnalyticsAttributeKey.TYPE,
                            "mot_activation_details_clicked"
                        )
                        // putId records the activation's id under the ID attribute.
                        putId(
                            AnalyticsAttributeKey.ID,
                            motActivation!!.id
                        )
                    }.build().also {
                        target.recordEvent(it)
                    }
                    
                    // The activation itself travels to the details screen as the "activation"
                    // extra, and the intent is built from the host activity.
                    target.startActivity(
                        Intent(
                            target.hostActivity,
                            MotActivationDetailsActivity::class.java
                        ).apply {
                            putExtra(
                                "activation",
                                motActivation
                            )
                        }
                    )
                }
            }
            // Confirm dialog: closes without acting on a choice.
            24 -> {
                (target as ConfirmDialogFragment).dismissAllowingStateLoss()
            }
            // Deposit: opens the payment-method picker, but only when there are methods to choose
            // from.
            25 -> {
                (target as DepositActivity).also {
                    target.viewModel.paymentMethods.value.also { methods ->
                        if (CollectionUtils2.isNullOrEmpty(methods)) {
                            // A null or empty list returns before logging, so no event is recorded
                            // and no dialog opens.
                            return@also
                        }

                        target.recordEvent(
                            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                putString(
                                    AnalyticsAttributeKey.TYPE,
                                    "payment_account_change_payment_method_clicked"
                                )
                            }.build()
                        )

                        // The selected method may be null. It is still put in the bundle next to
                        // the full list, so the picker can mark the current choice.
                        target.viewModel.selectedMethod.value.let { selectedPaymentMethod ->
                            Bundle().let { bundle ->
                                bundle.putParcelableArrayList(
                                    "paymentMethods",
                                    CollectionUtils2.toArrayList(methods)
                                )

                                bundle.putParcelable(
                                    "selectedPaymentMethod",
                                    selectedPaymentMethod
                                )

                                // The fragment built inside let becomes that block's result, which
                                // the following also then shows.
                                PaymentMethodsDialogFragment().also {
                                    it.arguments = bundle
                                }
                            }

                        }.also {
                            // "actions" is the tag used for the picker in the activity's fragment
                            // manager.
                            it.show(
                                target.supportFragmentManager,
                                "actions"
                            )
                        }
                    }
                }
            }
            // Forwards the nullable disclaimer fragment and the view to its static helper.
            26 -> {
                TicketActivationDisclaimerFragment.v1(target as TicketActivationDisclaimerFragment?, view)
            }
            // MOT welcome continue: logs the click, counts the view, starts payment registration
            // for purchase, then closes.
            27 -> {
                (target as MotAccountCreationWelcomeActivity).also {
                    target.recordEvent(
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                            putString(
                                AnalyticsAttributeKey.TYPE,
                                "account_creation_intro_continue_clicked"
                            )
                        }.build()
                    )
                    
                    // Increment the stored counter of this tracking event.
                    val event = TrackingEvent.MOT_ACCOUNT_CREATION_WELCOME
                    // Mode 0 is Context.MODE_PRIVATE. The counter lives in the
                    // "events_tracker_store" file under the event's own key.
                    val sharedPreferences: SharedPreferences = target.getSharedPreferences("events_tracker_store", 0)
                    // A missing key reads as 0, so the first click stores 1.
                    val count = sharedPreferences.getInt(event.prefsKey, 0)
                    sharedPreferences.edit().putInt(event.prefsKey, count + 1).apply()
                    // Registration starts as a PURCHASE, with a fixed string as its third
                    // argument.
                    target.startActivity(
                        PaymentRegistrationActivity.createIntent(
                            target,
                            PaymentRegistrationType.PURCHASE,
                            "IsraelMot"
                        )
                    )
                    
                    // The welcome screen finishes after the next screen is started, so it is not
                    // left on the back stack.
                    target.finish()
                }
            }
            // Payment email step: delegates submission to the fragment.
            28 -> {
                (target as PaymentEmailStepFragment).submitEmail()
            }
            else -> {
                (target as SplitAmountFragment).let { fragment ->
                    TextUtilities.toStringOrNull(fragment.primaryAmountField.text).let { primaryAmountString ->
                        if (TextUtilities.isEmpty2(primaryAmountString)) BigDecimal.ZERO else BigDecimal(
                            primaryAmountString
                        )
                    }.let { primaryDecimal ->
                        CurrencyAmount(
                            fragment.currency.currencyCode,
                            primaryDecimal
                        )
                    }.also { primaryCurrencyAmount ->

                        TextUtilities.toStringOrNull(fragment.secondaryAmountField.text).let { secondaryAmountString ->
                            if (TextUtilities.isEmpty2(secondaryAmountString)) BigDecimal.ZERO else BigDecimal(
                                secondaryAmountString
                            )
                        }.let { secondaryDecimal ->
                            CurrencyAmount(
                                fragment.currency.currencyCode,
                                secondaryDecimal
                            )
                        }.also { secondaryCurrencyAmount ->
                                fragment.recordEvent(
                                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                                        // The event carries the raw amounts from both fields in
                                        // minor units. AMOUNT comes from converting the fragment's
                                        // currency, not either field.
                                        putString(
                                            AnalyticsAttributeKey.TYPE,
                                            "split_payment_submitted"
                                        )

                                        // toAnalyticsAmount receives the fragment's currency
                                        // object, and its result is stored as a long.
                                        putLong(
                                            AnalyticsAttributeKey.AMOUNT,
                                            AnalyticsUtils.toAnalyticsAmount(fragment.currency)
                                        )

                                        // movePointRight(2).toLong() turns the decimal into
                                        // hundredths and drops anything smaller. Example: "12.34"
                                        // gives 1234 and "12.345" also gives 1234. An empty field
                                        // parsed as zero gives 0, while non-numeric text already
                                        // threw NumberFormatException when it was parsed.
                                        putLong(
                                            AnalyticsAttributeKey.PRIMARY_AMOUNT,
                                            primaryCurrencyAmount.amount.movePointRight(2).toLong()
                                        )

                                        // The secondary amount uses the same conversion as the
                                        // primary one, so both fields share one scale.
                                        putLong(
                                            AnalyticsAttributeKey.SECONDARY_AMOUNT,
                                            secondaryCurrencyAmount.amount.movePointRight(2).toLong()
                                        )

                                        // The currency code sent here is the same one used to
                                        // build both CurrencyAmount values.
                                        putString(
                                            AnalyticsAttributeKey.CURRENCY_CODE,
                                            fragment.currency.currencyCode
                                        )
                                    }.build()
                                )

                                // The split activity starts with an ActionCallback holding code 8
                                // and both amounts, after the event has been recorded.
                                fragment.startActivityWithAction(
                                    PurchaseSplitActivity::class.java,
                                    ActionCallback(
                                        8,
                                        primaryCurrencyAmount,
                                        secondaryCurrencyAmount
                                    )
                                )

                        }
                    }
                }
            }
        }
    }
}
