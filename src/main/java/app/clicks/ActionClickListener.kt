/*
 * Routes a view click to one of many screen-specific actions, chosen by the integer kind fixed
 * when the listener is built. The same class serves fragments, activities, dialogs, view holders
 * and widgets, so target is stored as Any and cast to the type each kind expects. Most branches
 * follow one order: build a BUTTON_CLICK analytics event, send it through the target's own
 * recorder, then navigate, dismiss or change state. Pairing a kind with a target of the wrong type
 * fails with a ClassCastException at click time, so the creator of each listener must keep the two
 * in step.
 */
package app.clicks

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import app.activations.RecentActivationsRecorder
import app.activations.RecentLineRecorder
import app.adapters.MultiFunctionAdapter
import app.alertfeeds.AlertsFeedService
import app.alertfeeds.ServiceAlertItem
import app.analytics3.AnalyticsEvent
import app.analytics3.AnalyticsUtils
import app.collections3.CollectionConverters
import app.favorites.FavoritesManager
import app.itinerary.ui.TodShuttleFragment
import app.listeners.DatePickerFragment
import app.listeners.DispatchingCallback
import app.map.overlay.MultiCallback
import app.mapping.OnboardingFavoritesFragment
import app.mot.activation2.ManualFareSelectionFragment
import app.mot.activation2.MotQrCodeDestinationFragment
import app.mot.activation2.MotQrCodeSelectionFragment
import dordenex.ui.LineServiceAlertDigestsDialog
import app.util.ActivityLauncher
import app.util.TextUtilities
import com.dorrono.ecsdk.ui.adapters.ECOrganizationNotActivatedRecyclerViewAdapter
import com.dorrono.ecsdk.ui.adapters.ECOrganizationRecyclerViewAdapter
import com.dorrono.ecsdk.ui.adapters.ECThreadListAdapter
import com.dorrono.ecsdk.ui.fragments.ECMessageDetailFragment
import com.google.android.gms.tasks.Tasks
import com.google.android.material.search.SearchView
import com.cytadex.CytadexExecutors
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.QuickActionViewBinder
import com.cytadex.app.gcm.popup.rate.RateUsBottomSheetDialogFragment
import com.cytadex.app.general.SpreadTheLoveActivity
import com.cytadex.app.home.HomeActivity
import com.cytadex.app.home.dashboard.FavoriteLocationsSection
import com.cytadex.app.home.dashboard.HomeDashboardFragment
import com.cytadex.app.home.dashboard.LocationServicesStateSection
import com.cytadex.app.home.dashboard.suggestions.SuggestionsSectionFragment
import com.cytadex.app.home.tab.HomeTab
import com.cytadex.app.itinerary2.ItineraryActivity2
import com.cytadex.app.mot.activation.MotActivationDetailsActivity
import com.cytadex.app.mot.purchase.MotQrCodeActivationActivity
import com.cytadex.app.mot.purchase.model.MotQrCodeStationFare
import com.cytadex.app.navigation.NavigationBenefitsDialogFragment
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.search.AppSearchLocationCallback
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.dordenex.ServiceAlertFragment
import com.cytadex.app.shrotcuts.ShortcutBottomSheetDialogFragment
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.selvoro.SelvoRoActivity
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.lanlelin.LanleLinFragment2
import com.cytadex.app.lanlelin.TripPlanOptions
import com.cytadex.app.tod.shuttle.booking.TodShuttleBookingState
import com.cytadex.app.tod.shuttle.model.TodShuttleTrip
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.extension.logEventFromFragment as submitAnalyticsEvent
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.map.MapBottomSheetDialog
import com.cytadex.network.model.ServerId
import com.cytadex.payment.gateway.PaymentGatewayFragment
import com.cytadex.payment.wallet.WalletCategory
import com.cytadex.payment.wallet.center.WalletItemsListActivity
import com.cytadex.payment.wallet.widget.MyWalletWidget
import com.cytadex.search.SearchLocationActivity
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.lanlelin.TripPlanParams
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareFragment
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionStep
import com.cytadex.ticketing.purchase.fare.SuggestedTicketFareSelectionStepResult
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.tripplanner.TripPlannerTime
import com.passportparking.mobile.transit.jta.R
import java.util.concurrent.TimeUnit

