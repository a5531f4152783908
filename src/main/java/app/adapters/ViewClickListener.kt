/*
 * Routes one click to one of 29 numbered handlers or a default refresh, choosing by the integer
 * type fixed at construction together with the target object. Each branch casts target to the
 * class it expects, so a type paired with the wrong target throws ClassCastException on the first
 * click. Several branches also cast the clicked view's tag, so the tag must hold the expected
 * type. Many branches build a BUTTON_CLICK analytics event, submit it through the target, and only
 * then navigate, change state or close a screen. Any type outside 0 to 28 falls to the else
 * branch, which casts target to RefreshController and calls refresh(true).
 */
package app.adapters

import android.content.Intent
import android.os.Parcelable
import androidx.appcompat.widget.PopupMenu
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import app.analytics3.AnalyticsUtils
import app.analytics3.AnalyticsEvent
import app.browser.BrowserIntents
import dialog.AlertDialogFactory as AlertDialogFragment
import app.errors.ExceptionItem
import app.menu.PopupMenuInflater
import app.core.IdResources
import app.core.MetroContext
import app.fentetix.FenteTixConfirmationStepFragment
import app.mot.activation2.MotQrCodeSelectionFragment
import app.motactivations.MotActivationUtils
import app.privacy.PrivacyDialogFragment
import app.clicks4.TicketPurchaseAdapter
import app.refresh.RefreshController
import app.theme.ThemeOptions
import app.ticketing.TicketingActionContinuation
import app.todactions.PinCodeInput
import app.todactions.RideActionInput
import app.util.TextUtilities
import com.dorrono.ecsdk.ui.adapters.ECOrganizationRecyclerViewAdapter
import com.dorrono.ecsdk.ui.fragments.ECAppSettingsFragment
import com.dorrono.ecsdk.ui.fragments.ECMessageDetailFragment
import com.google.android.material.textfield.m_2
import com.google.firebase.analytics.FirebaseAnalytics
import com.belsavik.talrovo.sdk.ui.features.ticket.TicketFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.details.TicketDetailsFragment
import com.belsavik.talrovo.sdk.ui.features.universalticket.main.activationdisclaimer.ActivationDisclaimerDialogFragment
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.cmp.cytadex.AdjustAdsPreferencesActivity
import com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment
import com.cytadex.app.general.settings.privacy.PrivacySettingsManager
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.DashboardFragment
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.home.lines.search.SearchLineActivity
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.intro.login.FirstTimeLoginActivity
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.mot.activation.MotActivationDetailsActivity
import com.cytadex.app.mot.model.MotActivation
import com.cytadex.app.mot.purchase.model.MotQrCodeScanResult
import com.cytadex.app.mot.qr.MotQrCodeFragment
import com.cytadex.app.mot.qr.MotQrCodeViewerActivity
import com.cytadex.app.mot.qr.StationQrCodeCardView
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.lanlelin.LanleLinDelegationSearchLocationCallback
import com.cytadex.app.lanlelin.LanleLinFragment2
import com.cytadex.app.lanlelin.TripPlanOptions
import com.cytadex.app.taxi.TaxiOrder
import com.cytadex.app.taxi.providers.TaxiAppInfo
import com.cytadex.app.taxi.providers.TaxiProvider
import com.cytadex.app.tod.TodRideActivity
import com.cytadex.app.tod.pincode.PinCodeViewModel
import com.cytadex.app.tod.pincode.TodAutonomousRidePinCodeDialogFragment
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.design.view.PinCodeView
import com.cytadex.home.lines.search.LineSearchController
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.network.model.ServerId
import com.cytadex.search.SearchLocationActivity
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitAgency
import com.cytadex.tripplanner.TripPlannerTime
import com.passportparking.mobile.transit.jta.R
import com.vungle.ads.NativeAd
import java.util.concurrent.TimeUnit

/**
 * Shared click listener that dispatches to one of several targets, chosen by [type].
 */
