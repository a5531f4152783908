/*
 * Routes callbacks from location settings, Play services tasks, map info windows, activity results
 * and in-app listeners to the screen or helper that should act on them. One instance serves one
 * use: the constructor's kind picks the branch and target is cast to the type that branch needs.
 * Methods with a when on kind handle several uses and send any kind not listed to their else
 * branch; the other methods ignore kind. A mismatched kind and target fails at the cast with a
 * ClassCastException. No state is held beyond the two constructor fields, and no call order is
 * required.
 */
package app

import android.content.Intent
import android.widget.Toast

import androidx.activity.result.ActivityResult
import androidx.compose.animation.core.g1_2
import androidx.compose.animation.core.s1_2
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment

import app.map.overlay.PointZoomMarker
import app.map.overlay.ZoomStyleSpec
import app.map.overlay.StyledItem

import app.util.Predicate

import com.dorrono.ecsdk.workers.ECMediaSendOfflineWorker
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.l0_2
import com.google.firebase.messaging.p0_2
import com.google.maps.android.compose.b0_2
import com.google.maps.android.compose.e1_2
import com.google.maps.android.compose.p_2
import com.google.maps.android.compose.r_2
import com.belsavik.talrovo.sdk.platform.events.BlockedEvent
import com.belsavik.talrovo.sdk.platform.events.Event
import com.belsavik.talrovo.sdk.platform.events.EventCallback
import com.belsavik.talrovo.sdk.ui.features.universalticket.UniversalTicketFragment
import com.cytadex.CytadexActivity
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.CytadexAppApplication
import com.cytadex.app.actions.ActionFragment
import com.cytadex.app.actions.tripOnMap.TripOnMapTransitStopChooserFragment
import com.cytadex.app.home.dashboard.FavoriteLocationEditorActivity
import com.cytadex.app.home.homepage2.linechips.LineChipsFragment
import com.cytadex.app.intro.FirstTimeUseActivity
import com.cytadex.app.intro.getstarted.GetStartedFirstTimeUseActivity
import com.cytadex.app.linedetail.ui.LineDetailActivity
import com.cytadex.app.reports.list.LinesReportsListActivity
import com.cytadex.app.dordenex.ServiceAlertDetailsActivity
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.lanlelin.TripPlanOptions
import com.cytadex.app.tod.TodItineraryFragment
import com.cytadex.design.view.NumericStepperView
import com.cytadex.extension.logEventFromFragment
import com.cytadex.home.lines.search.SearchLineItem
import com.cytadex.location.LocationSettingsFixer
import com.cytadex.location.LocationProvider2
import com.cytadex.map.MapFragment
import com.cytadex.map.MarkerZoomStyle
import com.cytadex.fentetix.purchase.FenteTixPurchaseActivity
import com.cytadex.network.model.ServerId
import com.cytadex.payment.account.PaymentAccountMenuItemFragment
import com.cytadex.payment.account.certificate.PaymentAccountCertificatesFragment
import com.cytadex.payment.account.model.PaymentAccount
import com.cytadex.payment.contacts.PaymentAccountContactDetailsActivity
import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import com.cytadex.ticketing.purchase.cart.CartInfo
import com.cytadex.ticketing.ticket.TicketFragment2
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitStop
import com.cytadex.util.CurrencyAmount

import app.mapping.OnboardingFavoritesFragment

import app.collections3.CollectionFilters
import app.collections3.CollectionUtils2
import app.collections3.Converter
import app.collections3.Predicate as CollectionPredicate

import app.locate.GeocodeResponse
import app.clicks3.SearchLocationItem2
import app.ticketing.cart.CartContentResponse
import cart.CartViewModel

import app.analytics3.AnalyticsEvent
import filters.QueryFilter
import logging.Logger
import payment.AccessibleVehicleFragment
import resources.PaymentStrings
import results.Callback
import selection.SelectionAdapter
import user.UserContext

import java.util.Collections

import okhttp3.EventListener

import app.converters2.OrderStepViewModel

