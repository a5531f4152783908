/*
 * Runs one of many screen actions on click, chosen by an integer action id fixed at construction.
 * onClick casts the stored target to the type that id expects and then runs the work for that
 * screen. Ids 1 through 8 and 13 pass the target and view to static methods on the target's own
 * class. The other ids do the work inline, often submitting a button-click analytics event before
 * navigating, toggling state or sending a request. Any id outside 0–28 falls to the exit-popup
 * branch, and the caller must pair each id with the matching target type.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.Toast
import app.analytics3.AnalyticsEvent
import app.callbacks.CallbackAction
import app.camera.MixedConverter
import dialog.AlertDialogFactory
import app.cyrazo.ExitPopupDialogFragment
import app.help.sections.HelpSectionsFragment
import app.marketing.MarketingEvent
import app.mot.activation2.ManualFareSelectionFragment
import app.mot.activation2.MotQrCodeDestinationFragment
import app.mot.activation2.MotQrCodeSuggestionsFragment
import app.payment.PangoRequest
import app.payment.SetPangoCardRequest
import app.payment.address.AddressFragment
import app.payment.pango.PangoCardFragment
import app.payment.registration.PaymentRegistrationFragment
import app.tickets.TicketIntents
import app.util.ActivityLauncher
import com.dorrono.ecsdk.ui.ECUISDK
import com.dorrono.ecsdk.ui.activity.ECPermissionsActivity
import com.dorrono.ecsdk.ui.activity.camera.ECCameraActivity
import com.dorrono.ecsdk.ui.adapters.ECThreadMediaAdapter
import com.dorrono.ecsdk.ui.fragments.ECChatBarFragment
import com.dorrono.ecsdk.ui.fragments.ECProfileFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketActivity
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.MainTicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.regulations.TicketRegulationsFragment
import com.cytadex.CytadexFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifydriver.NotifyDriverLineSelectionActivity
import com.cytadex.app.home.dashboard.CommunitySectionFragment
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetDialog
import com.cytadex.app.home.homepage2.transitstopdialog.TransitStopBottomSheetViewModel
import com.cytadex.app.mot.purchase.MotPurchaseFragment
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.dordenex.LineServiceAlertSelectionActivity
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.time.TimeDescriptionBottomSheetDialogFragment
import com.cytadex.app.useraccount.manager.favorites.FavoriteSource
import com.cytadex.auth.DeviceAuthManager
import com.cytadex.core.analytics.model.AnalyticsAttributeKey as CoreAnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEventKey as CoreAnalyticsEventKey
import com.cytadex.core.analytics.model.AnalyticsEvent as CoreAnalyticsEvent
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.image.ImageProviderFragment
import com.cytadex.payment.account.actions.OptionSelectionFragment
import com.cytadex.payment.account.actions.model.OptionSelectionStepResult
import com.cytadex.payment.account.actions.model.SelectionOption
import com.cytadex.payment.account.external.employee.EmployeeAccountActivity
import com.cytadex.payment.account.profile.PaymentAccountAddProfileActivity
import com.cytadex.payment.contacts.PaymentAccountContactAdditionalInfoActivity
import com.cytadex.payment.gateway.PaymentGatewayDialog
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxAdditionalOptionsActivity
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyReadyFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyViewModel
import com.cytadex.ticketing.purchase.fare.PurchaseTicketConfirmedActivity
import com.passportparking.mobile.transit.jta.R

/**
 * target is the object the click acts on and actionId selects the branch. Both are vals, so an
 * instance always performs the same action on the same object.
 */
class ActionClickListener2(val target: Any, val actionId: Int) : View.OnClickListener {

