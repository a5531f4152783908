/*
 * Routes one shared click handler to many screens. Each instance pairs a target object with an
 * integer kind, and onClick casts target to the type that kind expects, then runs that screen's
 * action. Most branches first build and send an analytics BUTTON_CLICK event carrying a TYPE
 * string, then navigate, dismiss a dialog or notify a callback. The kind must match the target's
 * runtime type, because each branch uses an unchecked cast that throws ClassCastException on a
 * mismatch. Any kind outside 0 to 28 falls to the else branch, which treats the target as a
 * LineDetailActivity.
 */
package app.clicks

import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import app.activations.MotAccountFragment
import app.adapters.MultiFunctionAdapter
import app.analytics3.AnalyticsEvent
import app.cyrazo.ExitPopupDialogFragment
import app.callbacks.MultiTaskCallback
import app.callbacks.SubmitRatingRequest
import app.marketing.MarketingEvent
import app.mot.activation2.MotQrCodeSelectionFragment
import app.mot.activation2.MotQrCodeSuggestionsFragment
import app.payment.certificate.CertificateTextInputDialogFragment
import app.payment.certificate.TextCertificateFragment
import app.tod.bookingorder.DialogFragmentBase
import app.util.MiscUtils
import app.util.TextUtilities
import com.dorrono.ecsdk.ui.activity.ECReportActivity
import com.dorrono.ecsdk.ui.activity.ECWelcomeActivity
import com.dorrono.ecsdk.ui.adapters.ECOrganizationNotActivatedRecyclerViewAdapter
import com.google.android.material.search.SearchView
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketFragment
import com.belsavik.talrovo.sdk.ui.features.ticket.disclaimer.TicketActivationDisclaimerFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.MainTicketFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.analytics.AnalyticsFlowKey
import com.cytadex.app.AppLocator
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.cmp.cytadex.AdjustAdsPreferencesActivity
import com.cytadex.app.cmp.cytadex.PrivacyPersonalizedAdsConsentActivity
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.TaxiSectionFragment
import com.cytadex.app.home.lines.LocationsEmptySearchLineViewFactory
import com.cytadex.app.home.lines.search.SearchLineActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.intro.getstarted.GetStartedFirstTimeUseActivity
import com.cytadex.app.intro.login.FirstTimeLoginActivity
import com.cytadex.app.itinerary.ItineraryStepsBaseActivity
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.taxi.TaxiOrder
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.tod.TodRideRatingDialogFragment
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingConfirmationActivity
import com.cytadex.app.tod.shuttle.booking.passengersselection.TodAdditionalPassengersSelectionDialogFragment
import com.cytadex.app.tripplanner.TripPlanSearchButtonFragment
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.dorrono.DorronoReportCenterActivity
import com.cytadex.location.LocationProvider2
import com.cytadex.payment.gateway.PaymentGatewayDialog
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.registration.steps.profile.certificate.ProfileCertificateTextInputInfo
import com.cytadex.request.RequestOptions
import com.cytadex.ticketing.zalririx.journey.ZalririxAddVoucherDialogFragment
import com.cytadex.ticketing.zalririx.journey.ZalririxJourneyReadyFragment
import com.cytadex.ticketing.zalririx.journey.StationsChooserDialogFragment
import com.cytadex.transit.LocationDescriptor
import login.LoginPermissionFragment
import photo.PhotoCaptureDialogFragment
import pango.PangoCardFragment
import switchdevice.SwitchDeviceBaseFragment
import switchdevice.SwitchDeviceDialogFragment
import switchdevice.SwitchDeviceResultCallback
import lines.LinesHomeFragment
import linemap.DefaultLineMapHolder

/**
 * target and kind are fixed for the listener's lifetime, and kind alone picks the branch. A
 * listener made with kind 12 must be given a TripPlanSearchButtonFragment. Kinds 29 and -1 both
 * reach the LineDetailActivity branch.
 */
class DispatchingClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as PaymentGatewayDialog).apply {
                // dispatchCallback is given the PaymentGatewayFragment class and a lambda that
                // tests whether its argument is a MultiFunctionAdapter. It runs before
                // dismissAllowingStateLoss, which lets the dismissal go through even after the
                // host has saved its state.
                dispatchCallback(PaymentGatewayFragment::class.java) { it is MultiFunctionAdapter }
                dismissAllowingStateLoss()
            }
            1 -> (target as GetStartedFirstTimeUseActivity).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "get_started_clicked")
                    .build()
                reportEvent(event)
                // The privacy notice is accepted before proceed(), so whatever proceed starts
                // already sees it accepted. The result of DefaultLineMapHolder.getInstance() is
                // not kept, so that call matters only for its side effect.
                PrivacySettingsManager.getInstance(this).acceptPrivacyNotice()
                DefaultLineMapHolder.getInstance()
                proceed()
            }
            2 -> (target as MotAccountFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "pay_clicked")
                    .build()
                submit(event)

                // Opens HomeActivity on the UNIFIED_WALLET tab. SUPPRESS_ONBOARDING is added to
                // the intent that createStartIntent returned, before it is started.
                val it = HomeActivity.createStartIntent(requireActivity(), null, HomeTab.UNIFIED_WALLET, 0)
                it.putExtra("SUPPRESS_ONBOARDING", true)
                startActivity(it)
            }
            // view.tag must hold a String or null, and any other tag type throws. A null tag, or a
            // null hostActivity, ends the branch with no action.
            3 -> (target as LoginPermissionFragment).apply {
                (view.tag as String?)?.let {
                    (hostActivity as FirstTimeLoginActivity?)?.let { activity ->
                        val locationProvider = LocationProvider2.get(activity)
                        // Login starts at once only when location permission is already granted.
                        // Otherwise the permission request is made with a MultiTaskCallback built
                        // from the activity and the tag string, and startLogin is not called here.
                        if (locationProvider.hasLocationPermissions()) {
                            activity.startLogin(it)
                        } else {
                            locationProvider.requestLocationPermissions(activity, MultiTaskCallback(2, activity, it))
                        }
                    }
                }
            }
            // Kinds 4, 5, 7, 19 and 20 do nothing here but pass the cast target and the clicked
            // view to a static method on the target's own class.
            4 -> ECWelcomeActivity.B1(target as ECWelcomeActivity, view)
            5 -> ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder.f(
                target as ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder,
                view
            )
            6 -> (target as SearchView).apply {
                j.setText("")
                i()
            }
            7 -> MainTicketFragment.u1(target as MainTicketFragment, view)
            8 -> (target as PrivacyPersonalizedAdsConsentActivity).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "learn_more_clicked")
                    .build()
                reportEvent(event)

                // The notice is accepted here only when autoConsent is set and it was not accepted
                // before, so consentSource is set just in that case. Either way, the branch then
                // opens AdjustAdsPreferencesActivity and finishes this activity, which removes it
                // from the back stack.
                if (autoConsent && !PrivacySettingsManager.getInstance(this).isPrivacyNoticeAccepted()) {
                    consentSource = "PRIVACY_AGREED_BY_LEARN_MORE_BUTTON"
                    PrivacySettingsManager.getInstance(this).acceptPrivacyNotice()
                }
                startActivity(Intent(this, AdjustAdsPreferencesActivity::class.java))
                finish()
            }
            9 -> (target as TaxiSectionFragment).apply {
                // view.tag must be a TaxiProvider or null. A null tag skips both the analytics
                // event and the launch.
                val context = view.context
                (view.tag as TaxiProvider?)?.let { provider ->
                    val appInfo = provider.appInfo
                    // Alongside the provider id, the event records whether the provider's app
                    // package is installed on this device.
                    val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TAXI_CLICKED)
                        .putString(AnalyticsAttributeKey.PROVIDER, provider.id)
                        .putBoolean(
                            AnalyticsAttributeKey.TAXI_APP_INSTALLED,
                            MiscUtils.isPackageInstalled(context, appInfo.packageName)
                        )
                        .build()
                    submit(event)
                    val descriptor = LocationDescriptor.fromCurrentLocation(context)
                    // The order starts from the current location with source DASHBOARD and two
                    // null fields. The launcher from the provider's appInfo then receives
                    // hostActivity, the provider and this order.
                    val order = TaxiOrder(TaxiOrder.Source.DASHBOARD, descriptor, null, null)
                    appInfo.getLauncher().launch(hostActivity, provider, order, null)
                }
            }
            10 -> (target as MotQrCodeActivationActivity).finish()
            11 -> (target as TodRideRatingDialogFragment).apply {
                // The star rating is floored to a whole number, so a bar at 3.5 sends 3 and one at
                // 4.9 sends 4.
                val rating = Math.floor(ratingBar.rating.toDouble()).toInt()
                val comment = commentText.text.toString()
                // Any in-flight rating request is cancelled and cleared first, so repeated taps
                // leave at most one request tracked in pendingRequest.
                pendingRequest?.let {
                    it.cancel(true)
                    pendingRequest = null
                }

                // The submitting state is switched on before the request goes out.
                // requestCallback, passed below, receives the outcome.
                setSubmitting(true)
                val activity = cytadexActivity
                val request = SubmitRatingRequest(activity.requestManager.getRequestContext(), rideId, rating, comment)
                // Request id: class prefix, then ride id and rating
                val builder = StringBuilder()
                RequestKeys.appendClassPrefix(SubmitRatingRequest::class.java, builder, "_")
                // With ride id 42 and rating 4, the id is whatever appendClassPrefix wrote,
                // followed by 42_4. The same ride and rating therefore always produce the same id.
                val requestId = builder.append(request.rideId).append("_").append(request.rating).toString()
                // The returned handle is stored in pendingRequest, which the cancel step above
                // checks on the next tap.
                pendingRequest = activity.requestManager.sendRequest(
                    requestId,
                    request,
                    RequestOptions().apply { forceRefresh = true },
                    requestCallback
                )

                // HAS_COMMENT is true for any non-empty comment. The event is logged only after
                // the request has been sent.
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "submit_rating_clicked")
                    .putInt(AnalyticsAttributeKey.RATING, rating)
                    .putBoolean(AnalyticsAttributeKey.HAS_COMMENT, !TextUtilities.isEmpty(comment))
                    .build()
                logEvent(event)
            }
            12 -> (target as TripPlanSearchButtonFragment).apply {
                submit(AnalyticsEvent(AnalyticsEventKey.SEARCH_ROUTES_CLICKED))
                // A running pulse animation is ended and the field cleared, so a later tap skips
                // this step. Only then are SearchButtonListener callbacks told about the click.
                pulseAnimator?.apply {
                    end()
                    pulseAnimator = null
                }
                invokeCallback(TripPlanSearchButtonFragment.SearchButtonListener::class.java) { it.onSearchButtonClick() }
            }
            13 -> (target as ZalririxAddVoucherDialogFragment).addVoucher()
            14 -> (target as ZalririxJourneyReadyFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "change_station_clicked")
                    .build()

                analytics.addEvent(event)

                // The chooser dialog is shown on the parent fragment manager, the one that holds
                // this fragment, not on this fragment's child manager.
                StationsChooserDialogFragment().show(parentFragmentManager, "stations_chooser_fragment")
            }
            // The dialog receives passengersCount minus one under the key passengersCount. A
            // booking of 3 passengers therefore passes 2.
            15 -> (target as TodShuttleBookingConfirmationActivity).apply {
                // start dialog with selection of number additional passengers
                TodAdditionalPassengersSelectionDialogFragment()
                    .apply { arguments = Bundle().apply { putInt("passengersCount", (passengersCount - 1)) } }
                    .show(supportFragmentManager, "passenger_count_dialog")
            }
            // With 5 pages, a tap at index 2 moves to 3, while a tap at index 4 asks for 4 again.
            // The true flag requests an animated move.
            16 -> (target as ItineraryStepsBaseActivity).viewPager.apply {
                // The next page index is capped at the last page index, so tapping on the last step
                // never requests a page beyond it.
                setCurrentLogicalItem(Math.min(currentLogicalItem + 1, pageCount - 1), true)
            }
            17 -> (target as MotQrCodeSuggestionsFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "mot_suggestions_manual_route_selection_clicked")
                    .build()
                submit(event)

                // hostActivity must be a MotQrCodeActivationActivity, or the cast throws. The
                // selection fragment replaces the current one under the tag trip, with true passed
                // as the third argument.
                val activity = hostActivity as MotQrCodeActivationActivity
                activity.replaceFragment(MotQrCodeSelectionFragment(), "trip", true)
            }
            18 -> (target as DorronoReportCenterActivity).apply {
                // Opens the report screen on top of this activity without finishing it.
                val i = Intent(this, ECReportActivity::class.java)
                startActivity(i)
            }
            19 -> TicketFragment.w1(target as TicketFragment, view)
            20 -> TicketActivationDisclaimerFragment.u1(target as TicketActivationDisclaimerFragment, view)
            21 -> (target as PhotoCaptureDialogFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "take_photo_clicked")
                    .build()
                // The event goes through the application's analytics as a POPUP flow event, not
                // through a fragment-level helper.
                val app = AppLocator.get(requireContext(), CytadexAppApplication::class.java)
                app.analytics.addFlowEvent(AnalyticsFlowKey.POPUP, event)

                // The flag is set before PhotoCaptureCallback is notified, so it already reads
                // true while the callback runs and when the dialog is dismissed.
                photoCaptureRequested = true
                notifyCallback(PhotoCaptureDialogFragment.PhotoCaptureCallback::class.java) { it.onPhotoCapture(this) }
                dismissAllowingStateLoss()

            }
            22 -> (target as PangoCardFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "pango_card")
                    .build()
                // The analytics event is sent before openPangoCard, which is called with true.
                submit(event)
                openPangoCard(true)
            }
            23 -> (target as ExitPopupDialogFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "exit_popup_dialog_dismiss")
                    .build()
                // Dismissing this dialog is logged first, then the dialog closes even if state was
                // already saved.
                logEvent(event)
                dismissAllowingStateLoss()
            }
            // Kinds 24 and 26 pass the click straight to the target's own handler, with no
            // analytics here.
            24 -> (target as SwitchDeviceBaseFragment).onSwitchDeviceClick()
            25 -> (target as SwitchDeviceDialogFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "switch_device_dialog_cancel_clicked")
                    .build()
                logEvent(event)
                // Cancelling reports false to SwitchDeviceResultCallback before the dialog is
                // dismissed.
                dispatchCallback(SwitchDeviceResultCallback::class.java) { it.onSwitchDeviceResult(false) }
                dismissAllowingStateLoss()
            }
            26 -> (target as DialogFragmentBase).onConfirmClick()
            27 -> (target as TextCertificateFragment).apply {
                // The input dialog is shown only when no fragment tagged text_input_fragment is in
                // the child fragment manager, so a tap while it is already present does nothing.
                // The same tag is used to show it.
                childFragmentManager.takeIf { it.findFragmentByTag("text_input_fragment") == null }?.let {
                    val spec = textSpec
                    val text = inputValue
                    // The prefilled text is the value already entered when inputValue is non-null,
                    // and otherwise the spec's default. Title, subtitle and hint come from
                    // textSpec, and the key is request_input.
                    val textInputInfo = ProfileCertificateTextInputInfo(
                        "request_input",
                        spec.title, spec.subtitle, spec.hint, if (text != null) text.value else spec.defaultValue
                    )

                    CertificateTextInputDialogFragment().apply {
                        // The bundle is sized for its single entry, the parcelable text input
                        // info.
                        arguments = Bundle(1).apply {
                            putParcelable("textInputInfo", textInputInfo)
                        }
                    }.show(it, "text_input_fragment")
                }
            }
            28 -> (target as LinesHomeFragment).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "search_clicked")
                    .putString(AnalyticsAttributeKey.TRANSIT_TYPE, "All")
                    .build()
                submit(event)

                // Besides the analytics event, a marketing event is tracked with the view's
                // context.
                MarketingEvent.Builder("lines_search_tap").track(view.context)

                // Open search activity
                val factory = getEmptySearchLineViewFactory() as LocationsEmptySearchLineViewFactory?
                val intent = Intent(view.context, SearchLineActivity::class.java)
                // transitType and agency are put as explicit null Parcelables, so both extras
                // exist without a value. The empty-search view factory, which may be null, is
                // passed too, and the result returns under request code 1159.
                intent.putExtra("transitType", null as Parcelable?)
                intent.putExtra("agency", null as Parcelable?)
                intent.putExtra("emptySearchLineViewFactory", factory)
                startActivityForResult(intent, 1159)
            }
            else -> (target as LineDetailActivity).apply {
                val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .putString(AnalyticsAttributeKey.TYPE, "new_routes_snackbar_clicked")
                    .build()
                reportEvent(event)
                // Both intents start as one stack. TripPlannerActivity opens on top, with
                // HomeActivity on its DASHBOARD tab beneath it, so Back from the planner lands on
                // the dashboard.
                TaskStackBuilder.create(this)
                    .addNextIntent(HomeActivity.createStartIntent(this, null, HomeTab.DASHBOARD, 0))
                    .addNextIntent(TripPlannerActivity.createTripPlanIntent(this, SuggestRoutesActivity::class.java, null, false))
                    .startActivities()
            }
        }
    }
}
