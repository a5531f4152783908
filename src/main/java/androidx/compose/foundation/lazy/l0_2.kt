/*
 * Bundles twenty-two unrelated single-argument behaviours into one Function1: the constructor's
 * caseIndex picks a branch of invoke, and that branch casts both capturedState and the argument to
 * the types it needs. A mismatched cast fails with ClassCastException, so each index must always
 * be paired with a matching captured object and argument type. The l0_2 object keeps no state of
 * its own, since both fields are vals. Branches 0 and 7 do mutate the object they captured, so
 * repeated calls build on earlier ones. The other branches either forward to a captured
 * collaborator or compute a fresh value.
 */
package androidx.compose.foundation.lazy

import androidx.compose.foundation.text.Handle
import androidx.compose.foundation.text.g1_2
import androidx.compose.foundation.text.p1_2
import androidx.compose.foundation.text.selection.SelectionHandleAnchor
import androidx.compose.foundation.text.selection.a0_2
import androidx.compose.foundation.text.selection.o_2
import androidx.compose.runtime.h3_2
import androidx.compose.runtime.m1_2
import androidx.compose.ui.layout.q_2
import androidx.compose.ui.state.ToggleableState
import androidx.datastore.core.CorruptionException

import checks.Preconditions
import clock.AppClock
import com.zalririx.sdk.internal.dagger.SdkComponent
import com.zalririx.sdk.internal.services.position.PositionProvider
import com.zalririx.sdk.internal.services.scheduling.TickerWorker
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.accessibility.preferences.AccessibilityPreferences
import com.cytadex.data.arrivals.model.Arrival
import com.cytadex.data.arrivals.model.ArrivalCertainty
import com.cytadex.data.arrivals.model.ArrivalStatus
import com.cytadex.data.arrivals.model.ArrivalTrafficStatus
import com.cytadex.data.arrivals.model.ArrivalVehicleLocationStatus
import com.cytadex.data.tripplan.full.TripPlanSection
import com.cytadex.data.tripplan.history.HistoryItineraryFilter
import com.cytadex.data.tripplan.itinerary.ItineraryProtocolMapper
import com.cytadex.data.tripplan.model.leg.CarpoolProvider
import com.cytadex.data.tripplan.preferences.TripPlanUserPreferences
import com.cytadex.domain.arrivals.AbsoluteTripTime
import com.cytadex.domain.arrivals.RelativeTripTime
import com.cytadex.domain.arrivals.TripTime
import com.cytadex.domain.arrivals.TripTimeCalculator
import com.cytadex.domain.icu.measure.IntegerFormatter
import com.cytadex.feature.tripplan.model.TripPlanAction
import feature.tripplan.action.TripPlanItemAction
import app.itinerary.ItineraryEntity
import app.serialization.ObjectReader
import app.serialization.SerializationUtils
import links.LinkStyles
import logging.AppLogger
import payment.web.GooglePayBridge
import payment.web.ReadyToPayResultTask
import scope.ActionScope

import java.io.InputStream
import java.time.DayOfWeek
import java.time.format.TextStyle
import java.util.Locale

import kotlin.jvm.internal.Ref
import kotlin.time.DurationUnit

import kotlinx.coroutines.a2_2

/**
 * Single-argument function that runs one of several captured behaviours, chosen by [caseIndex].
 */