    /**
     * Every branch starts with an unchecked cast of target, so a target of the wrong type for its
     * id fails with ClassCastException at click time. The clicked view supplies a context,
     * activated state or haptics, or is passed on to static handlers.
     */
    override fun onClick(view: View) {
        when (actionId) {
            // The PaymentGatewayFragment callback is notified with MixedConverter(1) before the
            // dialog closes. dismissAllowingStateLoss lets the dismissal go ahead even after the
            // host has saved its instance state.
            0 -> (target as PaymentGatewayDialog).apply {
                notifyCallback(PaymentGatewayFragment::class.java, MixedConverter(1))
                dismissAllowingStateLoss()
            }

            // Ids 1 through 8 hand the target and the clicked view to a static method on the
            // target's class; all the work happens there.
            1 -> ECPermissionsActivity.D1(target as ECPermissionsActivity, view)
            2 -> ECCameraActivity.B1(target as ECCameraActivity, view)
            3 -> ECThreadMediaAdapter.j(target as ECThreadMediaAdapter, view)
            4 -> ECChatBarFragment.w1(target as ECChatBarFragment, view)
            5 -> ECProfileFragment.u1(target as ECProfileFragment, view)
            6 -> UniversalTicketActivity.F1(target as UniversalTicketActivity, view)
            7 -> MainTicketFragment.x1(target as MainTicketFragment, view)
            8 -> TicketRegulationsFragment.u1(target as TicketRegulationsFragment, view)
            9 -> {
                val fragment = target as CommunitySectionFragment
                // The click is recorded every time, even when the promo is off and nothing else
                // follows.
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "community_clicked")
                fragment.submit(eventBuilder.build())
                // The link from the community_homescreen_promo_link string resource is opened
                // through a view intent only when the promo flag is set.
                if (fragment.isCommunityPromoEnabled) {
                    val context = view.context
                    val url = context.getString(R.string.community_homescreen_promo_link)
                    val uri = Uri.parse(url)
                    val intent = ActivityLauncher.createViewIntent(uri)
                    ActivityLauncher.launch(context, intent)
                }
            }

            10 -> {
                val dialogFragment = target as TransitStopBottomSheetDialog
                val viewModel = dialogFragment.viewModel
                val analyticsRecorder = dialogFragment.analyticsRecorder
                // Haptic feedback fires before the branch, so both adding and removing give it.
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                // The activated state mirrors whether the stop is currently a favorite
                if (!view.isActivated) {
                    // The favorites manager is reached only when the view model state is
                    // SuccessState, which carries the transit stop. In any other state, or when
                    // the manager is null, the toast and analytics still run.
                    val transitStopViewModel = viewModel.value as TransitStopBottomSheetViewModel
                    (transitStopViewModel.state.value as? TransitStopBottomSheetViewModel.State2.SuccessState)?.let {
                        transitStopViewModel.favoritesManager?.addStop(it.transitStop.id, FavoriteSource.MANUAL)
                    }

                    Toast.makeText(view.context, R.string.stop_added_favorite, Toast.LENGTH_SHORT)
                        .show()
                    val eventBuilder2 = CoreAnalyticsEvent.AnalyticsEventBuilder(CoreAnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder2.put(CoreAnalyticsAttributeKey.TYPE, "favorite_added")
                    analyticsRecorder.record(eventBuilder2.build())
                    // Only the add path reports a marketing event; removal records the analytics
                    // event alone.
                    MarketingEvent.Builder("add_favorite_station_tap").report(view.context)

                    // Setting the flag makes the next click take the opposite branch. It is set
                    // whether or not the favorites manager was actually called.
                    view.isActivated = true
                } else {
                    val transitStopViewModel = viewModel.value as TransitStopBottomSheetViewModel
                    (transitStopViewModel.state.value as? TransitStopBottomSheetViewModel.State2.SuccessState)?.let {
                        transitStopViewModel.favoritesManager?.removeStop(it.transitStop.id)
                    }
                    Toast.makeText(view.context, R.string.stop_removed_favorite, Toast.LENGTH_SHORT)
                        .show()
                    val eventBuilder2 = CoreAnalyticsEvent.AnalyticsEventBuilder(CoreAnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder2.put(CoreAnalyticsAttributeKey.TYPE, "favorite_removed")
                    analyticsRecorder.record(eventBuilder2.build())

                    view.isActivated = false
                }
            }

            11 -> (target as MotPurchaseFragment).onActionButtonClicked()
            // Moves the pager back to its first page.
            12 -> (target as StopArrivalsActivity).viewPager.currentItem = 0
            13 -> TimeDescriptionBottomSheetDialogFragment.handleInfoButtonClick(
                target as TimeDescriptionBottomSheetDialogFragment,
                view
            )

            14 -> (target as OptionSelectionFragment).apply {
                // Returns with no effect when the fragment has no context or the options adapter
                // is not yet set.
                val context = context ?: return
                val adapter = optionsAdapter ?: return
                val selectedPosition = adapter.selectedPosition
                // A selectedPosition of -1 means nothing is chosen. The item is then null and the
                // whole branch is skipped, so the continue click is ignored.
                val selectedItem =
                    if (selectedPosition == -1) null else adapter.options.get(selectedPosition) as SelectionOption
                if (selectedItem != null) {
                    val selectedId = selectedItem.id
                    val eventBuilder3 = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        put(AnalyticsAttributeKey.TYPE, "continue_clicked")
                        put(AnalyticsAttributeKey.SELECTED_ID, selectedId)
                        put(AnalyticsAttributeKey.SELECTED_CAPTION, selectedItem.caption)
                        put(AnalyticsAttributeKey.SELECTED_TYPE, currentStep().type)
                    }
                    submit(eventBuilder3.build())
                    val marketingEvent = MarketingEvent.Builder("package_selection_tap")
                    marketingEvent.putAttribute(selectedId, "item_id")
                    marketingEvent.report(context)
                    // The step result combines the current step's actionId, type and payload with
                    // the chosen option's id. currentStep() is read again for each field.
                    val stepResult = OptionSelectionStepResult(
                        currentStep().actionId,
                        currentStep().type,
                        currentStep().payload,
                        selectedId
                    )
                    val confirmation = selectedItem.confirmation
                    // With a confirmation attached, the result is stored in the dialog's args
                    // under "result" and onStepResult is not called here. Without one, the result
                    // is delivered at once.
                    if (confirmation != null) {
                        AlertDialogFactory.ConfirmationDialogBuilder(context).apply {
                            setTag("option_confirmation")
                            setImage(confirmation.image)
                            putText(confirmation.title, "title")
                            putText(confirmation.message, "message")
                            putText(confirmation.positiveButton, "positiveButton")
                            putText(confirmation.negativeButton, "negativeButton")
                            args.putParcelable("result", stepResult)
                        }.build().show(childFragmentManager, "option_confirmation")
                    } else {
                        onStepResult(stepResult)
                    }
                }
            }

            15 -> (target as PaymentAccountContactAdditionalInfoActivity).apply {
                val builder3 = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                    put(AnalyticsAttributeKey.TYPE, "payment_account_adding_profile_clicked")
                    // The same contactId goes into the analytics event and into the intent extra,
                    // so the add-profile screen receives the contact that was logged.
                    put(AnalyticsAttributeKey.CONTACT_ID, contactId)
                }
                submitEvent(builder3.build())
                val intent = Intent(this, PaymentAccountAddProfileActivity::class.java)
                intent.putExtra("contactId", contactId)
                startActivity(intent)
            }

            16 -> (target as ZalririxJourneyReadyFragment).apply {
                analyticsTracker.value.track(
                    AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).apply {
                        put(AnalyticsAttributeKey.TYPE, "modify_additional_options_clicked")
                    }.build()
                )
                val context = requireContext()
                val selectedOptions = (viewModel.value as ZalririxJourneyViewModel).state.selectedOptions
                val intent = Intent(context, ZalririxAdditionalOptionsActivity::class.java)
                // The selectedOptions extra is added only when options exist, so the options
                // screen may receive no extra. resultLauncher sends its result back to this
                // fragment.
                if (selectedOptions != null) {
                    intent.putExtra("selectedOptions", selectedOptions)
                }
                resultLauncher.launch(intent)
            }

