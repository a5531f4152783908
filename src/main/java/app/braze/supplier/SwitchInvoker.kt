/*
 * Holds one untyped value and a case number in a Function0. invoke() dispatches on the case to a
 * private branch that casts the value to the type it expects, then forwards it to a static helper
 * or computes a small result inline. The inline branches cover pager page choice, scheduled job
 * cancellation, duration text, passenger names, alert resources for each error reason and similar
 * lookups. The constructor takes the value before the case, the reverse of BinaryCaseInvoker in
 * this package. A value of the wrong type fails with ClassCastException only when invoke() runs.
 */
package app.braze.supplier

import android.app.job.JobInfo
import android.app.job.JobScheduler
import android.content.pm.ResolveInfo
import android.os.Build

import androidx.compose.foundation.b2_2
import androidx.compose.foundation.k1_2
import androidx.compose.foundation.l1_2
import androidx.compose.foundation.lazy.layout.LazyLayoutSemanticsModifierNode
import androidx.compose.foundation.pager.n0_2
import androidx.compose.foundation.pager.q0_2
import androidx.compose.foundation.text.p1_2
import androidx.compose.runtime.f3_2
import androidx.compose.runtime.h3_2
import androidx.compose.ui.node.b0_2
import androidx.work.impl.k0_2
import androidx.work.impl.u_2

import ch0.i0_2
import ch0.w1_2

import com.braze.configuration.BrazeConfig
import com.braze.configuration.RuntimeAppConfigurationProvider
import com.braze.managers.BrazeGeofenceManager
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.steps.StepData
import com.zalririx.sdk.internal.utils.W
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.home.dashboard.suggestions.notifications.NotificationFragmentParams
import com.cytadex.app.home.dashboard.suggestions.notifications.TripNotificationSuggestionFragment
import com.cytadex.app.mot.purchase.TextConcat
import com.cytadex.app.stoparrivals.StopArrival
import com.cytadex.core.common.extension.ValueExtensions
import com.cytadex.domain.icu.measure.DurationUnits
import com.cytadex.feature.settings.metro.MetroSelectionViewModel
import com.cytadex.mediation.CytadexMediationAdapter
import com.cytadex.ticketing.zalririx.alert.ZalririxAlertResources
import com.cytadex.ticketing.zalririx.alert.ZalririxErrorFragment
import com.cytadex.ticketing.zalririx.model.ZalririxReason
import com.cytadex.ticketing.ticket.PassengerInfo

import cache.CacheEntry
import app.resources7.DrawableIds
import app.resources7.StringIds
import search.QueryTokenizer
import search.TokenCache

import io.ktor.client.engine.okhttp.OkHttpEngine
import io.ktor.http.Url

import java.security.KeyStore

import kotlin.NoWhenBranchMatchedException
import kotlin.jvm.functions.Function0

/**
 * Invoker that runs one of several fixed actions on a single argument, chosen by case number.
 *
 * @param data The input data to be used in the `When` branches.
 * @param case The case number to call.
 */