class l0_2(
    @JvmField val capturedState: Any?,
    @JvmField val caseIndex: Int
) : Function1<Any?, Any?> {

    /**
     * Returns whatever the chosen branch yields: a computed value, a Boolean, or Unit. Branches
     * that use `return` exit invoke directly, and the rest produce the value of the `when`
     * expression.
     */
    override fun invoke(arg0: Any?): Any? {
        // Indices 0 through 20 each have their own branch, and any other value, including negative
        // ones, falls through to the stream-reading `else` branch.
        return when (this.caseIndex) {
            0 -> {
                val captured = capturedState as p0_2
                val lazyLayout = captured.q
                val outerScope = captured.a
                val isVertical = captured.j
                // The incoming Float is negated here and negated back on return, so the caller
                // gets its own sign convention back.
                var delta = -(arg0 as Float)
                // Movement is refused when delta is negative and d() returns false, or when delta
                // is positive and b() returns false. A delta of exactly 0 is always allowed.
                val allowOverscroll = !(delta < 0.0f && !captured.d() || delta > 0.0f && !captured.b())
                if (!allowOverscroll) {
                    // A refused drag returns zero, and captured state is left untouched.
                    delta = 0.0f
                } else {
                    // The value left in h from earlier calls must be within ±0.5 here. Anything
                    // larger is reported through Preconditions.fail.
                    if (!(kotlin.math.abs(captured.h) <= 0.5f)) {
                        Preconditions.fail("entered drag with non-zero pending scroll")
                    }
                    captured.d = true
                    // h accumulates fractional deltas, so several small calls can add up until
                    // they cross the 0.5 threshold.
                    captured.h += delta
                    if (kotlin.math.abs(captured.h) > 0.5f) {
                        val snapshot = captured.f as h3_2
                        val amount = captured.h
                        // Math.round rounds half up, so 2.6 becomes 3 and -2.5 becomes -2.
                        val rounded = Math.round(amount)
                        // The new value only counts when l returns non-null. When c is also set,
                        // c.l(rounded, true) must succeed as well, and only then is c replaced. If
                        // either call returns null, the else path below runs.
                        val newOptions = (snapshot.getValue() as b0_2).l(rounded, !captured.b)
                        var appliedOptions: b0_2? = null
                        if (newOptions != null) {
                            val displayedOptions = captured.c
                            if (displayedOptions != null) {
                                val replaced = displayedOptions.l(rounded, true)
                                if (replaced != null) {
                                    captured.c = replaced
                                    appliedOptions = newOptions
                                }
                            } else {
                                appliedOptions = newOptions
                            }
                        } else {
                            appliedOptions = null
                        }
                        if (appliedOptions != null) {
                            captured.f(appliedOptions, captured.b, true)
                            captured.v.setValue(Unit)
                            // consumed is amount minus h as it stands after the calls above, so it
                            // is zero if those calls left h unchanged.
                            val consumed = amount - captured.h
                            if (isVertical) {
                                outerScope.b(lazyLayout, consumed, appliedOptions)
                            }
                        } else {
                            // When nothing is applied, k is notified if present, and outerScope.b
                            // receives the result of h() instead of new options.
                            val listener = captured.k
                            listener?.g()
                            val consumed = amount - captured.h
                            val verticalAxis = captured.h()
                            if (isVertical) {
                                outerScope.b(lazyLayout, consumed, verticalAxis)
                            }
                        }
                    }
                    // If more than 0.5 of h is still left, that leftover is taken out of delta and
                    // h is reset to 0, so it does not carry into the next call. For example, with
                    // h at 0.2 and an input of -3.0, h becomes 3.2. If the calls bring it back to
                    // 0.2, the branch returns -3.0. A leftover within ±0.5 stays in h for the next
                    // call.
                    if (!(kotlin.math.abs(captured.h) <= 0.5f)) {
                        delta -= captured.h
                        captured.h = 0.0f
                    }
                }
                -delta
            }
            1 -> {
                val captured = capturedState as o_2
                val props = arg0 as androidx.compose.ui.semantics.b0_2
                // Sets a semantics entry built from Handle.Cursor, the position from captured.a(),
                // a Middle anchor and true. The previous value for that key is replaced.
                props.b(
                    androidx.compose.foundation.text.selection.b0_2.c,
                    a0_2(Handle.Cursor, captured.a(), SelectionHandleAnchor.Middle, true)
                )
                Unit
            }
            2 -> {
                val captured = capturedState as g1_2
                val layoutCoordinates2 = arg0 as q_2
                // The coordinates are stored only when d() returns non-null. Otherwise the call
                // does nothing.
                val surface = captured.d()
                if (surface != null) {
                    surface.c = layoutCoordinates2
                }
                Unit
            }
            3 -> {
                val factory1 = capturedState as m1_2
                // Writes the latest layout coordinates into the captured mutable holder. Each call
                // overwrites the previous value.
                factory1.setValue(arg0 as q_2)
                Unit
            }
            4 -> {
                val inner = capturedState as ActionScope
                val wrapper = arg0 as (ActionScope) -> Unit
                // The roles are swapped here: the argument is the function, and it is run with the
                // captured scope as its receiver argument.
                wrapper.invoke(inner)
                Unit
            }
            5 -> {
                val factory5 = capturedState as p1_2
                val pointerScope = arg0 as androidx.compose.ui.input.pointer.r_2
                // The value from l_2.f(pointerScope, false) is computed and handed to d before
                // pointerScope.a() is called.
                factory5.d(androidx.compose.ui.input.pointer.l_2.f(pointerScope, false))
                pointerScope.a()
                Unit
            }
            6 -> {
                val annotator = capturedState as LinkStyles
                val transform = arg0 as androidx.compose.ui.text.b_2.d_2
                val mutableString = transform.a as androidx.compose.ui.text.b_2.a_2
                // Only the two string types f_2.b_2 and f_2.a_2 are rewritten, and only while
                // their b is null. The copy keeps a but gets the captured LinkStyles. Any other
                // type, or one whose b is already set, is returned unchanged.
                if (mutableString is androidx.compose.ui.text.f_2.b_2) {
                    if (mutableString.b == null) {
                        return androidx.compose.ui.text.b_2.d_2.a(
                            transform,
                            androidx.compose.ui.text.f_2.b_2(mutableString.a, annotator),
                            0,
                            14
                        )
                    }
                }
                if (mutableString is androidx.compose.ui.text.f_2.a_2) {
                    if (mutableString.b == null) {
                        return androidx.compose.ui.text.b_2.d_2.a(
                            transform,
                            androidx.compose.ui.text.f_2.a_2(mutableString.a, annotator),
                            0,
                            14
                        )
                    }
                }
                return transform
            }
            7 -> {
                val holder = capturedState as Ref.ObjectRef<androidx.room.b_2.c_2>
                val sorted = (arg0 as List<androidx.room.b_2.a_2>)
                var totalOverlaps = 0
                // Adds, for each entry, the size of its range minus the size of its b. For
                // example, range 3..7 (5 positions) with two items in b adds 3.
                for (allocator in sorted) {
                    totalOverlaps += allocator.a.last - allocator.a.first + 1 - allocator.b.size
                }
                // first() throws NoSuchElementException on an empty list, so this branch needs at
                // least one entry. The two loops find the lowest first and highest last across all
                // ranges.
                var startResolution = sorted.first().a.first
                for (allocator in sorted.drop(1)) {
                    val contractorId = allocator.a.first
                    if (startResolution > contractorId) {
                        startResolution = contractorId
                    }
                }
                var endResolution = sorted.first().a.last
                for (allocator in sorted.drop(1)) {
                    val resourceId = allocator.a.last
                    if (endResolution < resourceId) {
                        endResolution = resourceId
                    }
                }
                // Number of positions in the spanned range that more than one match covers
                val uniqueOverlap = (startResolution..endResolution).count { index ->
                    var matchCount = 0
                    for (allocator in sorted) {
                        // Counting stops as soon as a second range covers the position. For
                        // example, ranges 0..4 and 3..6 span 0..6, and positions 3 and 4 give a
                        // count of 2.
                        if (allocator.a.contains(index)) {
                            matchCount++
                        }
                        if (matchCount > 1) {
                            return@count true
                        }
                    }
                    false
                }
                val newLayout = androidx.room.b_2.c_2(sorted, totalOverlaps, uniqueOverlap)
                val currentLayout = holder.element
                // Candidates are ordered first by uniqueOverlap and then by totalOverlaps. The
                // holder is replaced only when the new pair is strictly smaller, so ties keep the
                // earlier layout.
                val comparison = uniqueOverlap.compareTo(currentLayout.c)
                val finalComparison = if (comparison == 0) {
                    totalOverlaps.compareTo(currentLayout.b)
                } else {
                    comparison
                }
                if (finalComparison < 0) {
                    holder.element = newLayout
                }
                Unit
            }
            8 -> {
                val factory8 = capturedState as TripTimeCalculator
                val arrivalsSnapshot = arg0 as Arrival
                val formatter = factory8.formatUseCases
                val stateTime = arrivalsSnapshot.status
                val isDroppedSuddenly = arrivalsSnapshot.isRealTimeDropped
                // The checks run in priority order: cancellation wins over frequency, frequency
                // over out-of-shape, and a present realTime wins over the dropped flag. Certainty
                // then refines the real-time state, and null certainty gives plain REAL_TIME.
                val arrivalsStatus = when {
                    stateTime == ArrivalStatus.CANCELED -> TripTime.State.CANCELED
                    arrivalsSnapshot.tripInfo.frequency != null -> TripTime.State.FREQUENCY
                    arrivalsSnapshot.vehicleLocation?.status == ArrivalVehicleLocationStatus.OUT_OF_SHAPE -> TripTime.State.OUT_OF_SHAPE
                    arrivalsSnapshot.realTime != null -> {
                        when (arrivalsSnapshot.realTimeCertainty) {
                            null -> TripTime.State.REAL_TIME
                            ArrivalCertainty.HIGH -> TripTime.State.REAL_TIME_HIGH
                            ArrivalCertainty.MEDIUM -> TripTime.State.REAL_TIME_MEDIUM
                            ArrivalCertainty.LOW -> TripTime.State.REAL_TIME_LOW
                        }
                    }
                    isDroppedSuddenly -> TripTime.State.REAL_TIME_DROPPED
                    arrivalsSnapshot.statisticalTime != null -> TripTime.State.STATISTICAL
                    else -> TripTime.State.STATIC
                }
                val arrivalsTrafficStatus = arrivalsSnapshot.trafficStatus
                // The delay flag is set only for MEDIUM_TRAFFIC or HEAVY_TRAFFIC. Every other
                // status, including null, gives false.
                val delay = ArrivalTrafficStatus.MEDIUM_TRAFFIC === arrivalsTrafficStatus || ArrivalTrafficStatus.HEAVY_TRAFFIC === arrivalsTrafficStatus
                val effectiveArrivalTime = arrivalsSnapshot.getEffectiveTime()
                val currentTime = AppClock.current.now().epochMillis()
                val nearestDuration = UtcTime.minus(effectiveArrivalTime, currentTime)
                // Duration.toLong rounds toward zero. For example, 5 min 40 s ahead gives 5, while
                // 45 s ahead or 30 s past both give 0.
                val durationMinutes = nearestDuration.toLong(DurationUnit.MINUTES)
                // A zero-minute result is always shown as relative, even when the real-time data
                // was dropped or 0 lies outside timeWindow.
                if (durationMinutes == 0L) {
                    return RelativeTripTime(0L, IntegerFormatter.formatLong(formatter.relative.numberFormat, durationMinutes), formatter.relative.minutesFormat.format(durationMinutes), arrivalsStatus, delay)
                } else if (isDroppedSuddenly || factory8.timeWindow.first > durationMinutes || durationMinutes > factory8.timeWindow.last) {
                    return AbsoluteTripTime(arrivalsSnapshot.getEffectiveTime(), formatter.absolute.timeFormat.format(arrivalsSnapshot.getEffectiveTime()), arrivalsStatus, delay)
                } else {
                    return RelativeTripTime(durationMinutes, IntegerFormatter.formatLong(formatter.relative.numberFormat, durationMinutes), formatter.relative.minutesFormat.format(durationMinutes), arrivalsStatus, delay)
                }
            }
            9 -> {
                val locale = capturedState as Locale
                val dayOfWeek = arg0 as DayOfWeek
                // Uses the short standalone-free form for the captured locale, for example "Mon"
                // for Monday in English.
                return dayOfWeek.getDisplayName(TextStyle.SHORT, locale)
            }
            10 -> {
                val fallbackFactory = capturedState as PositionProvider
                val errorValue = arg0 as Throwable
                // Passes the failure on to the position provider's error handler and returns
                // whatever it produces.
                return PositionProvider.handleError(fallbackFactory, errorValue)
            }
            11 -> {
                val factory11 = capturedState as HistoryItineraryFilter
                val itineraryData = arg0 as ItineraryEntity
                val planLegsList = itineraryData.legs
                // Classes are compared exactly, so a subclass of an excluded type is not matched
                // unless it is listed itself. An itinerary with no legs always passes.
                return planLegsList.none { factory11.excludedLegTypes.contains(it::class) }
            }
            12 -> {
                val sortType = capturedState as TripPlanSection.SortType
                val userPreferences = arg0 as TripPlanUserPreferences
                // Returns a copy built from the preferences with the captured sort type passed in.
                return userPreferences.copy(sortType)
            }
            13 -> {
                val delegateFunction = capturedState as Function1<Any?, Any?>
                val tripPlanAction = arg0 as TripPlanAction
                // Wraps the action as a TripPlanItemClicked and forwards it to the captured
                // callback. The callback's result is discarded.
                delegateFunction.invoke(TripPlanItemAction.TripPlanItemClicked(tripPlanAction))
                Unit
            }
            14 -> {
                val job = capturedState as a2_2
                val throwable = arg0 as Throwable
                // Cancels the captured job with a null cause, whatever throwable was received.
                job.cancel(null)
                Unit
            }
            15 -> {
                val aliasStart = capturedState as kotlin.text.g_2.a
                return aliasStart.d(arg0 as Int)
            }
            16 -> {
                val props16 = capturedState as androidx.compose.ui.semantics.b0_2
                val evaluator = arg0 as androidx.compose.ui.autofill.r_2
                // A null reading returns false and leaves the semantics untouched. true maps to On
                // and false to Off, and only then does the branch return true.
                val nullableValue = evaluator.b() ?: return false
                androidx.compose.ui.semantics.z_2.j(props16, if (nullableValue) ToggleableState.On else ToggleableState.Off)
                true
            }
            17 -> {
                val carpoolProvider = capturedState as CarpoolProvider
                val analyticsEventBuilder = arg0 as AnalyticsEvent.AnalyticsEventBuilder
                val key = AnalyticsAttributeKey.SOURCE
                // The attribute value is the name of the source mapped from the captured carpool
                // provider, stored under the SOURCE key.
                val name = ItineraryProtocolMapper.toCarPoolSource(carpoolProvider).name
                analyticsEventBuilder.put(key, name)
                Unit
            }
            18 -> {
                val factory18 = capturedState as SdkComponent
                val eventType = arg0 as String
                // Forwards the event type together with the captured component and returns the
                // result unchanged.
                return TickerWorker.traceWithDiagnostics(factory18, eventType)
            }
            19 -> {
                val bridge = capturedState as GooglePayBridge
                val isReadyObj = arg0 as Boolean?
                val isReady = isReadyObj == true
                AppLogger.debug(bridge.logTag, "onIsReadyToPayResult()")
                // runOnUiThread runs the task at once when already on the UI thread, and otherwise
                // posts it there. The readiness task always reaches the activity on its main
                // thread.
                bridge.host.activity().runOnUiThread(ReadyToPayResultTask(bridge, isReady))
                Unit
            }
            20 -> {
                val fallbackInstance = capturedState as AccessibilityPreferences
                val corruptionException = arg0 as CorruptionException
                // Instead of propagating the corruption error, this branch hands back the captured
                // preferences as the value to use.
                return fallbackInstance
            }
            else -> {
                val reader = capturedState as ObjectReader
                val input = arg0 as InputStream
                // Reads one object from the stream through the captured reader. The stream is
                // passed in as received.
                return SerializationUtils.read(reader, input)
            }
        }
    }
}
