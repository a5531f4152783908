/*
 * Turns one callable object into thirty different lambda bodies: `caseIndex` picks a branch in
 * `invoke`, and that branch casts `captured` and the call argument to the types it expects. The
 * branches share no state with each other. Each one touches only its own captured object, the
 * argument, and whatever those objects reach. Branches that exist for side effects yield Unit, and
 * the rest return a computed value such as a Pair, a Boolean, a location or a config. Pairing a
 * `caseIndex` with a `captured` object of another type fails with ClassCastException at that
 * branch's first cast, not at construction.
 */
package androidx.compose.foundation

import app.transit.config.TransitAgencyConfig
import alerts.ConfirmationDialog
import android.graphics.drawable.Drawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.text.HandleState
import androidx.compose.material3.l5_2
import androidx.compose.runtime.Recomposer
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.j2_2
import androidx.compose.runtime.n3_2
import ch0.l2_2
import ch0.m2_2
import app.collections3.CollectionConverters
import collectionutils.CollectionUtils
import com.braze.managers.BrazeGeofenceManager
import com.braze.models.IBrazeLocation
import com.zalririx.sdk.api.ApiBaseUrl
import com.zalririx.sdk.api.ZalririxSdkBuilder
import com.zalririx.sdk.api.http.OpenIdConnectAuthorizationStyle
import com.zalririx.sdk.api.oidc.ClientId
import com.zalririx.sdk.internal.domains.AppDomain
import com.zalririx.sdk.internal.domains.AppName
import com.google.android.gms.maps.model.Marker
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.saferide.FreemiumShareCallback
import com.cytadex.app.actions.saferide.SafeRideButtonFragment
import com.cytadex.app.feature.FeatureAccessResult
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.mot.purchase.MotContactsFareSummeryFragment
import com.cytadex.app.stoparrivals.StopArrivalsActivity
import com.cytadex.app.stoparrivals.StopArrivalsMapController
import com.cytadex.app.stoparrivals.TripsUpdateResult
import com.cytadex.app.taxi.providers.TaxiOrderExtra
import com.cytadex.app.tod.order.extras.TodOrderSelectedExtra
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollDialogFragment
import com.cytadex.app.tod.shuttle.booking.subscriptionenroll.TodShuttleBookingSubscriptionEnrollState
import com.cytadex.app.tod.shuttle.model.TodShuttleStop
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionEnroll
import com.cytadex.app.tod.shuttle.model.TodWeeklySubscriptionProposal
import com.cytadex.app.useraccount.manager.favorites.Favorite
import com.cytadex.app.useraccount.manager.favorites.FavoriteLocation
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.view.list.FixedListView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.design.view.swipebutton.SwipeButton
import com.cytadex.extension.dismissWaitDialog
import com.cytadex.l10n.LinePresentationType
import com.cytadex.l10n.LinePresenters
import com.cytadex.map.MapActions
import com.cytadex.network.model.ServerId
import com.cytadex.transit.LocationDescriptor
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitStop
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import com.telmezo.cytadex.protocol.gtfs.MVAgencyConfig
import common.ErrorDialogs
import common.ListUtils
import app.analytics3.AnalyticsEvent
import app.metro2.IdentifiedEntity
import java.io.Closeable
import java.net.URL
import kotlin.jvm.internal.Ref
import app.itinerary.map.LineOrStopSelectionDialog
import logging.Logger
import app.core.MetroContext
import app.metro.AgencyConfigsRequest
import resolution.ResolutionHelper
import app.zalririx.ZalririxSdkConnectionInfo
import app.util.MathUtils
import utils.Preconditions
import utils.StringUtils
import app.util.TaskResult

/**
 * Both constructor values are read-only JVM fields fixed at construction, so one instance always
 * runs the same branch against the same captured object; only `value` changes between calls.
 */
class DispatchingFunction1(@JvmField val captured: Any?, @JvmField val caseIndex: Int) : (Any?) -> Any? {