class SwitchInvoker(
    @JvmField val data: Any?,
    @JvmField val case: Int,
) : Function0<Any?> {

    /**
     * Cases match exactly; 0 through 28 have their own branches and any other value, negatives
     * included, runs switch_else_.
     */
    override fun invoke(): Any? = when (case) {
        0 -> switch_0(data)
        1 -> switch_1(data)
        2 -> switch_2(data)
        3 -> switch_3(data)
        4 -> switch_4(data)
        5 -> switch_5(data)
        6 -> switch_6(data)
        7 -> switch_7(data)
        8 -> switch_8(data)
        9 -> switch_9(data)
        10 -> switch_10(data)
        11 -> switch_11(data)
        12 -> switch_12(data)
        13 -> switch_13(data)
        14 -> switch_14(data)
        15 -> switch_15(data)
        16 -> switch_16(data)
        17 -> switch_17(data)
        18 -> switch_18(data)
        19 -> switch_19(data)
        20 -> switch_20(data)
        21 -> switch_21(data)
        22 -> switch_22(data)
        23 -> switch_23(data)
        24 -> switch_24(data)
        25 -> switch_25(data)
        26 -> switch_26(data)
        27 -> switch_27(data)
        28 -> switch_28(data)
        else -> switch_else_(data)
    }

    private fun switch_0(data: Any?): Any? {
        // com/braze/triggers/actions/f
        val triggerAction = data as com.braze.triggers.actions.f_2
        return com.braze.triggers.actions.f_2.a(triggerAction)
    }

    /**
     * Stores the looked-up value in A and its a() result in B; when the lookup gives null both
     * fields become null, and a non-null value of another type fails the cast before either field
     * is written.
     */
    private fun switch_1(data: Any?): Any? {
        // androidx/compose/foundation/b2
        val node = data as b2_2
        val effectFactory = androidx.compose.ui.node.d_2.a(node, l1_2.a) as k1_2?
        node.A = effectFactory
        node.B = effectFactory?.a()
        return kotlin.Unit
    }

    /**
     * The subtraction happens before the conversion, so the Float is the difference between
     * viewport and p.a().
     */
    private fun switch_2(data: Any?): Any? {
        val lazyLayoutSemanticsModifierImpl = data as LazyLayoutSemanticsModifierNode
        return (lazyLayoutSemanticsModifierImpl.p.viewport -
            lazyLayoutSemanticsModifierImpl.p.a()).toFloat()
    }

    /**
     * Chooses the page index passed to k. While k.a() is false the page is l(). While it is true,
     * n() on t wins unless it is -1; then a large enough |m()| selects e or e+1 by the boolean in
     * I, and a smaller one falls back to l().
     */
    private fun switch_3(data: Any?): Any? {
        val pagerState = data as n0_2
        val inProgress = pagerState.k.a()
        val stateHolder = pagerState.t
        val currentPage = if (!inProgress) {
            pagerState.l()
        } else {
            val intState = stateHolder as f3_2
            // Any value other than -1 is taken as the page directly, and n() is read a second time
            // to return it.
            if (intState.n() != -1) {
                intState.n()
            } else if (Math.abs(pagerState.m()) >=
                Math.abs(Math.min(pagerState.q.k1(q0_2.a), pagerState.p() / 2.0f) / pagerState.p())
            ) {
                // The threshold is min(q.k1(q0_2.a), p()/2) divided by p(); for example p() of
                // 1000 and k1 of 300 give 0.3, so an |m()| of 0.4 reaches this line and 0.2 falls
                // back to l().
                if ((pagerState.I as h3_2<*>).value as Boolean) pagerState.e + 1 else pagerState.e
            } else {
                pagerState.l()
            }
        }
        return pagerState.k(currentPage)
    }

    private fun switch_4(data: Any?): Any? {
        val textFieldState = data as p1_2
        textFieldState.onCancel()
        return kotlin.Unit
    }

    private fun switch_5(data: Any?): Any? {
        val textContextMenuDataScope =
            data as androidx.compose.foundation.text.contextmenu.provider.f_2
        return textContextMenuDataScope.data()
    }

    /**
     * The b0_2 lookup and the k call run only when the node's u flag is false; otherwise this
     * branch does nothing but return Unit.
     */
    private fun switch_6(data: Any?): Any? {
        val textFieldDecoratorModifierNode =
            data as androidx.compose.foundation.text.input.internal.i_2
        val node = androidx.compose.ui.node.f_2.f(textFieldDecoratorModifierNode)
        if (!node.u) {
            b0_2
                .a(node)
                .k(node)
        }
        return kotlin.Unit
    }

    /**
     * On API 34 and above, first cancels everything through d7.b_2.b(context). Then, on every
     * level, lists the JobScheduler jobs and cancels each by id, and only after that calls
     * database.E().o() and u_2.b. The service name jobscheduler is the value of
     * Context.JOB_SCHEDULER_SERVICE, and the lookup may give null.
     */
    private fun switch_7(data: Any?): Any? {
        val workManager = data as k0_2
        val database = workManager.c
        val sdkInt = Build.VERSION.SDK_INT
        val context = workManager.a
        if (sdkInt >= 34) {
            d7.b_2.b(context).cancelAll()
        }
        val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
        val jobs = d7.d_2.c(context, jobScheduler)
        // A null or empty job list skips the cancel loop; the cast requires the list to be an
        // ArrayList.
        if (jobs != null && !jobs.isEmpty()) {
            for (info in jobs as ArrayList<JobInfo>) {
                d7.d_2.b(jobScheduler, info.id)
            }
        }
        database.E().o()
        u_2.b(workManager.b, database, workManager.e)
        return kotlin.Unit
    }

    private fun switch_8(data: Any?): Any? {
        // com/braze/communication/dust/h
        val dust = data as com.braze.communication.dust.h_2
        return com.braze.communication.dust.h_2.b(dust)
    }

    private fun switch_9(data: Any?): Any? {
        // com/braze/configuration/BrazeConfig
        val brazeConfig = data as BrazeConfig
        return RuntimeAppConfigurationProvider.a(brazeConfig)
    }

    private fun switch_10(data: Any?): Any? {
        // com/braze/triggers/actions/a
        val triggerAction = data as com.braze.triggers.actions.a_2
        return com.braze.triggers.managers.f_2.d(triggerAction)
    }

    private fun switch_11(data: Any?): Any? {
        // io/ktor/http/Url
        val url = data as Url
        return Url.b(url)
    }

    /**
     * Maps each type-parameter serializer of b to its descriptor; when b is null or gives no
     * serializers, i0_2.b receives null instead of a list.
     */
    private fun switch_12(data: Any?): Any? {
        val descriptor = data as w1_2
        val descriptors = descriptor.b?.typeParametersSerializers()?.map { serializer ->
            serializer.descriptor
        }
        return i0_2.b(descriptors)
    }

    private fun switch_13(data: Any?): Any? {
        val positionProviderStatusChangedEvent =
            data as com.zalririx.sdk.internal.stateMachine.domains.d_2
        return com.zalririx.sdk.internal.stateMachine.domains.a_2
            .a(positionProviderStatusChangedEvent)
    }

    private fun switch_14(data: Any?): Any? {
        // java/security/KeyStore
        val keyStore = data as KeyStore
        return W.f(keyStore)
    }

    private fun switch_15(data: Any?): Any? {
        // com/cytadex/app/actions/tom/TripOnMapEntryPointHelper
        val tripOnMapEntryPointHelper = data as TripOnMapEntryPointHelper
        tripOnMapEntryPointHelper.update()
        return kotlin.Unit
    }

    /**
     * Returns the params parcelable from the fragment's arguments; a missing arguments bundle and
     * a missing params entry both throw IllegalStateException rather than returning null.
     */
    private fun switch_16(data: Any?): Any? {
        // com/cytadex/app/home/dashboard/suggestions/notifications/TripNotificationSuggestionFragment
        val tripNotificationSuggestionFragment =
            data as TripNotificationSuggestionFragment
        return tripNotificationSuggestionFragment.arguments
            ?.getParcelable<NotificationFragmentParams>("params")
            ?: throw IllegalStateException(
                "Did you called TripNotificationSuggestionFragment.newInstance(...)?",
            )
    }

    /**
     * Returns the arrival's stop index minus the vehicle progress's stop index, so 7 and 4 give 3,
     * or -1 when the vehicle location or its progress is null. The difference is not clamped, so
     * progress beyond the arrival's stop gives a negative value.
     */
    private fun switch_17(data: Any?): Any? {
        val stopArrival = data as StopArrival
        val stopArrivalDelay = stopArrival.arrival.vehicleLocation
        return if (stopArrivalDelay == null) {
            -1
        } else {
            val scheduledArrival = stopArrivalDelay.progress
            if (scheduledArrival == null) {
                -1
            } else {
                stopArrival.arrival.stopIndex - scheduledArrival.stopIndex
            }
        }
    }

    /**
     * Joins the formatted days, hours and minutes whose unit is above zero; zero or negative parts
     * are left out. For example 0 days, 2 hours and 5 minutes give the hours text, one space and
     * the minutes text, and all zeros give an empty string.
     */
    private fun switch_18(data: Any?): Any? {
        val durationUnits = data as DurationUnits

        return buildString {
            durationUnits.days
                .takeIf { it.unit > 0 }
                ?.let { durationUnit ->
                    append(durationUnit.formatted)
                }
            // The space is added only when something was already appended, so skipped earlier
            // parts never leave a leading or doubled space.
            durationUnits.hours
                .takeIf { it.unit > 0 }
                ?.let { durationUnit ->
                    if (isNotEmpty()) append(" ")
                    append(durationUnit.formatted)
                }
            durationUnits.minutes
                .takeIf { it.unit > 0 }
                ?.let { durationUnit ->
                    if (isNotEmpty()) append(" ")
                    append(durationUnit.formatted)
                }
        }
    }

    /**
     * Reads the current value of the searchText state and trims whitespace at both ends; the cast
     * requires the state to hold a String.
     */
    private fun switch_19(data: Any?): Any? {
        // com/cytadex/feature/settings/metro/MetroSelectionViewModel
        val searchQuery = data as MetroSelectionViewModel
        return ((searchQuery.searchText as h3_2<*>).value as String).trim()
    }

    private fun switch_20(data: Any?): Any? {
        // com/cytadex/mediation/CytadexMediationAdapter
        val cytadexMediationAdapter = data as CytadexMediationAdapter
        return CytadexMediationAdapter.createLazyValue(cytadexMediationAdapter)
    }

    /**
     * Maps the fragment's current reason to fixed alert resources: an impression name, an image,
     * an optional click name, title and message strings, and an optional button string. Only four
     * reasons carry both a click name and a button string. A null reason, or one not listed here,
     * throws NoWhenBranchMatchedException.
     */
    private fun switch_21(data: Any?): Any? {
        // com/cytadex/ticketing/zalririx/alert/ZalririxErrorFragment
        val zalririxErrorFragment = data as ZalririxErrorFragment
        val reason = (zalririxErrorFragment.reasonState as dd0.h_2<*>).value as ZalririxReason?
        return when (reason) {
            ZalririxReason.ServerFailure -> {
                ZalririxAlertResources(
                    "server_failure_screen_impression",
                    DrawableIds.img_near_me_error,
                    null,
                    StringIds.server_failure_title,
                    StringIds.server_failure_message,
                    null,
                )
            }

            ZalririxReason.Connectivity -> {
                ZalririxAlertResources(
                    "connectivity_screen_impression",
                    DrawableIds.img_warning,
                    null,
                    StringIds.internet_connection_error_title,
                    StringIds.internet_connection_error_message,
                    null,
                )
            }

            ZalririxReason.LoadingStations -> {
                ZalririxAlertResources(
                    "loading_stations_screen_impression",
                    DrawableIds.img_loading_stations,
                    null,
                    StringIds.loading_stations_title,
                    StringIds.loading_stations_message,
                    null,
                )
            }

            // Connectivity, NoNearbyStation, TrackingElsewhere and GeneralReason all use
            // img_warning and differ in their names and strings.
            ZalririxReason.NoNearbyStation -> {
                ZalririxAlertResources(
                    "no_nearby_stations_screen_impression",
                    DrawableIds.img_warning,
                    null,
                    StringIds.couldnt_find_stations_title,
                    StringIds.couldnt_find_stations_message,
                    null,
                )
            }

            // Both location reasons share the same image and click name and differ in their
            // impression names and strings.
            ZalririxReason.LocationServiceNotAvailable -> {
                ZalririxAlertResources(
                    "location_service_disabled_screen_impression",
                    DrawableIds.img_location_off,
                    "change_permission_settings",
                    StringIds.location_service_disabled_title,
                    StringIds.location_service_disabled_message,
                    StringIds.location_service_disabled_button,
                )
            }

            ZalririxReason.LocationServiceInsufficientAccuracyPermission -> {
                ZalririxAlertResources(
                    "location_service_not_accurate_screen_impression",
                    DrawableIds.img_location_off,
                    "change_permission_settings",
                    StringIds.location_not_accurate_title,
                    StringIds.location_not_accurate_message1,
                    StringIds.location_not_accurate_button,
                )
            }

            ZalririxReason.UnableToDisplayTicket -> {
                ZalririxAlertResources(
                    "unable_to_display_ticket_screen_impression",
                    DrawableIds.img_update_app,
                    "take_me_to_store_clicked",
                    StringIds.zalririx_update_push_page_title,
                    StringIds.zalririx_update_push_page_message,
                    StringIds.zalririx_update_push_page_button,
                )
            }

            ZalririxReason.AirplaneModeEnabled -> {
                ZalririxAlertResources(
                    "airplane_mode_screen_impression",
                    DrawableIds.img_airplane_mode,
                    null,
                    StringIds.oops_airplane_mode_title,
                    StringIds.oops_airplane_mode_message,
                    null,
                )
            }

            ZalririxReason.TrackingElsewhere -> {
                ZalririxAlertResources(
                    "tracking_elsewehre_screen_impression",
                    DrawableIds.img_warning,
                    "close_tracker_clicked",
                    StringIds.active_ride_secondary_device_title,
                    StringIds.active_ride_secondary_device_message,
                    StringIds.zalririx_error_end_ride_button,
                )
            }

            ZalririxReason.GeneralReason -> {
                ZalririxAlertResources(
                    "something_went_wrong_screen_impression",
                    DrawableIds.img_warning,
                    null,
                    StringIds.something_went_wrong_title,
                    StringIds.something_went_wrong_message,
                    null,
                )
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }

    private fun switch_22(data: Any?): Any? {
        val passengerInfo = data as PassengerInfo
        val firstName = passengerInfo.firstName
        val lastName = passengerInfo.lastName
        // Whitespace-only names are not empty under isNullOrEmpty, so a first name of one space
        // with a non-empty last name is still joined with a space between them.
        return when {
            // Both names are joined with one space only when both are non-empty. A null or empty
            // first name returns the last name, which may itself be null or empty.
            firstName.isNullOrEmpty().not() && lastName.isNullOrEmpty().not() ->
                TextConcat.concat(firstName, " ", lastName)

            firstName.isNullOrEmpty()         -> lastName
            else                              -> firstName
        }
    }

    private fun switch_23(data: Any?): Any? {
        val resolveInfo = data as ResolveInfo
        return UriAction.d(resolveInfo)
    }

    private fun switch_24(data: Any?): Any? {
        // com/braze/ui/actions/brazeactions/steps/StepData
        val stepData = data as StepData
        return StepData.d(stepData)
    }

    /**
     * An empty query returns an empty list without calling the tokenizer; a query of spaces is not
     * empty and is still tokenized.
     */
    private fun switch_25(data: Any?): Any? {
        // search/TokenCache\$QueryState
        val queryState = data as TokenCache.QueryState
        val query = queryState.query
        return if (query.isEmpty()) emptyList<Any?>() else QueryTokenizer.tokenize(query)
    }

    private fun switch_26(data: Any?): Any? {
        // io/ktor/client/engine/b
        val engine = data as OkHttpEngine
        engine.d
        return sg0.a_2.b
    }

    private fun switch_27(data: Any?): Any? {
        val content = data as io.ktor.http.content.i_2.a_2
        return androidx.compose.runtime.k_2.a(content.d())
    }

    /**
     * Only the entry's value is passed to convert; no other field of the entry is read.
     */
    private fun switch_28(data: Any?): Any? {
        val cacheEntry = data as CacheEntry
        return ValueExtensions.convert(cacheEntry.value)
    }

    /**
     * Runs for every case other than 0 through 28; the value must be a java.util.ArrayList, so
     * another List type fails the cast.
     */
    private fun switch_else_(data: Any?): Any? {
        val brazeGeofenceManager = data as java.util.ArrayList<*>
        return BrazeGeofenceManager.d(brazeGeofenceManager)
    }
}