// Shared click listener; kind selects which action runs against target.
class ActionClickListener(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Reads no state beyond kind, target and the clicked view, so one instance can be attached to
     * several views. Branches that need per-item data take it from view.tag, which the binding
     * code must have set to the expected type beforehand.
     */
    override fun onClick(view: View) {
        // Kinds 0 to 28 have their own branches. Every other value, including negatives and
        // anything above 28, falls to the final branch and is treated as a
        // MotQrCodeSelectionFragment.
        when (kind) {
            0 -> {
                val f = target as PaymentGatewayFragment
                f.startAddPaymentMethod()
            }
            1 -> {
                val f = target as DatePickerFragment
                // The listener is registered before the dismiss call, so it is in place while the
                // fragment is still attached; the 0 passed to DispatchingCallback selects its
                // behaviour there.
                f.registerListener(DatePickerFragment.OnDateSetListener::class.java, DispatchingCallback(f, 0))
                f.dismissAllowingStateLoss()
            }
            2 -> {
                val f = target as SpreadTheLoveActivity
                SpreadTheLoveActivity.handleClick(f, view)
            }
            3 -> {
                val f = target as MapBottomSheetDialog
                f.dismissAllowingStateLoss()
            }
            4 -> {
                val f = target as MotActivationDetailsActivity
                // The support click is logged with the activation's id before dialling, so the
                // event is recorded even if no dialer can handle the phone URI.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "mot_activation_details_support_clicked")
                builder.putId(AnalyticsAttributeKey.ID, f.activation.id)
                f.trackEvent(builder.build())
                ActivityLauncher.dial(f, ActivityLauncher.phoneUri(f.getString(R.string.payment_mot_pango_number)))
            }
            5 -> {
                val f = target as ECOrganizationNotActivatedRecyclerViewAdapter.ViewHolder
                f.removeOrganizationActivation(view)
            }
            6 -> {
                val f = target as ECOrganizationRecyclerViewAdapter.ViewHolder
                f.removeOrganization(view)
            }
            7 -> {
                val f = target as ECThreadListAdapter.ViewHolder
                ECThreadListAdapter.ViewHolder.f(f, view)
            }
            8 -> {
                val f = target as ECMessageDetailFragment
                ECMessageDetailFragment.u1(f, view)
            }
            9 -> {
                val f = target as SearchView
                // The inner call runs only while the compared transition state is neither HIDDEN
                // nor HIDING, so clicks made while the view is closing or closed do nothing.
                if (!f.B.equals(SearchView.TransitionState.HIDDEN) && !f.B.equals(SearchView.TransitionState.HIDING)) {
                    f.o.k()
                }
            }
            10 -> {
                val f = target as com.google.android.material.textfield.e_2
                val i: android.widget.EditText? = f.i
                // When the EditText is missing nothing happens. When it exists, the follow-up call
                // runs even if its text is null; only the clear step is skipped.
                if (i != null) {
                    val text: android.text.Editable? = i.text
                    if (text != null) {
                        text.clear()
                    }
                    f.p()
                }
            }
            11 -> {
                val f = target as QuickActionViewBinder
                // Binding is skipped when the binder has no context, so clicks arriving after it
                // loses its context are ignored.
                if (f.context != null) {
                    f.bindView(view)
                }
            }
            12 -> {
                val f = target as RateUsBottomSheetDialogFragment
                RateUsBottomSheetDialogFragment.onInAppCloseClicked(f, view)
            }
            13 -> {
                val f = target as HomeDashboardFragment
                val favoritesManager: FavoritesManager? = f.favoritesManager
                // Nothing happens at all without a favorites manager. When a manager exists but no
                // favorite is found, only onFavoriteMissing(null) runs, with no analytics and no
                // navigation.
                if (favoritesManager != null) {
                    val favorite = f.findFavorite(favoritesManager)
                    if (favorite != null) {
                        val location: LocationDescriptor = favorite.location as LocationDescriptor
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.put(AnalyticsAttributeKey.TYPE, f.analyticsType())
                        builder.putNullable(AnalyticsAttributeKey.SELECTED_CAPTION, location.caption())
                        builder.put(AnalyticsAttributeKey.SELECTED_TYPE, AnalyticsUtils.getLocationTypeValue(location.type))
                        builder.putServerId(AnalyticsAttributeKey.SELECTED_ID, location.serverId)
                        builder.put(AnalyticsAttributeKey.STATE, f.state)
                        // The itinerary GUID attribute is added only in the public_transit state;
                        // the itineraries are mapped to strings and joined with commas, with empty
                        // entries dropped.
                        if ("public_transit" == f.state) {
                            builder.put(AnalyticsAttributeKey.ITINERARY_GUID, TextUtilities.joinNonEmpty(",", CollectionConverters.mapToList(f.itineraries, null, Endpoint(24))).toString())
                        }
                        f.recordEvent(builder.build())
                        // Only the location is set on the trip plan params before
                        // SuggestRoutesActivity opens through TripPlannerActivity.createIntent.
                        val paramsBuilder = TripPlanParams.Builder()
                        paramsBuilder.location = location
                        f.startActivity(TripPlannerActivity.createIntent(f.requireContext(), SuggestRoutesActivity::class.java, paramsBuilder.build(), true))
                    }
                    else {
                        f.onFavoriteMissing(null)
                    }
                }
            }
            14 -> {
                val f = target as FavoriteLocationsSection
                // The tag must be a FavoriteLocation whose location is a LocationDescriptor;
                // either cast throws otherwise.
                val favoriteLocation = view.tag as FavoriteLocation
                val locationType: LocationDescriptor.LocationType = (favoriteLocation.location as LocationDescriptor).type
                // Only stop favorites react here. Any other location type produces no event and no
                // navigation.
                if (LocationDescriptor.LocationType.STOP == locationType) {
                    val location2 = favoriteLocation.location as LocationDescriptor
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "location_stop_view")
                    val caption = location2.caption()
                    val serverId = location2.serverId
                    builder.putNullable(AnalyticsAttributeKey.SELECTED_CAPTION, caption)
                    builder.put(AnalyticsAttributeKey.SELECTED_TYPE, AnalyticsUtils.getLocationTypeValue(location2.type))
                    builder.putServerId(AnalyticsAttributeKey.SELECTED_ID, serverId)
                    f.recordEvent(builder.build())
                    // The stop screen is opened with only the server id; the three trailing
                    // arguments are null.
                    f.startActivity(SelvoRoActivity.createIntent(f.requireContext(), serverId, null, null, null))
                }
            }
            15 -> {
                val f = target as LocationServicesStateSection
                // Without a host activity the click is ignored. Otherwise the fix_clicked event is
                // recorded before the settings fixer starts, and the fixer reports back through
                // MultiCallback with selector 1.
                if (f.hostActivity != null) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "fix_clicked")
                    f.recordEvent(builder.build())
                    LocationSettingsFixer.Fixer(f).fix(MultiCallback(f, 1))
                }
            }
            16 -> {
                val f = target as SuggestionsSectionFragment
                // The refreshing indicator is switched on before the reload is requested, so it is
                // visible while suggestions load. refreshRequested is set last, after the event is
                // recorded.
                f.refreshHelper.setRefreshing(true)
                f.reloadSuggestions()
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "refresh_suggestions")
                f.recordEvent(builder.build())
                f.refreshRequested = true
            }
            17 -> {
                val f = target as ItineraryActivity2
                view.performHapticFeedback(1)
                // A pending action of 1 is stored on the view model for the activity to act on;
                // the analytics event is then built and sent in a single helper call.
                f.viewModel.setPendingAction(1)
                MultiFunctionAdapter.logAnalyticsEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK), AnalyticsAttributeKey.TYPE, "itinerary_later_button_type", "build(...)", f.analyticsRecorder)
            }
            18 -> {
                val f = target as NavigationBenefitsDialogFragment
                f.dismissAllowingStateLoss()
            }
            19 -> {
                val f = target as ShortcutBottomSheetDialogFragment
                // The nearby-stops home intent goes out as a one-element array with
                // SUPPRESS_ONBOARDING set to true, so onboarding is skipped on arrival; the string
                // is the analytics type for the card.
                f.onCardClicked(arrayOf(HomeActivity.createStartIntent(f.requireContext(), null, HomeTab.NEARBY, 0).putExtra("SUPPRESS_ONBOARDING", true)), "shortcut_screen_nearby_stops_card_clicked")
            }
            20 -> {
                val f = target as StopArrivalsActivity
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "close_clicked")
                f.trackEvent(builder.build())
                // The close event is tracked before finish(), while the activity is still in a
                // normal state to record it.
                f.finish()
            }
            21 -> {
                val f = target as LanleLinFragment2
                view.performHapticFeedback(1)
                // The tag must be a Long holding the chosen time in milliseconds; the matching
                // option is looked up in the fragment's time options, and a miss makes the click a
                // no-op.
                val timeMillis: Long = view.tag as Long
                val timeOption: TripPlannerTime? = f.findTimeOption((f.options as TripPlanOptions).timeOptions, timeMillis)
                if (timeOption != null) {
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "trip_plan_later_button_clicked")
                    builder.putFlag(AnalyticsAttributeKey.IS_IN_REFINE_MODE, f.isInRefineMode)
                    // Any type other than DEPART, ARRIVE or LAST is reported as "none".
                    builder.put(AnalyticsAttributeKey.TRIP_PLAN_TIME_TYPE, when (timeOption.type) {
                        TripPlannerTime.Type.DEPART -> "trip_plan_time_type_departure"
                        TripPlannerTime.Type.ARRIVE -> "trip_plan_time_type_arrival"
                        TripPlannerTime.Type.LAST -> "trip_plan_time_type_last"
                        else -> "none"
                    })
                    // TIME is the tag converted to whole minutes, for example 5,400,000 ms gives
                    // 90. DATE instead takes the matched option's own timeMillis() value.
                    builder.putLong(AnalyticsAttributeKey.TIME, TimeUnit.MILLISECONDS.toMinutes(timeMillis))
                    builder.putLong(AnalyticsAttributeKey.DATE, timeOption.timeMillis())
                    f.recordEvent(builder.build())
                    // The time is applied only after the event is recorded, passing 300L as the
                    // second argument.
                    f.applyTime(timeOption, 300L)
                }
            }
            22 -> {
                val f = target as MyWalletWidget
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "wallet_show_all_clicked")
                // The same FUTURE category is used both as the analytics source and as the
                // Parcelable "category" extra, so the logged source always matches the list that
                // opens.
                val category = WalletCategory.FUTURE
                builder.putEnum(AnalyticsAttributeKey.SOURCE, category)
                f.submitAnalyticsEvent(builder.build())
                val context: Context = f.requireContext()
                val intent = Intent(context, WalletItemsListActivity::class.java)
                intent.putExtra("category", category as Parcelable)
                f.startActivity(intent)
            }
            23 -> {
                val f = target as SuggestedTicketFareFragment
                val step: PurchaseStep = f.step as SuggestedTicketFareSelectionStep
                // The result carries the step's context id with a null second value; finishWith
                // hands it back to the purchase flow after the buy-new-ticket event is recorded.
                val result = SuggestedTicketFareSelectionStepResult(step.contextId, null)
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "buy_new_ticket_clicked")
                f.recordEvent(builder.build())
                f.finishWith(result)
            }
            24 -> {
                val f = target as OnboardingFavoritesFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "add_home_clicked")
                f.recordEvent(builder.build())
                val launcher = f.skipLauncher
                // The search is set up with the home favorite label and the empty-history message;
                // the onboarding source string tags where the search came from.
                val callback = AppSearchLocationCallback(R.string.favorite_home_label, R.string.empty_location_search_history, true, true, false, false)
                launcher.a(SearchLocationActivity.createIntent(f.requireContext(), callback, "search_location_source_onboarding_favorite", SearchLocationActivity::class.java))
            }
            25 -> {
                val f = target as LineServiceAlertDigestsDialog
                // A null tag makes the whole click a no-op: no navigation, no event and no
                // dismiss.
                val serviceAlertDigest: LineServiceAlertDigest? = view.tag as LineServiceAlertDigest?
                if (serviceAlertDigest != null) {
                    var action: String? = null
                    val context: Context = view.context
                    val alertsFeedService: AlertsFeedService? = context.getSystemService("twitter_service_alerts_feeds") as AlertsFeedService?
                    val ids: List<String> = serviceAlertDigest.ids
                    val serverId: ServerId? = serviceAlertDigest.line.serverId
                    // z is true only when the alerts feed service exists, the line has a server
                    // id, and that id has an entry in lineFeeds. It is also reported as
                    // TWITTER_SHOWN.
                    val z = alertsFeedService != null && serverId != null && alertsFeedService.lineFeeds.containsKey(serverId)
                    // The line report list opens when the line has a server id and either there
                    // are several alert ids or a line feed exists. For example, ids of size 3 with
                    // a server id opens the list, while ids of size 1 and no feed open details for
                    // ids[0].
                    if (serverId != null && (ids.size > 1 || z)) {
                        f.startActivity(LinesReportsListActivity.createIntent(context, null, null, serverId))
                        action = "line_service_alerts"
                    }
                    else if (!ids.isEmpty()) {
                        f.startActivity(ServiceAlertDetailsActivity.createIntent(context, serverId, ids.get(0)))
                        action = "service_alert_details"
                    }
                    // The event is sent even when neither branch navigated; action then stays
                    // null. The dialog is dismissed after every non-null tag.
                    val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    builder.put(AnalyticsAttributeKey.TYPE, "service_alert_clicked")
                    builder.putNullable(AnalyticsAttributeKey.ACTION, action)
                    builder.put(AnalyticsAttributeKey.SERVICE_ALERT_TYPE, AnalyticsUtils.toAnalyticsValue(serviceAlertDigest.alert.type))
                    builder.putBoolean(AnalyticsAttributeKey.TWITTER_SHOWN, z)
                    f.submitAnalyticsEvent(builder.build())
                    f.dismiss()
                }
            }
            26 -> {
                val f = target as ServiceAlertFragment
                val item = view.tag as ServiceAlertItem
                // The tag must be a ServiceAlertItem; details open by alert id alone, with no
                // server id.
                f.startActivity(ServiceAlertDetailsActivity.createIntent(f.hostActivity, null, item.alertId))
            }
            27 -> {
                val f = target as TodShuttleFragment
                var trip: TodShuttleTrip? = null
                val adapter: androidx.recyclerview.widget.RecyclerView.Adapter<*>? = f.tripList.adapter
                if (adapter is TodShuttleFragment.TripListAdapter) {
                    // A selectedIndex of -1 means no trip is selected, and trip stays null. If the
                    // adapter is not a TripListAdapter, nothing happens.
                    var realIndex: Int = adapter.selectedIndex
                    if (realIndex != -1) {
                        trip = adapter.trips.get(realIndex)
                    }
                    if (trip != null) {
                        val bookingState: TodShuttleBookingState = f.bookingState()
                        // The pattern is the one whose index the pattern switcher currently
                        // displays, so the booking uses what the user sees.
                        bookingState.pattern = f.shuttleDetails.patterns.get(f.patternSwitcher.getDisplayedTextIndex()).pattern
                        bookingState.trip = trip
                        // Both stop indexes are reset to -1 so no earlier from/to choice carries
                        // over to the newly chosen trip.
                        bookingState.fromIndex = -1
                        bookingState.toIndex = -1
                        val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                        builder.put(AnalyticsAttributeKey.TYPE, "continue_clicked")
                        builder.put(AnalyticsAttributeKey.TRIP_ID, trip.tripId)
                        f.recordEvent(builder.build())
                        // proceed() runs only after the booking state is fully filled and the
                        // continue event is recorded.
                        f.proceed()
                    }
                }
            }
            28 -> {
                val f = target as MotQrCodeDestinationFragment
                val motQrCodeActivationActivity: MotQrCodeActivationActivity? = f.hostActivity
                val motQrCodeStationFare: MotQrCodeStationFare? = view.tag as MotQrCodeStationFare?
                if (motQrCodeActivationActivity != null && motQrCodeStationFare != null) {
                    val transitLine: TransitLine = motQrCodeStationFare.line
                    f.logEvent("mot_dest_stop_confirm_clicked", motQrCodeStationFare)
                    val recentActivationsRecorder = RecentActivationsRecorder
                    val serverId2 = transitLine.serverId
                    val transitStop: TransitStop = motQrCodeStationFare.stop
                    val serverId3 = transitStop.serverId
                    // Tasks.call runs the line and stop recording on the CytadexExecutors.SINGLE
                    // executor, off the click thread. The destination flow below starts at once
                    // without waiting for it to finish.
                    Tasks.call(CytadexExecutors.SINGLE, RecentLineRecorder(recentActivationsRecorder, motQrCodeActivationActivity, serverId2, serverId3))
                    // The flow starts with the fare's activation fare, the line and the stop's
                    // server id, with false as the last argument.
                    motQrCodeActivationActivity.startDestinationFlow(motQrCodeStationFare.activationFare, transitLine, transitStop.serverId, false)
                }
            }
            else -> {
                val f = target as MotQrCodeSelectionFragment
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.put(AnalyticsAttributeKey.TYPE, "mot_trip_manual_fare_selection_clicked")
                f.recordEvent(builder.build())
                // The host activity is cast without a null check, so a click while the fragment is
                // detached throws here.
                val motQrCodeActivationActivity: MotQrCodeActivationActivity = f.hostActivity as MotQrCodeActivationActivity
                val isGpsDisruption: Boolean = motQrCodeActivationActivity.config.isGpsDisruption
                val bundle: android.os.Bundle = android.os.Bundle()
                // The host config's GPS disruption flag is passed to the new fragment as the
                // "isGpsDisruption" argument.
                bundle.putBoolean("isGpsDisruption", isGpsDisruption)
                val manualFareSelectionFragment: ManualFareSelectionFragment = ManualFareSelectionFragment()
                manualFareSelectionFragment.setArguments(bundle)
                // The manual fare screen is shown under the tag "manual_fare_selection" with true
                // as the last argument.
                motQrCodeActivationActivity.showFragment(manualFareSelectionFragment, "manual_fare_selection", true)
            }
        }
    }
}