/**
 * Shared implementation of many listener interfaces: [kind] selects the behaviour
 * and [target] is the object that behaviour works on.
 */
class CallbackDispatcher(@JvmField val target: Any, @JvmField val kind: Int) :
    LocationProvider2.SettingsResultCallback<CytadexBaseComponentActivity>,
    SuccessContinuation<Any?, Any?>,
    CollectionPredicate<Any?>,
    OnSuccessListener<Any?>,
    CallbackToFutureAdapter.Resolver<Any?>,
    OnCompleteListener<Void?>,
    GoogleMap.OnInfoWindowClickListener,
    EventCallback,
    OnFailureListener,
    SelectionAdapter.ItemSelectionListener,
    Callback,
    Predicate<SuggestRoutesActivity>,
    NumericStepperView.OnValueChangedListener,
    Converter<ServerId, SearchLineItem>,
    EventListener.Factory {
    /**
     * Kind 0 completes first-time use; any other kind passes the request code to a
     * LocationSettingsFixer with a null second argument.
     */
    override fun onResult(requestCode: Int, activity: CytadexBaseComponentActivity) {
        when (kind) {
            0 -> {
                // The cast is to GetStartedFirstTimeUseActivity but the value is held as its
                // FirstTimeUseActivity type, which declares finishFirstTimeUse.
                val firstTimeUseActivity: FirstTimeUseActivity =
                    target as GetStartedFirstTimeUseActivity
                (CytadexAppApplication.getInstance().appDataManager.loadedData.get("USER_CONTEXT") as UserContext)
                    .firstTimeUseCompleted = true
                // The flag is set first, so it is already stored in the shared user context when
                // finishFirstTimeUse runs.
                firstTimeUseActivity.finishFirstTimeUse(true)
            }

            else -> {
                val locationSettingsFixer: LocationSettingsFixer =
                    target as LocationSettingsFixer
                // The activity that delivered the result is forwarded as is, along with the
                // request code.
                locationSettingsFixer.handleSettingsResult(activity, null, requestCode)
            }
        }
    }

    /**
     * Asks for a new trip plan with the options held in target, but only when the activity
     * currently has a trip planner fragment; otherwise nothing happens.
     */
    override fun invoke(activity: SuggestRoutesActivity): Boolean {
        val options: TripPlanOptions = target as TripPlanOptions
        val lanleLinFragment = activity.getTripPlannerFragment()
        lanleLinFragment?.requestTripPlan(options, 0L)
        // The result is false whether or not a plan was requested.
        return false
    }

    /**
     * The items list is not read; only the chosen item and its position are used.
     */
    override fun onItemSelected(items: List<*>, item: Any?, position: Int) {
        val fragment: TripOnMapTransitStopChooserFragment =
            target as TripOnMapTransitStopChooserFragment
        // Fails with a ClassCastException if the selected item is not a TransitStop.
        val stop: TransitStop = item as TransitStop
        // The click is logged with the stop's id and its index in the list before the choice is
        // handed back.
        fragment.logEventFromFragment(
            AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(
                AnalyticsAttributeKey.TYPE,
                "choose_stop_clicked"
            ).putServerId(AnalyticsAttributeKey.SELECTED_ID, stop.serverId)
                .putInt(AnalyticsAttributeKey.SELECTED_INDEX, position).build()
        )
        // The chosen stop's id goes out in a bundle under the key "stopId", the same string passed
        // as the third argument.
        androidx.fragment.app.l_2.a(
            bundleOf(Pair("stopId", stop.serverId)),
            fragment,
            "stopId"
        )
        // Dismissing with state loss allowed means this also works after the host has saved its
        // state.
        fragment.dismissAllowingStateLoss()
    }

    // True unless every zoom style of the marker has an image.
    override fun shouldShowInfoWindow(item: Any?): Boolean {
        // The image listener is used only to reach its marker layer, whose useZoomStyles decides
        // which styles are checked.
        val imageListener = target as MapFragment.MarkerLayer.MarkerImageListener
        val marker: StyledItem = item as PointZoomMarker
        val markerLayer: MapFragment.MarkerLayer = imageListener.markerLayer
        val spec: ZoomStyleSpec = marker.zoomStyleSpec
        val zoomStyles = spec.zoomStyles
        var hasImages = false
        // Example: three zoom styles where the second has no image returns true at the second; if
        // all three have images the loop ends and the result is false.
        if (zoomStyles != null && markerLayer.useZoomStyles) {
            for (i in 0 until zoomStyles.size()) {
                val style = zoomStyles.valueAt(i) as MarkerZoomStyle?
                if (style != null && style.image == null) {
                    // hasImages is still false here, so this always returns true.
                    return !hasImages
                }
            }
            hasImages = true
        } else if ((spec.style as MarkerZoomStyle).image != null) {
            // Without zoom styles only the marker's single style is checked: an image gives false,
            // no image gives true.
            hasImages = true
        }
        return !hasImages
    }

    /**
     * The completer is handed to the worker's static helper together with the worker, and whatever
     * it returns becomes this resolver's result.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return ECMediaSendOfflineWorker.b(target as ECMediaSendOfflineWorker, completer)
    }

    /**
     * Looks the id up in the map held in target; an id with no entry yields null.
     */
    override fun convert(t: ServerId?): SearchLineItem? {
        return (target as Map<*, *>).get(t) as SearchLineItem?
    }

    /**
     * Kind 10 reports an ActionFragment bind failure, kind 17 clears the certificates list, and
     * any other kind reports a failed ticket purchase.
     */
    override fun onFailure(task: Exception) {
        when (kind) {
            10 -> {
                val args = arrayOfNulls<Any>(1)
                val actionFragment: ActionFragment = target as ActionFragment
                args[0] = actionFragment.javaClass.getSimpleName()
                Logger.error(
                    "ActionFragment",
                    task,
                    "Failed to bind: %s",
                    *args
                )
                // onBindFailed is called only while the fragment is started and still waiting for
                // a bind; clearing bindPending afterwards stops a second failure from calling it
                // again.
                if (actionFragment.started && actionFragment.bindPending) {
                    actionFragment.onBindFailed()
                    actionFragment.bindPending = false
                }
            }

            // Setting a null adapter empties the certificates list on failure.
            17 -> {
                (target as PaymentAccountCertificatesFragment).recyclerView.setAdapter(null)
            }

            else -> {
                val activity: PurchaseTicketActivity = target as PurchaseTicketActivity
                // The fixed "Belsavik" label names the provider whose purchase failed.
                activity.onPurchaseFailed("Belsavik", task)
            }
        }
    }

    /**
     * Every event is cast to BlockedEvent, so any other event type fails here with a
     * ClassCastException.
     */
    override fun onEvent(event: Event) {
        UniversalTicketFragment.A1(target as UniversalTicketFragment, event as BlockedEvent)
    }

    /**
     * Only the new value is kept; the stepper view that sent it is not read.
     */
    override fun onValueChanged(numericStepperView: NumericStepperView, value: Int) {
        (target as PaymentAccountContactDetailsActivity.PaymentAccountContactsAdapter).pickerCounter =
            value
    }

    /**
     * Kind 13 opens line details or alerts, kind 22 opens the favourite editor, and any other kind
     * shows an eligibility toast; each acts only on RESULT_OK (-1).
     */
    override fun onActivityResult(o: Any?) {
        when (kind) {
            13 -> {
                val fragment: Fragment = target as LineChipsFragment
                val activityResult = o as ActivityResult?
                if (activityResult != null && activityResult.resultCode == -1) {
                    // A successful result with no data intent does nothing.
                    val it: Intent? = activityResult.data
                    if (it != null) {
                        // The "item" extra is required: a missing item throws here.
                        val item = it.getParcelableExtra<SearchLineItem>("item")!!
                        val lineServiceAlertDigest =
                            it.getParcelableExtra<LineServiceAlertDigest>("alert")
                        // With no alert digest the line's detail screen opens with only its server
                        // id set.
                        if (lineServiceAlertDigest == null) {
                            fragment.requireContext()
                                .startActivity(
                                    LineDetailActivity.createStartIntent(
                                        fragment.requireContext(),
                                        item.serverId,
                                        null,
                                        null,
                                        null
                                    )
                                )
                        } else {
                            val context =
                                fragment.requireContext()
                            val serverId = lineServiceAlertDigest.line.serverId
                            val list =
                                lineServiceAlertDigest.alertIds
                            // alertIds must be non-null; an empty list opens nothing. Example: one
                            // id opens that alert's details, two or more open the reports list for
                            // the line.
                            if (!list!!.isEmpty()) {
                                if (list.size > 1) {
                                    context.startActivity(
                                        LinesReportsListActivity.createStartIntent(
                                            context,
                                            null,
                                            null,
                                            serverId
                                        )
                                    )
                                } else {
                                    context.startActivity(
                                        ServiceAlertDetailsActivity.createStartIntent(
                                            context,
                                            serverId,
                                            list.get(0)
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
            }

            // The cast to ActivityResult is not null-checked here, unlike kind 13.
            22 -> {
                val fragment = target as OnboardingFavoritesFragment
                val activityResult2 = o as ActivityResult
                val data: Intent? = activityResult2.data
                if (activityResult2.resultCode == -1 && data != null) {
                    val favSearchResultArgs: LocationDescriptor? =
                        data.getParcelableExtra<LocationDescriptor>("search_result")
                    // The search result may be null and is still passed to the editor intent.
                    fragment.editorLauncher.launch(
                        FavoriteLocationEditorActivity.createStartIntent(
                            fragment.requireContext(),
                            favSearchResultArgs
                        )
                    )
                }
            }

            else -> {
                val fragment = target as AccessibleVehicleFragment
                val activityResult3 = o as ActivityResult
                if (activityResult3.resultCode == -1 && activityResult3.data != null) {
                    // Duration 1 is Toast.LENGTH_LONG; fragment.context is used as is, without
                    // requireContext.
                    Toast.makeText(
                        fragment.context,
                        PaymentStrings.payment_accessible_vehicle_eligibility_success,
                        1
                    ).show()
                }
            }
        }
    }

    /**
     * Each kind casts result to the type its handler expects; kinds 12, 19 and 21 pass it on
     * unchanged.
     */
    override fun onSuccess(result: Any?) {
        when (kind) {
            3 -> {
                (target as PaymentAccountMenuItemFragment).showPaymentAccount(result as PaymentAccount?)
            }

            5 -> {
                com.zalririx.sdk.internal.services.activity.c_2.a(target as s1_2, result)
            }

            6 -> {
                FirebaseMessaging.k(target as FirebaseMessaging, result as l0_2?)
            }

            12 -> {
                val function: g1_2 = target as g1_2
                function.invoke(result)
            }

            15 -> {
                val itineraryFragment: TodItineraryFragment =
                    target as TodItineraryFragment
                val paymentAccount: PaymentAccount? = result as PaymentAccount?
                itineraryFragment.onPaymentAccountLoaded(paymentAccount)
            }

            19 -> {
                (target as g1_2).invoke(result)
            }

            21 -> {
                (target as g1_2).invoke(result)
            }

            else -> {
                // Any kind not listed above is treated as a cart content response for a
                // CartViewModel.
                val cartViewModel: CartViewModel =
                    target as CartViewModel
                val cartContentResponse: CartContentResponse =
                    result as CartContentResponse
                val cartInfo: CartInfo = cartContentResponse.cartInfo
                val description: String? = cartContentResponse.description
                val orderStepViewModel: OrderStepViewModel? = cartViewModel.orderStepViewModel
                // totalPrice is set only when an order step model exists, both before and after
                // cartInfo is updated.
                if (orderStepViewModel != null) {
                    val totalAD: CurrencyAmount = cartInfo.totalAmount
                    orderStepViewModel.totalPrice.setValue(totalAD)
                }
                // The cart info is replaced whether or not an order step model exists.
                cartViewModel.cartInfo.setValue(cartInfo)
                val orderStepViewModel2: OrderStepViewModel? = cartViewModel.orderStepViewModel
                if (orderStepViewModel2 != null) {
                    val totalAD2: CurrencyAmount = cartInfo.totalAmount
                    orderStepViewModel2.totalPrice.setValue(totalAD2)
                    // The description is posted with postValue, while the other values above use
                    // setValue.
                    orderStepViewModel2.description.postValue(description)
                }
            }
        }
    }

    /**
     * Walks the applier's nodes in order and offers the clicked marker to each node of type e1_2
     * that matches it.
     */
    override fun onInfoWindowClick(marker: Marker) {
        val mapApplier = target as r_2
        for (node in mapApplier.g as ArrayList<b0_2>) {
            if (node is e1_2) {
                if (node.b.equals(marker)) {
                    val onClick = node.e
                    // A handler that returns true consumes the click and stops the walk; a missing
                    // handler or a false result moves on to the next node.
                    if (if (onClick != null) onClick.invoke(marker) == true else false) {
                        return
                    }
                    continue
                }
            }
            if (node is p_2) {
                throw NullPointerException()
            }
        }
    }

    /**
     * Kind 1 filters a list by the query held in target; any other kind turns a geocode response
     * into a location.
     */
    override fun then(t: Any?): Task<Any?> {
        when (kind) {
            1 -> {
                val query: String = target as String
                // When CollectionUtils2 reports the list empty, an empty list is returned without
                // filtering.
                val list = t as List<*>?
                return Tasks.forResult<Any?>(
                    if (!CollectionUtils2.isEmpty(list))
                        CollectionFilters.filter(list, QueryFilter(query, 0))
                    else Collections.EMPTY_LIST
                )
            }

            else -> {
                // The search item in target is used only to name its place id in the error
                // message.
                val searchItem: SearchLocationItem2 = target as SearchLocationItem2
                val geocodeResponse: GeocodeResponse? = t as GeocodeResponse?
                if (geocodeResponse != null) {
                    val location: LocationDescriptor? = geocodeResponse.location
                    if (location != null) {
                        return Tasks.forResult<Any?>(location)
                    }
                }
                // Both a null response and a response without a location produce a failed task
                // rather than a null result.
                return Tasks.forException<Any?>(java.lang.IllegalStateException("Unable to find place id: ${searchItem.placeId}"))
            }
        }
    }

    /**
     * None of the branches read the completed task, so success and failure are handled the same
     * way.
     */
    override fun onComplete(objectTask: Task<Void?>) {
        when (kind) {
            // Completes with a null result regardless of the finished task's outcome.
            7 -> {
                (target as p0_2.a_2).b.trySetResult(null)
            }

            // Example: with children header (visible), a text (gone) and a list (visible), the
            // walk stops at the list and the header stays visible (0).
            20 -> {
                val ticketFragment = target as TicketFragment2
                // The header stays visible only while another child of the layout is visible.
                var visibility = 0
                // The header itself is skipped during the walk, so it never counts as a visible
                // child.
                var index = 0
                while (true) {
                    if (index >= ticketFragment.contentLayout.childCount) {
                        // No other visible child was found, so the header becomes GONE (8).
                        visibility = 8
                        break
                    }
                    val child = ticketFragment.contentLayout.getChildAt(index)
                    if (child != ticketFragment.headerView && child.visibility == 0) {
                        break
                    }
                    index++
                }
                // visibility is 0, VISIBLE, if the walk stopped early, otherwise 8.
                ticketFragment.headerView.visibility = visibility
            }

            else -> {
                // The FenteTixPurchaseActivity is used through its CytadexActivity type, which
                // provides hideProgress.
                val activity: CytadexActivity = target as FenteTixPurchaseActivity
                activity.hideProgress()
            }
        }
    }
}