            17 -> {
                val activity = target as PurchaseTicketConfirmedActivity
                val intent = TicketIntents.createIntent(activity)
                // createIntent can return null, and then the click does nothing.
                if (intent != null) {
                    ActivityLauncher.launch(activity, intent)
                }
            }

            18 -> (target as LineServiceAlertSelectionActivity).confirmSelection()
            19 -> {
                // The adapter only holds the fragment. The host cast is nullable, and a null host
                // skips both the analytics event and the line selection.
                val fragment: CytadexFragment = (target as MotQrCodeDestinationFragment.SelectableAdapter).fragment
                val activity = fragment.hostActivity as MotQrCodeActivationActivity?
                if (activity != null) {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "change_line_clicked")
                    eventBuilder.put(AnalyticsAttributeKey.SELECTED_TYPE, "mot_dest_stop_selection_step")
                    fragment.submit(eventBuilder.build())
                    activity.showLineSelection()
                }
            }

            20 -> {
                val fragment: CytadexFragment = target as MotQrCodeSuggestionsFragment
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "mot_suggestions_manual_fare_selection_clicked")
                fragment.submit(eventBuilder.build())
                val activity = fragment.hostActivity as MotQrCodeActivationActivity
                // The GPS disruption flag is copied from the activity state into the new
                // fragment's arguments under "isGpsDisruption" before the fragment is shown.
                val isGpsDisruption = activity.state.isGpsDisruption
                val bundle = Bundle()
                bundle.putBoolean("isGpsDisruption", isGpsDisruption)
                val manualFareSelectionFragment = ManualFareSelectionFragment()
                manualFareSelectionFragment.arguments = bundle
                activity.showFragment(manualFareSelectionFragment, "manual_fare_selection", true)
            }

            21 -> {
                val context: Context = target as DorronoReportCenterActivity
                // The report-center activity serves as the context for opening the message-list
                // class that ECUISDK returns.
                context.startActivity(Intent().setClass(context, ECUISDK.getMessageListClass()))
            }

            // Here the target is itself a function that takes a nullable View. It is called with
            // null, not with the clicked view.
            22 -> (target as (View?) -> Unit).invoke(null)
            23 -> {
                val registrationFragment = target as PaymentRegistrationFragment
                val fragment = registrationFragment.childFragmentManager.findFragmentByTag("image_provider_fragment")
                // The image is requested only when a child fragment tagged image_provider_fragment
                // exists. Without one, the click records nothing.
                if (fragment != null) {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "id_verification")
                    registrationFragment.submit(eventBuilder.build())
                    (fragment as ImageProviderFragment).requestImage(false, false, null)
                }
            }

            // Closes the line selection screen without any result or analytics.
            24 -> (target as NotifyDriverLineSelectionActivity).finish()
            25 -> {
                val fragment = (target as HelpSectionsFragment.Listener).fragment
                // The action handler runs only while the fragment reports isActive; otherwise the
                // click is dropped.
                if (fragment.isActive) {
                    fragment.actionHandler.handleAction()
                }
            }

            26 -> (target as EmployeeAccountActivity).apply {
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "payment_account_pricing_clicked")
                submitEvent(eventBuilder.build())
                // Authentication finishes asynchronously. The activity is passed with each
                // listener to tie it to the activity's lifecycle, and the outcome goes to
                // onAuthenticated or onAuthenticationFailed.
                DeviceAuthManager.authenticate(this)
                    .addOnSuccessListener(this) { result -> onAuthenticated(result) }
                    .addOnFailureListener(this) { exception -> onAuthenticationFailed(exception) }
            }

            27 -> (target as AddressFragment).onContinueClicked()
            28 -> {
                val pangoFragment = target as PangoCardFragment
                // The checked state of pangoCardButton sets both the analytics selected type and
                // which path runs below.
                val checked = pangoFragment.pangoCardButton.isChecked
                val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                eventBuilder.put(AnalyticsAttributeKey.TYPE, "continue_clicked")
                eventBuilder.put(AnalyticsAttributeKey.SELECTED_TYPE, if (checked) "pango_card" else "credit_card")
                pangoFragment.submit(eventBuilder.build())
                if (checked) {
                    // A wait dialog is shown before the request is sent. The request is built from
                    // the request context, the payment context and the current text of inputView.
                    pangoFragment.showWaitDialog()
                    val request = SetPangoCardRequest(
                        pangoFragment.requestContext(),
                        pangoFragment.paymentContext,
                        pangoFragment.inputView.text.toString()
                    )
                    // The request id is PangoRequest's class name, appended by RequestIds with "_"
                    // as separator, followed by request.key. Requests with equal keys therefore
                    // share the same id.
                    val builder = StringBuilder()
                    RequestIds.appendClassName(PangoRequest::class.java, builder, "_")
                    val requestId = builder.append(request.key).toString()
                    // The fragment's default options are used with forceRefresh turned on, and the
                    // outcome arrives at requestCallback.
                    val options = pangoFragment.defaultRequestOptions()
                    options.forceRefresh = true
                    pangoFragment.sendRequest(requestId, request, options, pangoFragment.requestCallback)
                } else {
                    // When the pango card is not chosen, the change-card button must be checked or
                    // an IllegalStateException is thrown. If it is checked, the Callback is
                    // notified with CallbackAction(26).
                    if (!pangoFragment.changeCardButton.isChecked) {
                        throw IllegalStateException("Either Pango button or change credit card button must be checked.")
                    }
                    pangoFragment.notifyCallback(PangoCardFragment.Callback::class.java, CallbackAction(26))
                }
            }

            else -> {
                // Every id not matched above ends up here, so the target for any such id must be
                // an ExitPopupDialogFragment.
                val dialog = target as ExitPopupDialogFragment
                val homeActivity = dialog.homeActivity
                // When the dialog has no home activity, nothing happens: no event is sent and the
                // dialog is not dismissed.
                if (homeActivity != null) {
                    val eventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    eventBuilder.put(AnalyticsAttributeKey.TYPE, "exit_popup_dialog_confirmed")
                    dialog.sendEvent(eventBuilder.build())
                    dialog.dismissAllowingStateLoss()
                    // Disable the intercepting callback so the back press reaches the default handling
                    val backPressedCallback = homeActivity.backPressedCallback
                    backPressedCallback.setEnabled(false)
                    homeActivity.onBackPressedDispatcher.d()
                    // Turning the callback back on right after the dispatch restores interception
                    // for later back presses. The disable, dispatch and enable steps must stay in
                    // this order.
                    backPressedCallback.setEnabled(true)
                }
            }
        }
    }
}