class ViewClickListener(val target:Any, val type:Int):android.view.View.OnClickListener {
    /**
     * Because target and type are fixed when the listener is built, every click on a view sharing
     * this instance takes the same branch; a different behaviour needs a separate listener.
     */
    override fun onClick(v:android.view.View) {
        when(type) {
            0 -> {
                // Case 0 anchors a popup on the clicked view, fills it from the clear-history menu
                // resource, and gives the item listener the search controller and context so the
                // chosen item can act on the controller.
                val downloadTiles = (target as LineSearchController)
                val context = v.context
                val popupMenu = PopupMenu(context, v, 0)
                PopupMenuInflater(context).inflate(IdResources.base_search_fragment_clear_history, popupMenu.menu)
                popupMenu.setOnMenuItemClickListener(PopupMenuItemClickListener(0, downloadTiles, context))
                popupMenu.show()
            }
            // Case 1 recreates the login activity through the normal Android recreate path,
            // rebuilding its views and state.
            1 -> {
                (target as FirstTimeLoginActivity).recreate()
            }
            2 -> {
                val motActivationDetailsActivity = (target as MotActivationDetailsActivity)
                // When the activation has no QR data the whole branch is skipped, so the click
                // does nothing at all, not even the analytics event.
                if (!TextUtilities.isEmpty(motActivationDetailsActivity.activation.qrData)) {
                    val analyticsEventBuilder =
                        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_activation_details_show_qr_clicked")
                    analyticsEventBuilder.putValue(AnalyticsAttributeKey.ID, motActivationDetailsActivity.activation.id)
                    // The event is submitted before navigation so it is recorded even though this
                    // activity finishes two lines later.
                    motActivationDetailsActivity.submit(analyticsEventBuilder.build())
                    val activation: MotActivation = motActivationDetailsActivity.activation
                    motActivationDetailsActivity.startActivity(MotQrCodeViewerActivity.createStartIntent(motActivationDetailsActivity, activation.id, activation.code))
                    // Finishing after starting the viewer takes the details screen off the back
                    // stack, so going back from the viewer does not return here.
                    motActivationDetailsActivity.finish()
                }
            }
            3 -> {
                ECOrganizationRecyclerViewAdapter.ViewHolder.g(target as ECOrganizationRecyclerViewAdapter.ViewHolder, v)
            }
            4 -> {
                ECAppSettingsFragment.u1(target as ECAppSettingsFragment, v)
            }
            5 -> {
                ECMessageDetailFragment.v1(target as ECMessageDetailFragment, v)
            }
            6 -> {
                (target as m_2).t()
            }
            7 -> {
                TicketDetailsFragment.u1(target as TicketDetailsFragment, v)
            }
            8 -> {
                ActivationDisclaimerDialogFragment.v1(target as ActivationDisclaimerDialogFragment, v)
            }
            9 -> {
                // Case 9 handles rejecting ads in the ads preferences screen: analytics first,
                // then the stored preference, then closing the screen.
                val adjustAdsPreferencesActivity = (target as AdjustAdsPreferencesActivity)
                val analyticsEventBuilder: AnalyticsEvent.AnalyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "reject_clicked")
                adjustAdsPreferencesActivity.submit(analyticsEventBuilder.build())
                val editor: PrivacySettingsManager.Editor = PrivacySettingsManager.getInstance(adjustAdsPreferencesActivity).edit()
                // setAdsAllowed(false) only changes the stored setting once apply() on the next
                // line runs, so the two calls must stay together.
                editor.setAdsAllowed(false)
                editor.apply()
                adjustAdsPreferencesActivity.finish()
            }
            10 -> {
                RateUsBottomSheetDialogFragment.onThankYouCloseClicked(target as RateUsBottomSheetDialogFragment, v)
            }
            11 -> {
                // Case 11 needs the view's tag to be a FavoriteLocation whose item is a
                // LocationDescriptor; any other tag makes one of the casts throw.
                val dashboardFragment = (target as DashboardFragment)
                val favorite = v.tag as FavoriteLocation
                val location = favorite.item as LocationDescriptor
                val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "fav_custom_clicked")
                // The caption goes in through putOptionalString because a location may have none,
                // while type and id are always put.
                analyticsEventBuilder.putOptionalString(AnalyticsAttributeKey.SELECTED_CAPTION, location.caption)
                analyticsEventBuilder.putString(AnalyticsAttributeKey.SELECTED_TYPE, AnalyticsUtils.getLocationTypeValue(location.type))
                analyticsEventBuilder.putId(AnalyticsAttributeKey.SELECTED_ID, location.id)
                dashboardFragment.submit(analyticsEventBuilder.build())
                // Only the destination is set on the builder, so the origin and any other field
                // keep whatever the builder gives them by default.
                val paramsBuilder = TripPlanParams.Builder()
                paramsBuilder.destination = favorite.item as LocationDescriptor
                val params = paramsBuilder.build()
                val context = dashboardFragment.requireContext()
                dashboardFragment.startActivity(TripPlannerActivity.createStartIntent(context, SuggestRoutesActivity::class.java, params, true))
            }
            12 -> {
                // Case 12 opens line detail for the suggestion's line group, line and stop,
                // passing null for the last argument, then reports the click under
                // "suggested_line".
                val fragment = (target as TripNotificationSuggestionFragment)
                fragment.startActivity(LineDetailActivity.createStartIntent(fragment.requireContext(), fragment.getSuggestion().getLineGroup().id,
                    fragment.getSuggestion().lineId, fragment.getStop().id, null))
                fragment.submitSuggestionClick("suggested_line", fragment.getSuggestion(), null)
            }
            13 -> {
                val activity = (target as ItineraryActivity2)
                // Haptic feedback is given first, so the user feels the press even when the view
                // model change takes time.
                v.performHapticFeedback(1)
                // The -1 step pairs with the earlier-button analytics type submitted below; the
                // step is applied before the event is recorded.
                activity.getViewModel().changeItinerary(-1)
                val analyticsRecorder = activity.analyticsRecorder
                AnalyticsHelper.putStringAndSubmit(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK), AnalyticsAttributeKey.TYPE,
                    "itinerary_earlier_button_type", "build(...)", analyticsRecorder)
            }
            14 -> {
                val fragment = (target as ShortcutBottomSheetDialogFragment)
                // The home intent sits first in the array with onboarding suppressed, followed by
                // the location search intent; the same analytics string goes both to the search
                // intent and to startIntents.
                val intents = arrayOf<Intent>(
                    HomeActivity.createStartIntent(v.context, null, HomeTab.DASHBOARD, 0).putExtra("SUPPRESS_ONBOARDING", true),
                    SearchLocationActivity.createStartIntent(v.context, LanleLinDelegationSearchLocationCallback(false),
                        "shortcut_screen_trip_plan_card_clicked", SearchLocationActivity::class.java))
                fragment.startIntents(intents, "shortcut_screen_trip_plan_card_clicked")
            }
            15 -> {
                val fragment = (target as LanleLinFragment2)
                v.performHapticFeedback(1)
                // The tag must be a Long in milliseconds; for example 900000 shifts the plan
                // 900000 ms earlier and is reported below as 15 minutes.
                val longValue = v.tag as Long
                // The shift is negated to move the time earlier; if shiftTime returns null the
                // branch ends with no event and no time change.
                val time: TripPlannerTime? = fragment.shiftTime((fragment.options as TripPlanOptions).time, -longValue)
                if (time != null) {
                    val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "trip_plan_earlier_button_clicked")
                    analyticsEventBuilder.putBoolean(AnalyticsAttributeKey.IS_IN_REFINE_MODE, fragment.isInRefineMode())
                    val key = AnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE
                    // Departure, arrival and last map to their own analytics values; any other
                    // time type is reported as "none".
                    val s = when (time.type) {
                        TripPlannerTime.Type.DEPART -> "trip_plan_time_type_departure"
                        TripPlannerTime.Type.ARRIVE -> "trip_plan_time_type_arrival"
                        TripPlannerTime.Type.LAST -> "trip_plan_time_type_last"
                        else -> "none"
                    }
                    analyticsEventBuilder.putString(key, s)
                    analyticsEventBuilder.putLong(AnalyticsAttributeKey.TIME, TimeUnit.MILLISECONDS.toMinutes(longValue))
                    // DATE carries the shifted time itself, while TIME above carries the size of
                    // the shift in minutes.
                    analyticsEventBuilder.putLong(AnalyticsAttributeKey.DATE, time.getTime())
                    fragment.submit(analyticsEventBuilder.build())
                    // The new time is applied only after the event is submitted, so the event
                    // describes the shift about to take effect.
                    fragment.setTripPlanTime(time, 300L)
                }
            }
            16 -> {
                val fragment = (target as TodItineraryFragment)
                // A null tag skips the branch entirely; otherwise the tag must be a TaxiProvider.
                val provider = v.tag as TaxiProvider?
                if (provider != null) {
                    val appInfo: TaxiAppInfo = provider.appInfo
                    val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "tod_promo_clicked")
                    analyticsEventBuilder.putString(AnalyticsAttributeKey.PROVIDER, provider.id)
                    fragment.submit(analyticsEventBuilder.build())
                    // The order starts from the device's current location with source DASHBOARD
                    // and its other two fields null, and the provider's launcher receives the
                    // fragment's activity, provider and order.
                    val descriptor = LocationDescriptor.fromCurrentLocation(v.context)
                    val order = TaxiOrder(TaxiOrder.Source.DASHBOARD, descriptor, null, null)
                    appInfo.getLauncher().launch(fragment.cytadexActivity, provider, order, null)
                }
            }
            17 -> {
                val fragment = (target as TodAutonomousRidePinCodeDialogFragment)
                // The action id is read from the view model's saved state; when it is missing no
                // ride action is sent, but the dialog is still dismissed below.
                val actionId = (fragment.viewModel.value as PinCodeViewModel).state.get("actionId") as String?
                if (actionId != null) {
                    val pinCodeView: PinCodeView = fragment.pinCodeView
                    val pinCode = pinCodeView.pinCode
                    // An empty pin code sends nothing, so the ride action only runs with a
                    // non-empty code.
                    if (pinCode.length > 0) {
                        val activity: TodRideActivity = fragment.requireCytadexActivity()
                        val pinCodeInput = PinCodeInput(pinCode)
                        activity.performRideAction(actionId, RideActionInput(null, pinCodeInput))
                    }
                }
                // Dismissal runs on every path, so the dialog always closes on this click;
                // allowing state loss avoids IllegalStateException if the host has already saved
                // its state.
                fragment.dismissAllowingStateLoss()
            }
            18 -> {
                (target as TicketingActionContinuation).continueAction()
            }
            19 -> {
                NativeAd.a(target as NativeAd, v)
            }
            20 -> {
                val fragment = (target as ServiceAlertFragment)
                // A null tag does nothing; otherwise the tag string is handed to the browser
                // intent together with the activity's theme options.
                val tag = v.tag as String?
                if (tag != null) {
                    val activity = fragment.cytadexActivity
                    fragment.startActivity(BrowserIntents.createIntent(activity, ThemeOptions.from(activity), tag))
                }
            }
            21 -> {
                // Clicks that arrive while the owner is below STARTED are dropped, not queued for
                // later.
                val item = (target as ExceptionItem)
                // Only retry while the owner is at least started
                if (item.lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                    // The retry runs at once inside this click callback on the main thread.
                    item.retryAction.run()
                }
            }
            22 -> {
                val fragment = (target as FenteTixConfirmationStepFragment)
                // The change click is reported before the activity check, so it is recorded even
                // when the fragment has no purchase activity.
                fragment.submitButtonClick("change_clicked")
                val activity: FragmentActivity? = fragment.cytadexActivity as FenteTixPurchaseActivity?
                if (activity != null) {
                    val supportFragmentManager: FragmentManager = activity.supportFragmentManager
                    // Go back to the first step of the purchase flow
                    if (supportFragmentManager.backStackEntryCount != 0) {
                        // Entry 0 is the bottom of the back stack; the count check above keeps
                        // getBackStackEntryAt from being called on an empty stack, which would
                        // throw.
                        supportFragmentManager.X(supportFragmentManager.getBackStackEntryAt(0).id, false)
                    }
                }
            }
            23 -> {
                val fragment = (target as MotQrCodeSelectionFragment)
                val context = fragment.context
                // Both guards must pass, an attached context and ready app data, or the click is
                // ignored including its analytics event.
                if (context != null && fragment.isAppDataReady()) {
                    val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "search_clicked")
                    fragment.submit(analyticsEventBuilder.build())
                    val metroContext = fragment.getAppDataPart("METRO_CONTEXT") as MetroContext
                    val result: MotQrCodeScanResult = fragment.getScanResult()
                    val transitType = result.transitType
                    val agencyId: ServerId? = result.agencyId
                    // The agency is looked up only when the scan result carries an agency id;
                    // otherwise the agency extra is put as null.
                    val agency: TransitAgency? = if (agencyId != null) metroContext.getAgency(agencyId) else null
                    val intent = Intent(context, SearchLineActivity::class.java)
                    intent.putExtra("transitType", transitType)
                    intent.putExtra("agency", agency)
                    // Casting null to Parcelable picks the Parcelable overload of putExtra, so the
                    // extra is present with a null value.
                    intent.putExtra("emptySearchLineViewFactory", null as Parcelable?)
                    // The search result comes back to this fragment under request code 5556, so
                    // any handler matching that code must use the same number.
                    fragment.startActivityForResult(intent, 5556)
                }
            }
            24 -> {
                val adapter = (target as TicketPurchaseAdapter)
                val tag = v.tag
                // Any non-null tag object is passed to the adapter as the clicked item; a view
                // with no tag is ignored.
                if (tag != null) {
                    adapter.onItemClicked(tag)
                }
            }
            25 -> {
                TicketFragment.x1(target as TicketFragment, v)
            }
            26 -> {
                // Case 26 records the continue click with Firebase and with the app's own event,
                // then agrees to the privacy update with the CTA-click reason.
                val fragment = (target as PrivacyDialogFragment)
                val context = fragment.requireContext()
                FirebaseAnalytics.getInstance(context).a(null, "privacy_update_dialog_continue_click")
                val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "continue_clicked")
                fragment.submit(analyticsEventBuilder.build())
                fragment.agree(context, "PRIVACY_AGREED_BY_CTA_CLICK")
            }
            27 -> {
                val fragment = (target as MotQrCodeFragment)
                // The activation is taken from the fragment's activation data so its id can be
                // reported with the cancel click.
                val activation: MotActivation = MotActivationUtils.requireActivation(fragment.activationData)
                val analyticsEventBuilder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                analyticsEventBuilder.putString(AnalyticsAttributeKey.TYPE, "mot_cancel_purchase_clicked")
                analyticsEventBuilder.putId(AnalyticsAttributeKey.ID, activation.id)
                fragment.submit(analyticsEventBuilder.build())
                // The same tag string is set on the builder and passed to show, so the dialog can
                // be found again by that tag in the child fragment manager.
                val dialogBuilder = AlertDialogFragment.Builder(fragment.requireContext())
                dialogBuilder.setTag("cancel_purchase_dialog_fragment_tag")
                dialogBuilder.setImage(R.drawable.img_cancel_ticket, false)
                dialogBuilder.setTitle(R.string.payment_mot_cancel_popup_title)
                dialogBuilder.setMessage(R.string.payment_mot_cancel_popup_message)
                dialogBuilder.setPositiveButton(R.string.payment_mot_cancel_popup_yes_action)
                dialogBuilder.setNegativeButton(R.string.payment_mot_cancel_popup_no_action)
                dialogBuilder.setCancelable(true)
                // Showing through the child fragment manager ties the dialog to this fragment's
                // lifecycle instead of the activity's.
                dialogBuilder.build().show(fragment.childFragmentManager, "cancel_purchase_dialog_fragment_tag")
            }
            28 -> {
                // The card's listener is optional; without one the click does nothing.
                val listener: StationQrCodeCardView.Listener? = (target as StationQrCodeCardView).listener
                listener?.onCardClicked()
            }
            else -> (target as RefreshController).refresh(true)
        }
    }
}
