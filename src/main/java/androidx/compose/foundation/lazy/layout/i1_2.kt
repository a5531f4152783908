/*
 * Implements many no-argument function objects in one class: the Int a picks a branch, and b and c
 * are cast to what that branch needs. Branches build objects such as an h1_2, stop-action data or
 * a serial descriptor. Others refresh annotated text from a link scope, report analytics before a
 * callback, open a database limited to queries, or forward both captures to library helpers. A
 * mismatched capture type makes a cast throw.
 */
package androidx.compose.foundation.lazy.layout

import android.net.Uri
import android.os.Bundle

import androidx.compose.foundation.text.TextLinkScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import com.braze.Braze
import com.braze.configuration.CachedConfigurationProvider
import com.braze.models.push.BrazeNotificationPayload
import com.braze.ui.actions.brazeactions.BrazeActionParser
import com.braze.ui.actions.brazeactions.steps.StepData
import com.cytadex.app.actions.tripOnMap.StopActionsData
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.feature.tripplan.model.TripPlanItem
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesAction
import com.cytadex.feature.tripplan.preferences.TripPlanPreferencesBarWidgetKt
import com.cytadex.transit.TransitStop

import io.ktor.http.Url

class i1_2(
    @JvmField val a: Int,
    @JvmField val b: Any?,
    @JvmField val c: Any?
) : () -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // The value of a selects which lambda body runs; b and c are its captured values.
        return when (a) {
            // b becomes the parent registry used by the save check, and c becomes the delegate
            // whose e() renders content.
            0 -> h1_2(b as d2.h_2?, kotlin.collections.j0_2.d(), c as d2.g_2)
            1 -> {
                val scope = b as TextLinkScope?
                var text = c as androidx.compose.ui.text.b_2?
                if (scope != null) {
                    val updaters: SnapshotStateList<(androidx.compose.foundation.text.m1_2) -> Unit> = scope.c
                    val updated: androidx.compose.ui.text.b_2?
                    if (updaters.isEmpty()) {
                        updated = scope.b
                    } else {
                        val builder = androidx.compose.foundation.text.m1_2(scope.b)
                        val size = updaters.size
                        for (i in 0 until size) {
                            updaters[i].invoke(builder)
                        }
                        updated = builder.b
                    }
                    scope.b = updated
                    if (updated != null) {
                        text = updated
                    }
                }
                text
            }
            2 -> {
                val offset = androidx.compose.runtime.k_2.t(
                    (b as androidx.compose.foundation.text.contextmenu.provider.f_2)
                        .y1((c as Function0<*>).invoke() as androidx.compose.ui.layout.q_2)
                )
                e3.k_2(offset)
            }
            3 -> {
                val composer = b as androidx.compose.runtime.o_2
                val state = c as androidx.compose.runtime.h1_2
                composer.g0(state.a, state.g, state.b)
                Unit
            }
            4 -> {
                val set = b as androidx.collection.f0_2<*>
                val target = c as androidx.compose.runtime.h0_2
                // Calls t on the target once for each element, in the set's iteration order.
                set.forEach { element -> target.t(element) }
                Unit
            }
            5 -> {
                val database = (b as androidx.room.e_2.a_2).a(c as String)
                f6.a_2.a(database, "PRAGMA query_only = 1")
                database
            }
            6 -> {
                val key = b as String
                CachedConfigurationProvider.f(c, key)
            }
            7 -> com.braze.triggers.managers.b_2.a(b as Uri, c as String)
            8 -> Url.f(b as ArrayList<String>, c as Url)
            9 -> {
                val serializer = b as ch0.h0_2
                val serialName = c as String
                // Uses the serializer's descriptor b when present. Otherwise it builds a ch0.g0_2
                // named serialName with one slot per value, adding each value's name with false in
                // array order.
                var descriptor: ch0.w1_2? = serializer.b
                if (descriptor == null) {
                    val values = serializer.a
                    val enumDescriptor = ch0.g0_2(serialName, values.size)
                    for (value in values) {
                        enumDescriptor.b(value.name, false)
                    }
                    descriptor = enumDescriptor
                }
                descriptor
            }
            10 -> StopActionsData(b as TransitStop, c as ArrayList<*>)
            11 -> {
                val reporter = b as cv.a_2
                val onAction = c as (Any?) -> Any?
                TripPlanPreferencesBarWidgetKt.reportClickEvent(reporter, "trip_plan_route_clicked")
                onAction.invoke(TripPlanPreferencesAction.RouteClick)
                Unit
            }
            12 -> {
                val reporter = b as cv.a_2
                val showDialog = c as androidx.compose.runtime.m1_2<Boolean>
                // Builds a BUTTON_CLICK event with TYPE set to the click name and hands it to
                // reporter.a. Only then does it set the state to true.
                val builder = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                builder.addAttribute(AnalyticsAttributeKey.TYPE, "trip_plan_max_walking_time_clicked")
                reporter.a(builder.build())
                showDialog.setValue(true)
                Unit
            }
            13 -> BrazeActionParser.c(b as BrazeActionParser.ActionType, c as StepData)
            14 -> {
                (b as (Any?) -> Any?).invoke((c as TripPlanItem.FlexTimeBannerResultItem).action)
                Unit
            }
            15 -> {
                val key = b as String
                BrazeNotificationPayload.Companion.g(c as Bundle, key)
            }
            16 -> com.braze.requests.d_2.b(b as com.braze.requests.d_2, c as List<*>)
            17 -> {
                val serialName = b as String
                val serializer = c as yg0.h_2
                // Creates a descriptor named serialName with kind ah0.d_2.b_2.a, an empty ah0.f_2
                // array, and an l_2 builder around the serializer.
                ah0.l_2.c(serialName, ah0.d_2.b_2.a, arrayOf<ah0.f_2>(), androidx.compose.foundation.gestures.l_2(serializer, 18))
            }
            else -> Braze.T0(b as Braze, c as String)
        }
    }
}
