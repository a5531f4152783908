/*
 * Runs one of nine unrelated lambda bodies, picked by the integer a, with b and c holding the
 * captured values and arg the call's argument. Each branch casts b, c and arg to the types it
 * needs, so a mismatched pairing fails with ClassCastException. The bodies are independent: they
 * link transitions, overlay drawing, react to lifecycle resumes, test stop distance, forward
 * trip-plan events, resolve fonts and insert rows.
 */
package androidx.compose.animation.core

import android.content.Context
import android.graphics.Typeface
import android.view.accessibility.AccessibilityManager
import androidx.compose.runtime.h3_2
import androidx.lifecycle.Lifecycle
import com.braze.BrazeUser
import com.braze.ui.actions.brazeactions.steps.AddToCustomAttributeArrayStep
import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.model.TripPlanTime
import com.cytadex.feature.tripplan.preferences.TripPlanPreferenceAction
import com.cytadex.transit.TransitStop
import database.DatabaseConnection
import drawing.DrawCalls
import drawing.DrawTarget
import font.DefaultFontSource
import font.FontRequest
import font.FontResolver
import font.FontResult
import font.LoadedFontSource
import font.NamedFontSource
import font.UnsupportedFontSource
import com.cytadex.util.DistanceUtils
import app.transit.patterns.TransitPatternRoomDao
import feature.tripplan.action.TripPlanContentAction

/**
 * Values 0 to 7 pick a branch; any other value of a runs the database insert branch.
 */
class q1_2(@JvmField val a: Int, @JvmField val b: Any?, @JvmField val c: Any?) : Function1<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (a) {
            0 -> {
                val transition = b as Transition<*>
                val child = c as Transition<*>
                // arg is only cast here; the returned x1_2 is built from the two transitions
                // alone.
                arg as androidx.compose.runtime.o0_2
                // child is added to transition.j before x1_2 is created from the pair.
                transition.j.add(child)
                return x1_2(transition, child)
            }
            1 -> {
                val state = b as androidx.compose.foundation.text.g1_2
                val brush = c as androidx.compose.ui.graphics.u_2
                val target = arg as DrawTarget
                // The original content is drawn first, so a fill drawn afterwards covers it.
                target.drawOriginal()
                // Either of the two state values being true is enough to fill the whole target
                // with brush.
                if ((state.s as h3_2<Any?>).value as Boolean || (state.t as h3_2<Any?>).value as Boolean) {
                    DrawCalls.fillRect(target, brush, 0L, 0L, 0.0F, null, 126)
                }
                return Unit
            }
            2 -> {
                val observer = b as androidx.compose.material3.internal.l0_2<*>
                val manager = c as AccessibilityManager
                // Only ON_RESUME calls h; any other event, or null, does nothing.
                if (arg as Lifecycle.Event? == Lifecycle.Event.ON_RESUME) {
                    observer.h(manager)
                }
                return Unit
            }
            3 -> {
                val context = b as Context
                val maxDistance = c as Int
                // The comparison is strict, so a stop exactly at maxDistance yields false.
                return DistanceUtils.distanceTo(context, (arg as TransitStop).location) < maxDistance
            }
            4 -> {
                val onEvent = b as Function1<TripPlanPreferenceAction, Unit>
                val onDone = c as Function0<Unit>
                val event = arg as TripPlanPreferenceAction
                // The event reaches onEvent before onDone runs.
                onEvent.invoke(event)
                onDone.invoke()
                return Unit
            }
            5 -> {
                val pendingType = b as androidx.compose.runtime.m1_2<Any?>
                val onAction = c as Function1<TripPlanContentAction, Unit>
                val time = arg as UtcTime?
                val type = pendingType.value as TripPlanTime.Type?
                if (type != null) {
                    val tripPlanTime = TripPlanTime(time, type, false)
                    onAction.invoke(TripPlanContentAction.TimeChanged(tripPlanTime))
                }
                // The pending type is cleared on both paths, so one selection sends at most one
                // TimeChanged.
                pendingType.value = null
                return Unit
            }
            6 -> return AddToCustomAttributeArrayStep.a(b as String?, c as String, arg as BrazeUser)
            7 -> {
                val resolver = b as FontResolver
                val request = c as FontRequest
                // arg is only cast; the loaded font does not depend on it.
                arg as Function1<*, *>
                val source = request.source
                var result: FontResult.Loaded? = null
                // An unsupported source fails at once, before the platform loader is read.
                if (source is UnsupportedFontSource) {
                    throw NullPointerException()
                }
                val loader = resolver.platform.typefaceLoader
                val style = request.style
                val weight = request.weight
                // The labeled block lets an unrecognised source type leave result null without
                // assigning a typeface.
                run load@{
                    val typeface: Typeface
                    // A null source and a DefaultFontSource both get the loader's default typeface
                    // for the requested weight and style.
                    if (source != null && source !is DefaultFontSource) {
                        if (source is NamedFontSource) {
                            typeface = loader.loadNamed(source, weight, style)
                        } else {
                            if (source !is LoadedFontSource) {
                                return@load
                            }
                            // An already loaded source reuses its typeface, and the requested
                            // weight and style play no part.
                            typeface = source.loaded.typeface
                        }
                    } else {
                        typeface = loader.loadDefault(weight, style)
                    }
                    result = FontResult.Loaded(typeface)
                }
                // Reached only for a source type none of the cases above handles.
                if (result == null) {
                    throw IllegalStateException("Could not load font")
                }
                return result
            }
            else -> {
                val dao = b as TransitPatternRoomDao
                val items = c as Collection<*>
                val connection = arg as DatabaseConnection
                // Items go to the DAO's insert adapter over the connection given as arg.
                dao.insertAdapter.insert(connection, items)
                return Unit
            }
        }
    }
}