    /**
     * The `when` is the whole body, so the last expression of the chosen branch is what the caller
     * receives.
     */
    override fun invoke(value: Any?): Any? =
        when (caseIndex) {
            // Feeds a float delta into an integer position bounded by `[0, max]` and returns how
            // much of the delta was used. For example, position 10, max 20, delta 3.4 and a
            // carried 0.2 give target 13.6, which needs no clamping. That moves the position by 4,
            // leaves a carry of -0.4, and returns the full 3.4.
            0 -> {
                val derivedStateOf = captured as z1_2
                val delta = value as Float
                val valueState = derivedStateOf.a as f3_2
                // Clamps the accumulated position into [0, max] and carries the fraction over.
                val target = valueState.n() + delta + derivedStateOf.f
                val newValue = target.coerceIn(0f, (derivedStateOf.e as f3_2).n().toFloat())

                // Exact float equality holds only when `coerceIn` left the target unchanged, which
                // means no bound was hit.
                val consumed = newValue == target
                val newDelta = newValue - valueState.n()
                val rounded = Math.round(newDelta)
                valueState.f(valueState.n() + rounded)
                // The rounding remainder is stored so that deltas smaller than one whole step add
                // up over several calls instead of being lost.
                derivedStateOf.f = newDelta - rounded
                // When clamped, only the movement that fit is reported. For example, position 10,
                // delta 15 and carry 0.2 clamp to 20 and return 10 rather than 15.
                if (consumed) delta else newDelta
            }

            // Places the placeables of every positioned item at the coordinates stored in that
            // item, visiting items in list order.
            1 -> {
                val positionedItems = captured as ArrayList<*>
                val scope = value as androidx.compose.ui.layout.e1_2.a_2
                for (itemIndex in 0 until positionedItems.size) {
                    val item = positionedItems[itemIndex] as androidx.compose.foundation.pager.h_2
                    val placeables = item.b
                    val reverse = item.h
                    // `Int.MIN_VALUE` in this field marks an item whose position has not been
                    // computed, so this call with its message is reached before any offsets are
                    // read.
                    if (item.l == Int.MIN_VALUE) {
                        i1.d_2.a("position() should be called first")
                    }
                    for (placeableIndex in 0 until placeables.size) {
                        val placeable = placeables[placeableIndex]
                        val offsets = item.j
                        // The offsets array holds two ints per placeable, so placeable k uses
                        // entries 2k and 2k+1.
                        val slot = placeableIndex * 2
                        // Packs x into the high and y into the low 32 bits.
                        val offset = (offsets[slot].toLong() shl 32) or (offsets[slot + 1].toLong() and 0xffffffffL)
                        val position = e3.k_2.d(offset, item.c)
                        // This flag of the item decides which of the two placement calls on the
                        // scope receives the placeable and position.
                        if (reverse) {
                            androidx.compose.ui.layout.e1_2.a_2.E(scope, placeable, position)
                        } else {
                            androidx.compose.ui.layout.e1_2.a_2.z(scope, placeable, position)
                        }
                    }
                }
                Unit
            }

            // Applies an incoming text field value. When the text differs from the stored text,
            // the selection handle is cleared and either the toolbar flag or the other boolean
            // state is switched off.
            2 -> {
                val textFieldState = captured as androidx.compose.foundation.text.g1_2
                val toolbarState = textFieldState.t as h3_2<Any?>
                val externalValue = value as androidx.compose.ui.text.input.f0_2
                val untransformedText = textFieldState.j
                // Only the text part of the two values is compared, so a change that leaves the
                // text the same skips the handle and toolbar reset.
                if (externalValue.a.b != untransformedText?.b) {
                    (textFieldState.k as h3_2<Any?>).value = HandleState.None
                    if (toolbarState.value as Boolean) {
                        toolbarState.value = false
                    } else {
                        (textFieldState.s as h3_2<Any?>).value = false
                    }
                }
                // The same value is passed to both setters before the new value is forwarded, so
                // both are updated ahead of the callback.
                val resetSelection = t2.a0_2.b
                textFieldState.f(resetSelection)
                textFieldState.e(resetSelection)

                // The callback in `u` gets the value as it arrived, after the state above has been
                // updated.
                textFieldState.u.invoke(externalValue)

                // Invalidation comes last, so whatever it triggers sees all of the changes made
                // above.
                textFieldState.b.invalidate()
                Unit
            }

            // Runs the given block on the thread that owns the view's handler.
            3 -> {
                val toolbar = captured as androidx.compose.foundation.text.contextmenu.internal.f_2
                val block = value as Function0<*>
                // Runs directly on the view's looper thread, otherwise posts to it.
                if (toolbar.a.handler?.looper == Looper.myLooper()) {
                    block()
                } else {
                    // With no handler, nothing is posted and the block is dropped. The exception
                    // is a calling thread without a Looper: there `myLooper()` is also null, the
                    // check above matches, and the block runs inline.
                    toolbar.a.handler?.post { block() }
                }
                Unit
            }

            // Draws a platform Drawable into the draw scope's canvas, stretched over the full draw
            // size.
            4 -> {
                val drawable = captured as Drawable
                val drawScope = value as g2.d_2
                val canvas = drawScope.n1().a()
                // The size is a Long holding two float bit patterns, width in the high 32 bits and
                // height in the low 32. Each is truncated to an int, so a 100.7 by 50.2 area gives
                // bounds of 0, 0, 100, 50.
                drawable.setBounds(
                    0,
                    0,
                    Float.fromBits((drawScope.b() shr 32).toInt()).toInt(),
                    Float.fromBits((drawScope.b() and 0xffffffffL).toInt()).toInt(),
                )
                drawable.draw(androidx.compose.ui.graphics.c_2.a(canvas))
                Unit
            }

            // Sets an aspect-ratio style value on a graphics layer from two measurements taken at
            // the animatable's current value.
            5 -> {
                val listener = captured as Animatable<*, *>
                val layer = value as androidx.compose.ui.graphics.m0_2
                // The animatable's current value, read once, feeds both measurement calls so that
                // width and height match the same animation frame.
                val slice = (listener.d() as Number).toFloat()
                val width = l5_2.d(layer, slice)
                val height = l5_2.e(layer, slice)
                // A zero height would make the division produce infinity or NaN, so 1 is used in
                // that case instead.
                layer.t(if (height == 0f) 1f else width / height)
                layer.q0(l5_2.c)
                Unit
            }

            // Sets flag `p` on the node, hands the captured semantics node to the node's callback,
            // then makes a call on the node looked up from it. The branch yields false after these
            // steps.
            6 -> {
                val node = captured as androidx.compose.ui.semantics.b0_2
                val it = value as androidx.compose.ui.node.g1_2
                val parentNode = it as androidx.compose.material3.internal.q0_2
                parentNode.p = true
                parentNode.o.invoke(node)
                androidx.compose.ui.node.f_2.f(parentNode).T()
                false
            }

            // Copies the current float value of the state onto the layer each time the layer block
            // runs.
            7 -> {
                val derivedStateOf = captured as n3_2<*>
                val layer = value as androidx.compose.ui.graphics.m0_2
                layer.x((derivedStateOf.value as Number).toFloat())
                Unit
            }

            // Handles completion of the recomposer's effect job, where `throwable` is the job's
            // failure cause or null.
            8 -> {
                val recomposer = captured as Recomposer
                val throwable = value as Throwable?
                val cancellation = kotlinx.coroutines.g_2.a("Recomposer effect job completed", throwable)
                // All state changes happen under the recomposer's lock, so no other thread sees a
                // partial transition between states.
                synchronized(recomposer.c) {
                    val job = recomposer.d
                    // With a running job, the state moves to ShuttingDown and the job is
                    // cancelled, and a completion handler is attached to run when that job
                    // finishes. With no job, the cancellation is recorded at once and the state
                    // moves straight to ShutDown.
                    if (job != null) {
                        recomposer.u.value = Recomposer.State.ShuttingDown
                        job.cancel(cancellation)
                        recomposer.r = null
                        job.invokeOnCompletion(j2_2(0, recomposer, throwable))
                    } else {
                        recomposer.e = cancellation
                        recomposer.u.value = Recomposer.State.ShutDown
                    }
                }
                Unit
            }

            // Adds three named elements, "first", "second" and "third", to the builder, in that
            // order, using the descriptors of the three captured components.
            9 -> {
                val descriptorFirst = captured as m2_2<*, *, *>
                val builder = value as ah0.a_2
                ah0.a_2.a(builder, "first", descriptorFirst.a.descriptor)
                ah0.a_2.a(builder, "second", descriptorFirst.b.descriptor)
                ah0.a_2.a(builder, "third", descriptorFirst.c.descriptor)
                Unit
            }

            // Scans the applier's nodes in order and returns the first node of the marker type
            // that wraps the given map Marker, or null when none matches. The cost grows linearly
            // with the node count.
            10 -> {
                val applier = captured as com.google.maps.android.compose.r_2
                val marker = value as Marker
                var markerNode: Any? = null
                for (element in applier.g) {
                    val node = element as com.google.maps.android.compose.b0_2
                    if (node is com.google.maps.android.compose.e1_2 && node.b == marker) {
                        markerNode = element
                        break
                    }
                }
                markerNode as com.google.maps.android.compose.e1_2?
            }

            // Starts resolution of a feature-access requirement. If the fragment's activity
            // reference is null, nothing happens.
            11 -> {
                val activity = captured as SafeRideButtonFragment
                val oResult = value as FeatureAccessResult.ResolutionRequired
                activity.cytadexActivity?.let { cytadexActivity ->
                    ResolutionHelper.resolve(
                        oResult.resolution,
                        androidx.compose.animation.core.v1_2(cytadexActivity, 5),
                        FreemiumShareCallback(cytadexActivity, activity),
                    )
                }
                Unit
            }

            // Pairs a favorite location with its straight-line distance in meters from the
            // captured start location, ready for sorting or filtering by distance.
            12 -> {
                val startLocation = captured as Location
                val locationDescriptor: Favorite<*> = value as FavoriteLocation
                // The favorite's item must be a LocationDescriptor, or this cast throws.
                val f = locationDescriptor.item as LocationDescriptor
                val distance = f.getLocation().distanceTo(startLocation)
                Pair(locationDescriptor, distance)
            }

            // Handles completion of the contacts price request: the wait dialog is dismissed
            // whether the request succeeded or failed.
            13 -> {
                val fragment = captured as MotContactsFareSummeryFragment
                val throwable = value as Throwable?
                fragment.cytadexActivity?.let { dismissWaitDialog(it) }
                // An error dialog is shown only on failure. `requireContext()` throws if the
                // fragment is no longer attached at that point.
                if (throwable != null) {
                    Logger.d("MotContactsFareSummeryFragment", "sendGetContactsPricesRequest: exception= $throwable")
                    ErrorDialogs.newErrorDialog(fragment.requireContext(), null, throwable)
                        .show(fragment.parentFragmentManager, "error_dialog")
                }
                Unit
            }

            // Applies fresh stop arrivals to the screen, choosing between an empty-result path and
            // a refresh of the map and pager.
            14 -> {
                val activity = captured as StopArrivalsActivity
                val it = value as TripsUpdateResult
                // With no arrivals, periodic refreshing stops, the pay button is hidden, an
                // analytics event is logged, and a dialog the user cannot cancel is shown.
                if (it.stopArrivals.isEmpty()) {
                    activity.refreshTimer.stop()
                    activity.payFabHelper.extendedFloatingActionButton.visibility = View.GONE

                    val analyticsEvent = AnalyticsEvent(AnalyticsEventKey.TRIP_ON_MAP_NO_LINES_POPUP_SHOWN)
                    activity.showLiveEvent(analyticsEvent)

                    val dialogTag = "empty_results_dialog_tag"
                    val confirmationDialogBuilder = ConfirmationDialog.Builder(activity)
                    confirmationDialogBuilder.setTag(dialogTag)
                    confirmationDialogBuilder.setImage(R.drawable.img_empty_warning, false)
                    confirmationDialogBuilder.setTitle(R.string.live_location_no_result_popup_title)
                    confirmationDialogBuilder.setMessage(R.string.live_location_no_result_popup_message)
                    confirmationDialogBuilder.setPositiveButton(R.string.action_ok)
                    confirmationDialogBuilder.setCancelable(false)
                    val animEvent = confirmationDialogBuilder.build()
                    activity.showDialog(animEvent)
                } else {
                    val mapController = activity.mapControllerLazy.value as StopArrivalsMapController
                    val listener = activity.pageSelectionListener
                    // The map update is handed to `MapActions.execute` together with the result
                    // and the controller, before the pager is touched.
                    MapActions.execute(mapController.map, a9.k_2(6, it, mapController))
                    val adapter = activity.viewPager.adapter
                    // The pager is refreshed only when its adapter is the screen's own arrivals
                    // adapter. Other adapters keep their data, but the pay button is still shown
                    // below.
                    if (adapter is StopArrivalsActivity.StopArrivalsAdapter) {
                        activity.pagerIndicator.c()
                        // The page selection listener is removed from a collection on the pager
                        // before the data swap and passed back to the pager afterwards, so the
                        // page change made below happens while it is detached.
                        activity.viewPager.c.a.remove(listener)

                        val stopArrivals = adapter.stopArrivals
                        stopArrivals.clear()
                        stopArrivals.addAll(it.stopArrivals)
                        adapter.notifyDataSetChanged()
                        val pager = activity.viewPager
                        // Keeps the current page inside the new list. For example, page 5 with 3
                        // results becomes page 2. The list cannot be empty here because this
                        // branch runs only for non-empty results, so the upper bound is never -1.
                        pager.currentItem = pager.currentItem.coerceIn(0, stopArrivals.size - 1)
                        activity.viewPager.c(listener)
                        activity.pagerIndicator.b(activity.viewPager, qi0.g_2())
                    }

                    activity.payFabHelper.showAndLogImpression()
                }
                Unit
            }

            // Fills the subscription enroll dialog from the state. A null state dismisses the
            // dialog, using the variant that tolerates an already saved instance state.
            15 -> {
                val activity = captured as TodShuttleBookingSubscriptionEnrollDialogFragment
                val f = value as TodShuttleBookingSubscriptionEnrollState?
                if (f == null) {
                    activity.dismissAllowingStateLoss()
                } else {
                    val proposal = f.tripOrder
                    val booking = f.bookingInfo
                    val selectedTrip = booking.selectedTrip
                    val subscriptionPattern = selectedTrip.pattern
                    val stops = subscriptionPattern.stops
                    activity.patternNameView.text = subscriptionPattern.name
                    // The origin is the first stop and the destination the last, so an empty stop
                    // list fails here.
                    activity.patternOrgDstView.setTitle(stops[0].name)
                    activity.patternOrgDstView.setSubtitle((ListUtils.getFromEnd(1, stops) as TodShuttleStop).name)
                    val context = activity.requireContext()
                    val times = selectedTrip.schedule.times
                    val index = booking.selectedTimeIndex
                    // Checks the selected time index against the schedule before `times[index]` is
                    // read.
                    Preconditions.checkRange(0, times.size - 1, index, "index")
                    val instant = times[index]
                    activity.pickupTimeView.accessoryText = TimeUtils.formatTime(context, instant)
                    val amount = proposal.price
                    activity.rideFareView.accessoryText = amount.toString()
                    val todSubscriptionProposal = proposal.subscriptionOffer.proposal
                    // Selectable days come only from a weekly proposal. Any other proposal type
                    // leaves no valid days.
                    activity.daysOfWeekPickerView.validDaysOfWeek =
                        if (todSubscriptionProposal is TodWeeklySubscriptionProposal) {
                            todSubscriptionProposal.daysOfWeek.days
                        } else {
                            emptySet()
                        }
                    val todSubscriptionEnroll = f.subscriptionEnroll
                    var set3 = activity.daysOfWeekPickerView.selectedDays
                    // Days the user has already picked are kept. The enroll's weekly days fill the
                    // picker only when it has no selection and the enroll is weekly.
                    if (todSubscriptionEnroll is TodWeeklySubscriptionEnroll) {
                        set3 = if (set3.isEmpty()) todSubscriptionEnroll.daysOfWeek.days else set3
                    }
                    activity.daysOfWeekPickerView.selectedDays = set3
                }
                Unit
            }

            // Acts as a predicate: true when the entity's id is in the captured set.
            16 -> {
                val res = captured as Set<Any?>
                val adapter = value as IdentifiedEntity
                res.contains(adapter.id)
            }

            // Configures the SDK builder from the connection info. The `URL` constructor throws
            // MalformedURLException if the stored base URL cannot be parsed.
            17 -> {
                val options = captured as ZalririxSdkConnectionInfo
                val ofAppEnvironment = value as ZalririxSdkBuilder
                ofAppEnvironment.appDomain(AppDomain.of(options.appDomain))
                ofAppEnvironment.appName(AppName.of(options.appName))
                ofAppEnvironment.authorizationStyle(
                    OpenIdConnectAuthorizationStyle(
                        ClientId(
                            options.clientId),
                    )
                )
                ofAppEnvironment.apiBaseUrl(ApiBaseUrl(URL(options.apiBaseUrl)))
                Unit
            }

            // Maps a server agency config to a TransitAgencyConfig. It yields null when the metro
            // context has no agency with that id, so callers can filter such agencies out.
            18 -> {
                val config = captured as AgencyConfigsRequest
                val agency = value as MVAgencyConfig
                val metro = config.metroContext
                val agency1 = agency.agencyId
                val agency2 = ServerId(agency1)
                val transitAgency: TransitAgency? = metro.getAgency(agency2)
                val transitAgencyConfig = transitAgency?.let { foundAgency ->
                    val converterKt = agency.capabilities
                    // The capabilities collection is converted element by element with the
                    // supplied converter before being stored next to the agency.
                    val tkTransitAgencyConverter = CollectionConverters.convert(converterKt, null, df.s_2(9))
                    TransitAgencyConfig(foundAgency, tkTransitAgencyConverter)
                }
                transitAgencyConfig
            }

            // Fills the dialog's list with line rows and then stop rows, each under its own
            // header, once the background task finishes. The branch returns null in every case.
            19 -> {
                val dialog = captured as LineOrStopSelectionDialog
                val result = value as TaskResult<*>
                val metroContext = result.value
                // Nothing is shown unless the task succeeded and produced a value.
                if (result.success && metroContext != null) {
                    val rootView: View? = dialog.view
                    // A null view means the dialog has no view hierarchy at this point, so there
                    // is nothing to fill.
                    if (rootView != null) {
                        // The line presentation is stored on the dialog before any rows are built,
                        // because each line row is bound with it.
                        dialog.selectionListener =
                            (metroContext as MetroContext).getLinePresentation(LinePresentationType.ITINERARY)
                        val listLayout: ViewGroup =
                            rootView.findViewById<FixedListView>(com.usebutton.sdk.R.id.list)
                        val iterator = dialog.requireArguments().getParcelableArrayList<TransitLine>("linesExtra")
                        // The header and the forced non-null loop run only when the arguments hold
                        // a non-empty line list.
                        if (!CollectionUtils.isEmpty(iterator)) {
                            val header = ListItemView(
                                dialog.requireContext(),
                                null,
                                R.attr.listItemSectionHeaderSmallVariantStyle,
                            )
                            header.setTitle(R.string.tripplan_itinerary_report_line)
                            listLayout.addView(header, FixedListView.newLayoutParams(dialog.context, 2, 0, 2))
                            for (line in iterator!!) {
                                val listItem = ListItemView(
                                    dialog.requireContext(),
                                    null,
                                    R.attr.transitLineListItemStyle,
                                )
                                LinePresenters.bind(
                                    dialog.selectionListener,
                                    listItem,
                                    line,
                                )
                                // Each row is tagged with its server id, and its click listener
                                // captures both the dialog and the line.
                                listItem.setTag(line.serverId)
                                listItem.setOnClickListener(a20.b_2(9, dialog, line))
                                listLayout.addView(listItem)
                            }
                        }
                        val stops = dialog.requireArguments().getParcelableArrayList<TransitStop>("stopsExtra")
                        if (!CollectionUtils.isEmpty(stops)) {
                            val context = dialog.requireContext()
                            val header = ListItemView(
                                context,
                                null,
                                R.attr.listItemSectionHeaderSmallVariantStyle,
                            )
                            header.setTitle(R.string.tripplan_itinerary_report_station)
                            listLayout.addView(
                                header,
                                FixedListView.newLayoutParams(context, 2, 0, 2),
                            )
                            // Stop rows are built like line rows but filled by hand with icon,
                            // name and code instead of through a presenter.
                            for (stop in stops!!) {
                                val context1 = dialog.requireContext()
                                val listItem = ListItemView(
                                    context1,
                                    null,
                                    R.attr.transitLineListItemStyle,
                                )
                                listItem.setTag(stop.serverId)
                                listItem.setIcon(
                                    stop.image,
                                )
                                listItem.setTitle(stop.name)
                                val subtitle = stop.code
                                // Rows whose code is empty get no subtitle.
                                if (!StringUtils.isEmpty(subtitle)) {
                                    listItem.setSubtitle(subtitle)
                                }
                                listItem.setOnClickListener(a50.v_2(11, dialog, stop))
                                listLayout.addView(listItem)
                            }
                        }
                    }
                }
                null
            }

            // Returns the last known location for the named provider, which can be null when the
            // provider has no fix.
            20 -> {
                val filterTripleK = captured as LocationManager
                val provider = value as String
                filterTripleK.getLastKnownLocation(provider)
            }

            // Closes the captured client engine when the completion callback fires, whether or not
            // a cause was given.
            21 -> {
                val receiver: Closeable = captured as io.ktor.client.engine.a_2
                value as Throwable?
                receiver.close()
                Unit
            }

            22 -> {
                val original = captured as BrazeGeofenceManager
                val bused = value as IBrazeLocation?
                BrazeGeofenceManager.h(original, bused)
            }

            // Calls the captured zero-argument function and returns its result, ignoring the
            // argument.
            23 -> {
                val kFunction = captured as () -> Any?
                kFunction()
            }

            // Stores the argument in the shared reference so that code holding the same Ref can
            // read it after this callback has run.
            24 -> {
                val requestInfo = captured as Ref.ObjectRef<Any?>
                val proposalOrder = value as dh0.i_2
                requestInfo.element = proposalOrder
                Unit
            }

            // Reports a click on the captured server id to whichever leg listener is passed in.
            25 -> {
                val serverId = captured as ServerId
                val oLegActionListener = value as ItineraryLegsView.OnLegActionListener
                oLegActionListener.onServerIdClick(serverId)
                Unit
            }

            // Sets the swipe button's off-state text, or hides that view in the manner the passed
            // mode selects when there is no text.
            26 -> {
                val throwable = captured as SwipeButton
                val filter = value as CharSequence?
                UiUtils.setTextOrHide(throwable.offText, filter, 4)
                Unit
            }

            // Builds a two-element descriptor: "type" and "value". The value element's name embeds
            // the captured type's name, so a type named Foo gives
            // "kotlinx.serialization.Polymorphic<Foo>".
            27 -> {
                val polymorphism = captured as yg0.f_2<*>
                val sub = value as ah0.a_2
                zg0.a_2.d(kotlin.jvm.internal.v_2.a)
                ah0.a_2.a(
                    sub,
                    "type",
                    l2_2.b,
                )
                val typeName = polymorphism.a.q()
                val prefix = "kotlinx.serialization.Polymorphic<$typeName>"
                val props = ah0.m_2.a_2.a
                val emptyArray = emptyArray<ah0.f_2>()
                ah0.a_2.a(
                    sub,
                    "value",
                    ah0.l_2.d(prefix, props, emptyArray),
                )
                // Field `b` of the captured object is copied onto the builder after both elements
                // are added.
                sub.b = polymorphism.b
                Unit
            }

            // Places the captured placeable at x 0 and at a y equal to its `b` value negated and
            // halved. Kotlin integer division truncates toward zero, so 9 gives -4.
            28 -> {
                val vOffset = captured as androidx.compose.ui.layout.e1_2
                val layer = value as androidx.compose.ui.layout.e1_2.a_2
                androidx.compose.ui.layout.e1_2.a_2.v(layer, vOffset, 0, -vOffset.b / 2)
                Unit
            }

            else -> {
                // Recomputes a selected taxi order extra against the order's maximum quantity. The
                // `!!` throws when the map has no selection for this order's id.
                val extras = captured as Map<Any?, Any?>
                val order = value as TaxiOrderExtra
                val selectedExtra = extras[order.id]!! as TodOrderSelectedExtra
                val forceClip =
                    order.maxQuantity
                val ceilToPowerStep = selectedExtra.quantity
                // The selected quantity is passed to `MathUtils.clamp` with 0 and the order's
                // maximum quantity.
                val selectableOptions = MathUtils.clamp(0, forceClip, ceilToPowerStep)
                // A non-positive quantity yields null, so the extra drops out of the selection
                // instead of staying at zero.
                if (selectableOptions > 0) TodOrderSelectedExtra(selectedExtra.id, selectableOptions) else null
            }
        }
}
