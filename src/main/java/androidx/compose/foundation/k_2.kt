/*
 * Implements a single function object that runs one of many unrelated small behaviours, chosen by
 * the integer kind given at construction. The captured value is cast to the type that branch
 * needs, and the invoke argument is cast to the receiver type for that branch. Some branches only
 * read and return a value. Others change what they were handed: the captured list, a Ref, the
 * offset state, the MutablePreferences entries or the caches in state.q. A kind must always be
 * paired with a capture of the matching type, because a mismatch fails with ClassCastException at
 * the first cast. Return values differ by branch: Unit, Boolean, Float, Pair, String, null or a
 * draw result.
 */
package androidx.compose.foundation

import android.content.Context
import android.widget.Toast

import app.analytics3.AnalyticsEvent
import callbacks.CallbackEvent
import dailystamps.DailyStampStore
import errors.ErrorMessages
import linefilter.FilterableLine
import lineitems.LineScheduleItem
import schedules.LineSchedule
import com.cytadex.feature.tripplan.model.TripPlanAction

import androidx.compose.foundation.gestures.ScrollableContainerNode
import androidx.compose.foundation.text.h2_2
import androidx.compose.foundation.text.selection.TextFieldSelectionManager
import androidx.compose.material3.ModalBottomSheetDialogWrapper
import androidx.compose.runtime.e3_2
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.datastore.preferences.core.MutablePreferences

import com.braze.BrazeUser
import com.braze.enums.NotificationSubscriptionType
import com.braze.ui.UserJavascriptInterfaceBase
import com.braze.ui.actions.brazeactions.steps.RemoveFromCustomAttributeArrayStep
import com.braze.ui.actions.brazeactions.steps.StepData
import com.zalririx.sdk.internal.utils.W
import com.google.firebase.datastorage.JavaDataStorage
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.actions.notifications.TripNotificationCancelActivity
import com.cytadex.app.actions.notifications.TripNotificationManager
import com.cytadex.app.home.dashboard.suggestions.station.SortComparator
import com.cytadex.app.home.dashboard.suggestions.station.StopSuggestionFragment
import com.cytadex.core.network.auth.AccessToken
import com.cytadex.data.gtfs.metroareas.GtfsMetroArea
import com.cytadex.data.gtfs.metroareas.GtfsMetroAreaInfo
import com.cytadex.database.DbEntityRef
import com.cytadex.feature.tripplan.model.TripPlanModel
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.passportparking.mobile.transit.jta.R

import io.ktor.client.HttpClient

import kotlin.jvm.internal.Ref
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * capture and kind are fixed for the life of the object. Any kind other than 0 through 23 falls
 * into the final else branch, which requires capture to be a q1.r_2.
 */
class k_2(
    @JvmField val capture: Any?,
    @JvmField val kind: Int,
) : Function1<Any?, Any?> {
    /**
     * Each branch casts first and then acts, so a receiver of the wrong type fails before any side
     * effect in that branch.
     */
    override fun invoke(receiver: Any?): Any? {
        when (kind) {
            // Kind 23 appends the receiver string to the captured list and keeps duplicates. The
            // list is changed in place, so the caller's own reference sees the new element.
            23 -> {
                val strings = capture as ArrayList<String>
                val callbackUrl = receiver as String
                strings.add(callbackUrl)
                return Unit
            }
            // Kind 22 gets a list from client2.i.g, then reads client2.k.b under
            // appClient.getKey(). It builds an instance with appClient.b, passes it to appClient.a
            // with the client, and finally records the instance through pluginsList.b under the
            // same key.
            22 -> {
                val client = capture as io.ktor.client.plugins.o_2<Any, Any>
                val httpClient = receiver as HttpClient
                val appClient = client
                val client2 = httpClient

                val pluginsList = client2.i.g(
                    io.ktor.client.plugins.p_2.a,
                    com.zalririx.sdk.internal.adapters.https.model.a_2(11)
                )
                // The !! throws NullPointerException when client2.k.b holds nothing under this
                // key, so nothing is built or recorded in that case.
                val pluginConfigAny = client2.k.b.get(appClient.getKey())!!
                val pluginInstance = appClient.b(pluginConfigAny as Function1<Any, Unit>)
                appClient.a(pluginInstance, client2)

                // This uses the same key as the lookup above, so the recorded instance is paired
                // with the config it was built from.
                pluginsList.b(appClient.getKey(), pluginInstance)
                return Unit
            }
            // Kind 21 hands the captured event's payload to the receiver.
            21 -> {
                val event = capture as CallbackEvent
                val eventReceiver = receiver as CallbackEvent.Receiver

                eventReceiver.onEvent(event.payload)
                // The result is always Boolean.FALSE, whatever onEvent did.
                return java.lang.Boolean.FALSE
            }
            // Kind 20 walks every preferences entry and touches only entries whose value is a Set.
            // It counts how many of those sets contain the current date stamp, then updates or
            // clears the total under TOTAL_COUNT_KEY.
            20 -> {
                val pref = capture as DailyStampStore
                val preferences = receiver as MutablePreferences

                val totalCount = DailyStampStore.TOTAL_COUNT_KEY
                var totalCountValue = 0L
                // Each set keeps only today's stamp; sets without it are removed.
                for ((keyObject, value) in preferences.a()) {
                    if (value is Set<*>) {
                        // Generic types are erased at run time, so this cast checks nothing about
                        // the set's element type.
                        val key = keyObject as androidx.datastore.preferences.core.c_2.a_2<Set<String>>
                        val instants = value

                        // The stamp is computed again for each set entry from
                        // System.currentTimeMillis().
                        val currentDatestamp = pref.toDateStamp(System.currentTimeMillis())
                        if (instants.contains(currentDatestamp)) {
                            // java.util.Set.of gives an unmodifiable one-element set, so the new
                            // value holds only the stamp.
                            val newValue = java.util.Set.of(currentDatestamp)
                            preferences.g(key, newValue)
                            totalCountValue += 1L
                        } else {
                            preferences.f(key)
                        }
                    }
                }

                // With three sets of which two contain today's stamp, totalCountValue is 2 and is
                // passed to g. With no matching set, f is called on the total key instead of
                // storing 0.
                if (totalCountValue == 0L) {
                    preferences.f(totalCount)
                } else {
                    preferences.g(totalCount, totalCountValue)
                }
                // The result is null.
                return null
            }
            // Kind 19 delegates entirely to RemoveFromCustomAttributeArrayStep.a, passing the step
            // data and the user.
            19 -> {
                val stepData = capture as StepData
                val user = receiver as BrazeUser

                return RemoveFromCustomAttributeArrayStep.a(stepData, user)
            }
            // Kind 18 wraps the received trip in a SelectTrip action and passes it to the captured
            // callback.
            18 -> {
                val callback = capture as (TripPlanAction) -> Unit
                val trip = receiver as TripPlanModel.Trip

                callback(TripPlanAction.SelectTrip(trip))
                return Unit
            }
            // Kind 17 returns a Pair with the captured area first and the received info second.
            17 -> {
                val ref = capture as GtfsMetroArea
                val country = receiver as GtfsMetroAreaInfo
                val countryObj = ref
                return Pair(countryObj, country)
            }
            // Kind 16 tests whether the captured set contains the line's key, and returns the
            // Boolean result.
            16 -> {
                val lines = capture as Set<*>
                val line = receiver as FilterableLine
                return lines.contains(line.key)
            }
            // Kind 15 first checks the request with e("Access-Token"). If that is true it calls i
            // with the same name, and only then calls c with the name and the token value.
            15 -> {
                val auth = capture as AccessToken
                val request = receiver as cc0.c0_2

                if (request.e("Access-Token")) request.i("Access-Token")
                request.c("Access-Token", auth.value)
                return Unit
            }
            // Kind 14 builds one LineScheduleItem for each received schedule, sorts the items and
            // hands them to the fragment's adapter.
            14 -> {
                val fragment = capture as StopSuggestionFragment
                val transitLinesSchedule = receiver as List<LineSchedule>
                val schedules = transitLinesSchedule
                val lineSchedules = ArrayList<LineScheduleItem>()
                for (schedule in schedules) {
                    // A schedule is skipped when the stop has no ref for its lineId, or when the
                    // ref yields null.
                    val lineRef: DbEntityRef<TransitLine>? = fragment.getStop().findLineRef(schedule.lineId)
                    if (lineRef != null) {
                        val line = lineRef.get() ?: continue
                        lineSchedules.add(LineScheduleItem(line, schedule.schedule))
                    }
                }
                if (lineSchedules.isEmpty()) {
                    // No schedule matched a line of the stop, so list all its lines with an empty schedule.
                    lineSchedules.addAll(fragment.getStop().lineRefs.map { LineScheduleItem(it.get(), Schedule.EMPTY) })
                }

                val comparator = Schedule.nextArrivalComparator()
                // The feature flag picks which of two functions drives the sort. Both get the same
                // next-arrival comparator, and either one is wrapped in SortComparator.
                val function: Function2<Any?, Any?, Any?> = if (fragment.featureFlag.isEnabled()) {
                    s_2(6, fragment, comparator)
                } else {
                    androidx.compose.foundation.text.contextmenu.internal.e0_2(comparator, 1)
                }
                // The list is sorted in place before the adapter receives it, including the
                // fallback list of empty schedules.
                lineSchedules.sortWith(SortComparator(function))

                val adapter = fragment.adapter
                // The adapter gets this list object itself. notifyDataSetChanged then rebinds
                // every row rather than only the rows that changed.
                adapter.items = lineSchedules
                adapter.notifyDataSetChanged()
                return Unit
            }
            // Kind 13 handles the outcome of a trip notification cancellation. Both outcomes log
            // the TRIP_NOTIFICATIONS_CANCELLATION event with a TYPE attribute, show a long toast
            // and finish the activity.
            13 -> {
                val activity = capture as TripNotificationCancelActivity
                val analyticsRecorder = activity.analyticsRecorder
                val tripNotificationResult = receiver as Result<Unit>

                // onSuccess runs only for a successful result. On success it also calls
                // onTripNotificationCancelled with a null second argument before the toast.
                tripNotificationResult.onSuccess {
                    val successEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION)
                    successEvent.with(AnalyticsAttributeKey.TYPE, "success")
                    analyticsRecorder.addEvent(successEvent.build())

                    TripNotificationManager.onTripNotificationCancelled(activity, null)

                    val successMessage = activity.getString(R.string.live_arrival_update_cancel_success)
                    Toast.makeText(activity, successMessage, Toast.LENGTH_LONG).show()
                    activity.finish()
                }

                // exceptionOrNull is null on success, so exactly one of the two blocks runs for
                // any given result.
                tripNotificationResult.exceptionOrNull()?.let { error ->
                    val errorEvent = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.TRIP_NOTIFICATIONS_CANCELLATION)
                    errorEvent.with(AnalyticsAttributeKey.TYPE, "error")
                    errorEvent.withNullable(AnalyticsAttributeKey.ERROR_MESSAGE, error.message)
                    analyticsRecorder.addEvent(errorEvent.build())

                    // When ErrorMessages.userMessage returns null, the text falls back to the
                    // response_read_error_message string resource. The raw error.message is still
                    // logged even when it is null, through withNullable.
                    val errorMessage = ErrorMessages.userMessage(error)
                        ?: activity.getString(R.string.response_read_error_message)
                    Toast.makeText(activity, errorMessage, Toast.LENGTH_LONG).show()
                    activity.finish()
                }

                return Unit
            }
            12 -> {
                val pref = capture as JavaDataStorage
                val context = receiver as Context
                return listOf(
                    androidx.datastore.preferences.e_2.a(context, pref.a, androidx.datastore.preferences.e_2.a)
                )
            }
            // Kind 11 delegates to W.b with the captured instance and the received string.
            11 -> {
                val instance = capture as W
                val it = receiver as String
                return W.b(instance, it)
            }
            // Kind 10 delegates to UserJavascriptInterfaceBase.m with the captured subscription
            // type and the user.
            10 -> {
                val braze = capture as NotificationSubscriptionType
                val userCallback = receiver as BrazeUser
                return UserJavascriptInterfaceBase.m(braze, userCallback)
            }
            // Kind 9 joins two values for the index with a colon and a space. If i(2) gives "a"
            // and k(2).l() gives "b", the result is "a: b".
            9 -> {
                val callback = capture as ah0.f_2
                val index = receiver as Int
                return callback.i(index) + ": " + callback.k(index).l()
            }
            // Kind 8 ignores the received apiCallback and returns whatever client.call() returns.
            8 -> {
                val client = capture as g7.i0_2
                val apiCallback = receiver as f6.b_2
                return client.call()
            }
            // Kind 7 compares box.b with the captured value using Kotlin ==, which calls equals
            // rather than checking identity.
            7 -> {
                val set = capture as androidx.compose.runtime.h1_2<*>
                val box = receiver as androidx.compose.runtime.o1_2
                return box.b == set
            }
            // Kind 6 ignores the receiver. It shows the dialog before building the returned a_2,
            // so the dialog is already showing when the caller gets the result.
            6 -> {
                val bottomSheetDialogWrapper = capture as ModalBottomSheetDialogWrapper
                val composable = receiver as androidx.compose.runtime.o0_2
                bottomSheetDialogWrapper.show()
                return androidx.activity.compose.a_2(bottomSheetDialogWrapper, 1)
            }
            // Kind 5 computes a rectangle spanning both selection handles, then maps it into
            // coords. It returns null when selectionManager.d or its c() is null.
            5 -> {
                val selectionManager = capture as TextFieldSelectionManager
                val coords = receiver as LayoutCoordinates

                val containerRect: f2.e_2
                // The state is used only when d is non-null and its p flag is false. Otherwise the
                // container is the fixed f2.e_2.e.
                val textFieldState = selectionManager.d?.takeIf { !it.p }
                if (textFieldState != null) {
                    val visualTransformation = selectionManager.b
                    val text = selectionManager.q().b
                    // q().b is a packed Long. Its high 32 bits and low 32 bits are each mapped
                    // through the b of selectionManager.b, giving the start and end offsets.
                    val selectionStart = visualTransformation.b((text shr 32).toInt())
                    val selectionEnd = selectionManager.b.b((selectionManager.q().b and 0xffffffffL).toInt())

                    // A missing d or c() gives 0L. That unpacks to x 0 and y 0, because the raw
                    // bits of 0.0f are all zero.
                    val startHandlePosition = selectionManager.d?.c()?.c0(selectionManager.o(true)) ?: 0L
                    val endHandlePosition = selectionManager.d?.c()?.c0(selectionManager.o(false)) ?: 0L

                    // Offsets are packed as two floats: x in the high bits, y in the low bits.
                    val startHandleY = selectionManager.d?.c()?.let {
                        // The line top for the start offset is packed with x 0 and converted
                        // through c0. Only the y half of the result is kept.
                        val lineTop = textFieldState.d()?.a?.c(selectionStart)?.b ?: 0.0f
                        val localOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(lineTop).toLong() and 0xffffffffL)
                        java.lang.Float.intBitsToFloat((it.c0(localOffset) and 0xffffffffL).toInt())
                    } ?: 0.0f
                    val endHandleY = selectionManager.d?.c()?.let {
                        val lineTop = textFieldState.d()?.a?.c(selectionEnd)?.b ?: 0.0f
                        val localOffset = (java.lang.Float.floatToRawIntBits(0.0f).toLong() shl 32) or
                            (java.lang.Float.floatToRawIntBits(lineTop).toLong() and 0xffffffffL)
                        java.lang.Float.intBitsToFloat((it.c0(localOffset) and 0xffffffffL).toInt())
                    } ?: 0.0f

                    val startX = java.lang.Float.intBitsToFloat((startHandlePosition shr 32).toInt())
                    val endX = java.lang.Float.intBitsToFloat((endHandlePosition shr 32).toInt())
                    // The bottom edge is the larger of the two handle y values.
                    val bottom = max(
                        java.lang.Float.intBitsToFloat((startHandlePosition and 0xffffffffL).toInt()),
                        java.lang.Float.intBitsToFloat((endHandlePosition and 0xffffffffL).toInt())
                    ) 
                    // The left and right edges are the smaller and larger handle x, and the top is
                    // the smaller line-top y. The bottom adds 25 times the density to the lower
                    // handle. For example, handles at x 40 and 10 give left 10 and right 40, and
                    // with density 2 and bottom 100 the bottom edge is 150.
                    containerRect = f2.e_2(
                        min(startX, endX),
                        min(startHandleY, endHandleY),
                        max(startX, endX),
                        textFieldState.a.g.getDensity() * 25 + bottom
                    )
                } else {
                    containerRect = f2.e_2.e
                }

                // This early return comes after the rectangle is already built, so that work is
                // discarded when there is no handle.
                val handle = selectionManager.d?.c() ?: return null
                var bounds = f2.e_2.e
                // The rectangle is mapped only when both handle.c() and coords.c() are true.
                // Otherwise the result stays f2.e_2.e.
                if (handle.c() && coords.c()) {
                    val topLeft = containerRect.d()
                    bounds = f2.f_2.a(
                        coords.v(androidx.compose.ui.layout.r_2.c(handle), topLeft),
                        containerRect.c()
                    )
                }
                return bounds
            }
            // Kind 4 clamps a scroll delta so the offset stays between 0 and the maximum state's
            // value. It returns the delta actually applied.
            4 -> {
                val handles = capture as h2_2
                var delta = receiver as Float
                val offsetState = handles.a as e3_2
                val coercedDelta = offsetState.e() + delta

                val maximumState = handles.b as e3_2
                // With offset 30 and maximum 50, a delta of 40 sums to 70 and is cut to 20, so l
                // receives 50. A delta of -50 sums to -20 and becomes -30, so l receives 0.
                if (coercedDelta > maximumState.e()) {
                    delta = maximumState.e() - offsetState.e()
                } else if (coercedDelta < 0.0f) {
                    delta = -offsetState.e()
                }

                offsetState.l(offsetState.e() + delta)
                return delta
            }
            // Kind 3 ignores the receiver and wraps the factory in u0_2.
            3 -> {
                val factory = capture as androidx.compose.foundation.lazy.layout.s0_2
                val scope = receiver as androidx.compose.runtime.o0_2
                return androidx.compose.foundation.lazy.layout.u0_2(factory)
            }
            // Kind 2 calls r with the captured value at position 0, 0.
            2 -> {
                val place = capture as androidx.compose.ui.layout.e1_2
                val scope = receiver as androidx.compose.ui.layout.e1_2.a_2

                androidx.compose.ui.layout.e1_2.a_2.r(scope, place, 0, 0)
                return Unit
            }
            // Kind 1 keeps a latched flag across calls. Once the BooleanRef is true it stays true,
            // and from then on every call returns false.
            1 -> {
                val success = capture as Ref.BooleanRef
                val parent2 = receiver as androidx.compose.ui.node.g1_2

                // The receiver must be a ScrollableContainerNode. Its p is read only while the
                // flag is still false, because || short-circuits.
                val found = success.element || (parent2 as ScrollableContainerNode).p

                success.element = found
                return !found
            }
            // Kind 0 builds a draw result for the outline from state.t, using stroke width state.r
            // and brush state.s. There is one path for each of three outline kinds, and a fallback
            // for a negative scaled width or a non-positive c() of the size.
            0 -> {
                val state = capture as o_2
                val receiver2 = receiver as androidx.compose.ui.draw.d_2

                val drawResult: androidx.compose.ui.draw.k_2
                if (receiver2.getDensity() * state.r >= 0.0f && f2.i_2.c(receiver2.a.b()) > 0.0f) {
                    // When g_2.b matches state.r with 0, the stroke is 1. Otherwise it is the
                    // scaled width rounded up: density 2.5 and r 1.5 give 3.75, which becomes 4.
                    val rawOuterStroke = if (e3.g_2.b(state.r, 0.0f)) {
                        1.0f
                    } else {
                        ceil(receiver2.getDensity() * state.r)
                    }
                    // The stroke is capped at half of c() of the size, rounded up. If c() is 6,
                    // the cap is 3, so a stroke of 4 becomes 3.
                    val maxOuterStroke = min(
                        rawOuterStroke,
                        ceil(f2.i_2.c(receiver2.a.b()) / 2)
                    )
                    // With a stroke of 3, the offset is 1.5 and topLeft packs 1.5 into both
                    // halves.
                    val outerOffset = maxOuterStroke / 2
                    // Offsets and sizes are packed as two floats: x in the high bits, y in the low bits.
                    val topLeft = (java.lang.Float.floatToRawIntBits(outerOffset).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(outerOffset).toLong() and 0xffffffffL)
                    // A 100 by 40 size with a stroke of 3 gives an outer size of 97 by 37.
                    val outerWidth = java.lang.Float.intBitsToFloat(
                        (receiver2.a.b() shr 32).toInt()
                    ) - maxOuterStroke
                    val outerHeight = java.lang.Float.intBitsToFloat(
                        (receiver2.a.b() and 0xffffffffL).toInt()
                    ) - maxOuterStroke
                    val outerSize = (java.lang.Float.floatToRawIntBits(outerWidth).toLong() shl 32) or
                        (java.lang.Float.floatToRawIntBits(outerHeight).toLong() and 0xffffffffL)
                    val strokeWidth = maxOuterStroke * 2

                    // For example, a stroke of 3 doubled to 6 is not greater than a c() of 6, so
                    // the size is not forced to fill.
                    val forceOverSizeFilling = strokeWidth > f2.i_2.c(receiver2.a.b())
                    // The outline depends on the current size, the layout direction and receiver2,
                    // and it is computed again on every call.
                    val outline = state.t.a(
                        receiver2.a.b(),
                        receiver2.a.getLayoutDirection(),
                        receiver2
                    )
                    when (outline) {
                        is androidx.compose.ui.graphics.u0_2.a_2 -> {
                            val remainingBrush = state.s
                            val unscaledOutline = outline.a
                            // When the doubled stroke exceeds c() of the size, this branch skips
                            // the layer work and wraps the outline and brush in o0_2.
                            if (forceOverSizeFilling) {
                                drawResult = receiver2.d(
                                    androidx.compose.animation.core.o0_2(3, outline, remainingBrush)
                                )
                            } else {
                                val colorFilter: androidx.compose.ui.graphics.q_2?
                                val bitmapConfig: Int
                                // Only a brush of type f1_2 gets a color filter, built from its a
                                // at alpha 1 with mode 5, and bitmap config 1. Any other brush
                                // uses config 0 and no filter.
                                if (remainingBrush is androidx.compose.ui.graphics.f1_2) {
                                    colorFilter = androidx.compose.ui.graphics.q_2(
                                        androidx.compose.ui.graphics.b0_2.b(remainingBrush.a, 1.0f),
                                        5
                                    )
                                    bitmapConfig = 1
                                } else {
                                    bitmapConfig = 0
                                    colorFilter = null
                                }
                                val rectangle = unscaledOutline.getBounds()
                                // state.q is created once and reused. The path, bitmap, canvas and
                                // draw scope below therefore persist in state between draws.
                                if (state.q == null) {
                                    state.q = h_2(0)
                                }
                                val pathCache = state.q!!
                                var internalOutline = pathCache.d
                                if (internalOutline == null) {
                                    internalOutline = androidx.compose.ui.graphics.n_2.a()
                                    pathCache.d = internalOutline
                                }
                                // The cached path is reset before it is rebuilt, so nothing from
                                // the previous draw remains in it.
                                internalOutline.reset()
                                Path.k(internalOutline, rectangle)
                                internalOutline.t(internalOutline, unscaledOutline, 0)
                                val localBitmap = Ref.ObjectRef<androidx.compose.ui.graphics.g_2>()
                                // The layer size packs the ceiling of the rectangle's width and
                                // height as ints. A left of 0.5 and a right of 10.2 give a width
                                // of 10.
                                val layerSize = (ceil(rectangle.c - rectangle.a).toInt().toLong() shl 32) or
                                    (ceil(rectangle.d - rectangle.b).toInt().toLong() and 0xffffffffL)

                                val bitmapCache = state.q!!
                                var bitmap = bitmapCache.a
                                var canvas = bitmapCache.b
                                val surfaceConfig = if (bitmap != null) {
                                    androidx.compose.ui.graphics.p0_2(bitmap.a())
                                } else {
                                    null
                                }
                                // A cached bitmap of config 0 fits any request; otherwise the config must match.
                                val configMatches = if (surfaceConfig == null || surfaceConfig.a != 0) {
                                    val surfaceConfig2 = if (bitmap != null) {
                                        androidx.compose.ui.graphics.p0_2(bitmap.a())
                                    } else {
                                        null
                                    }
                                    surfaceConfig2 != null && bitmapConfig == surfaceConfig2.a
                                } else {
                                    true
                                }
                                // The cached bitmap is reallocated when it is missing or has no
                                // canvas, when the layer size is wider or taller than the bitmap,
                                // or when its config does not fit. Otherwise the same bitmap is
                                // reused.
                                if (bitmap == null || canvas == null ||
                                    (layerSize shr 32).toInt() > bitmap.a.width ||
                                    (layerSize and 0xffffffffL).toInt() > bitmap.a.height ||
                                    !configMatches
                                ) {
                                    // A new bitmap always gets a new canvas, and both are stored
                                    // back into the cache together.
                                    bitmap = androidx.compose.ui.graphics.p_2.a(
                                        (layerSize shr 32).toInt(),
                                        (layerSize and 0xffffffffL).toInt(),
                                        bitmapConfig
                                    )
                                    bitmapCache.a = bitmap
                                    canvas = androidx.compose.ui.graphics.y_2.a(bitmap)
                                    bitmapCache.b = canvas
                                }
                                var canvasDrawScope = bitmapCache.c
                                if (canvasDrawScope == null) {
                                    canvasDrawScope = g2.a_2()
                                    bitmapCache.c = canvasDrawScope
                                }
                                val drawContext = canvasDrawScope.b
                                val drawparams = canvasDrawScope.a
                                val size = androidx.compose.animation.core.k_2.D(layerSize)
                                val layoutDirection = receiver2.a.getLayoutDirection()
                                // The four draw parameters are saved here, pointed at this layer,
                                // and restored after drawing. Without the restore, the shared
                                // scope would keep this canvas and size.
                                val density8 = drawparams.a
                                val layoutDirection22 = drawparams.b
                                val parent22 = drawparams.c
                                val size2 = drawparams.d
                                drawparams.a = receiver2
                                drawparams.b = layoutDirection
                                drawparams.c = canvas
                                drawparams.d = size
                                // j() here is paired with f() after drawing, and the translate
                                // inside is undone before f() is called.
                                canvas.j()
                                g2.d_2.b0(
                                    canvasDrawScope,
                                    androidx.compose.ui.graphics.b0_2.b,
                                    0L,
                                    size,
                                    0.0f,
                                    null,
                                    58
                                )
                                // Translating by the negative rectangle origin maps its top-left
                                // corner to 0, 0 in the layer. The finally block undoes this even
                                // if drawing throws.
                                val translateX = -rectangle.a
                                val translateY = -rectangle.b
                                drawContext.a.h(translateX, translateY)
                                try {
                                    g2.d_2.f1(
                                        canvasDrawScope,
                                        outline.a,
                                        remainingBrush,
                                        0.0f,
                                        g2.h_2(0, 0, strokeWidth, 0.0f, 30),
                                        52
                                    )
                                    // The scale factors are (w + 1) / w and (h + 1) / h. A width
                                    // of 10 gives 1.1.
                                    val width = java.lang.Float.intBitsToFloat(
                                        (canvasDrawScope.b() shr 32).toInt()
                                    ) + 1
                                    val sx = width / java.lang.Float.intBitsToFloat(
                                        (canvasDrawScope.b() shr 32).toInt()
                                    )
                                    val height = java.lang.Float.intBitsToFloat(
                                        (canvasDrawScope.b() and 0xffffffffL).toInt()
                                    ) + 1
                                    val sy = height / java.lang.Float.intBitsToFloat(
                                        (canvasDrawScope.b() and 0xffffffffL).toInt()
                                    )
                                    // The scale is applied around the t1() pivot. The nested
                                    // finally calls f() and restores drawContext.h with the saved
                                    // value, in that order.
                                    val pivot = canvasDrawScope.t1()
                                    val uses2 = drawContext.d()
                                    drawContext.a().j()
                                    try {
                                        drawContext.a.e(sx, sy, pivot)
                                        g2.d_2.f1(
                                            canvasDrawScope,
                                            internalOutline,
                                            remainingBrush,
                                            0.0f,
                                            null,
                                            28
                                        )
                                    } finally {
                                        drawContext.a().f()
                                        drawContext.h(uses2)
                                    }
                                } finally {
                                    drawContext.a.h(-translateX, -translateY)
                                }
                                canvas.f()
                                drawparams.a = density8
                                drawparams.b = layoutDirection22
                                drawparams.c = parent22
                                drawparams.d = size2
                                // The bitmap is put into an ObjectRef, so n_2 receives a holder
                                // rather than the bitmap itself.
                                bitmap.b()
                                localBitmap.element = bitmap
                                drawResult = receiver2.d(
                                    n_2(
                                        rectangle,
                                        localBitmap,
                                        layerSize,
                                        colorFilter
                                    )
                                )
                            }
                        }
                        is androidx.compose.ui.graphics.u0_2.c_2 -> {
                            val remainingBrush = state.s
                            val unscaledOutSet = outline.a
                            // When h_2.b accepts the rounded rectangle, no path is built. l_2
                            // draws using the top-left radius e, the offsets and a stroke style.
                            if (f2.h_2.b(unscaledOutSet)) {
                                val cornerRadius = unscaledOutSet.e
                                val stroke = g2.h_2(0, 0, maxOuterStroke, 0.0f, 30)
                                drawResult = receiver2.d(
                                    l_2(
                                        forceOverSizeFilling,
                                        remainingBrush,
                                        cornerRadius,
                                        outerOffset,
                                        maxOuterStroke,
                                        topLeft,
                                        outerSize,
                                        stroke
                                    )
                                )
                            } else {
                                // This shares the same cached path slot in state.q with the first
                                // branch and resets it in the same way.
                                if (state.q == null) {
                                    state.q = h_2(0)
                                }
                                val pathCache = state.q!!
                                var diffPath = pathCache.d
                                if (diffPath == null) {
                                    diffPath = androidx.compose.ui.graphics.n_2.a()
                                    pathCache.d = diffPath
                                }
                                diffPath.reset()
                                Path.b(diffPath, unscaledOutSet)
                                // When the stroke does not force filling, a second path inset by
                                // the stroke is built and combined with diffPath through t with op
                                // 0. Otherwise diffPath keeps only the outer shape.
                                if (!forceOverSizeFilling) {
                                    val outerTryPath = androidx.compose.ui.graphics.n_2.a()
                                    // The inner width and height subtract the stroke once from
                                    // each dimension, while the rectangle starts at stroke,
                                    // stroke.
                                    val width = unscaledOutSet.b() - maxOuterStroke
                                    val height = unscaledOutSet.a() - maxOuterStroke
                                    // Each corner radius goes through j_2.a with the stroke.
                                    val topLeftRadius = j_2.a(unscaledOutSet.e, maxOuterStroke)
                                    val topRightRadius = j_2.a(unscaledOutSet.f, maxOuterStroke)
                                    val bottomRightRadius = j_2.a(unscaledOutSet.h, maxOuterStroke)
                                    val bottomLeftRadius = j_2.a(unscaledOutSet.g, maxOuterStroke)
                                    Path.b(
                                        outerTryPath,
                                        f2.g_2(
                                            maxOuterStroke,
                                            maxOuterStroke,
                                            width,
                                            height,
                                            topLeftRadius,
                                            topRightRadius,
                                            bottomLeftRadius,
                                            bottomRightRadius
                                        )
                                    )
                                    diffPath.t(diffPath, outerTryPath, 0)
                                }
                                drawResult = receiver2.d(m_2(0, diffPath, remainingBrush))
                            }
                        }
                        is androidx.compose.ui.graphics.u0_2.b_2 -> {
                            val remainingBrush = state.s
                            // In the forced case, drawing starts at offset 0 over the full size
                            // with style g_2.a. Otherwise it uses the inset topLeft and outerSize
                            // with a stroke style.
                            val outerOffset3 = if (forceOverSizeFilling) 0L else topLeft
                            val outerSize3 = if (forceOverSizeFilling) receiver2.a.b() else outerSize
                            val drawStyle: g2.e_2 = if (forceOverSizeFilling) {
                                g2.g_2.a
                            } else {
                                g2.h_2(0, 0, maxOuterStroke, 0.0f, 30)
                            }
                            drawResult = receiver2.d(
                                i_2(
                                    remainingBrush,
                                    outerOffset3,
                                    outerSize3,
                                    drawStyle
                                )
                            )
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                } else {
                    // This is used when the scaled width is negative or c() of the size is not
                    // positive.
                    drawResult = receiver2.d(androidx.compose.animation.core.s1_2(3))
                }
                return drawResult
            }
            else -> {
                // The final branch builds a text layout result from node.W1(), appends it to the
                // received list when one is built, and reports whether it did.
                val node = capture as q1.r_2
                val results = receiver as MutableList<t2.y_2>
                val layoutCache = node.W1()
                val style = t2.b0_2.e(
                    node.p,
                    androidx.compose.ui.graphics.b0_2.g,
                    0L,
                    null,
                    0L,
                    0,
                    0L,
                    16777214
                )
                val layoutDirection = layoutCache.o
                var layoutResult: t2.y_2? = null
                // A result is built only when o, i, j and n of the layout cache are all non-null.
                // Otherwise nothing is added.
                if (layoutDirection != null) {
                    val density = layoutCache.i
                    if (density != null) {
                        val text = androidx.compose.ui.text.b_2(layoutCache.a)
                        if (layoutCache.j != null && layoutCache.n != null) {
                            val constraints = layoutCache.p and 0x1fffffffcL.inv()
                            val placeholders = emptyList<Nothing>()
                            val fontFamilyResolver = layoutCache.c
                            layoutResult = t2.y_2(
                                androidx.compose.ui.text.p_2(
                                    text,
                                    style,
                                    placeholders,
                                    layoutCache.f,
                                    layoutCache.e,
                                    layoutCache.d,
                                    density,
                                    layoutDirection,
                                    fontFamilyResolver,
                                    constraints
                                ),
                                androidx.compose.ui.text.g_2(
                                    androidx.compose.ui.text.h_2(text, style, placeholders, density, fontFamilyResolver),
                                    constraints,
                                    layoutCache.f,
                                    layoutCache.d
                                ),
                                layoutCache.l
                            )
                        }
                    }
                }
                if (layoutResult != null) {
                    results.add(layoutResult)
                }
                // The return value is true exactly when an element was appended.
                return layoutResult != null
            }
        }
    }
}
