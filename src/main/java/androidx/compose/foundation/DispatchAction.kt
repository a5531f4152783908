/*
 * Wraps fifteen different deferred actions behind one function type: the constructor stores a kind
 * code, a target and an argument, and invoke picks the branch for that code. Each branch casts
 * target and argument to the exact types it expects, so the caller must pair each kind with
 * matching objects or invoke throws ClassCastException. Most branches forward to a single call,
 * either storing a result or returning it. Kind 5 turns a time value into a list of path nodes
 * blended between keyframes, and kind 7 builds a map from alternative names to element indexes,
 * rejecting duplicates.
 */
package androidx.compose.foundation

import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.compose.animation.core.RepeatMode
import androidx.compose.runtime.n3_2
import androidx.compose.ui.graphics.vector.e_2
import androidx.compose.ui.node.a0_2
import androidx.window.layout.WindowInfoTrackerImpl

import androidx.constraintlayout.compose.k_2
import androidx.fragment.app.p_2

import animation.KeyframeTrack
import animation.PathKeyframeAnimation

import app.analytics4.AnalyticsEventLogger
import app.marketing.MarketingEvent

import com.braze.Braze
import com.braze.enums.Channel
import com.braze.events.InAppMessageEvent
import com.braze.models.push.BrazeNotificationPayload
import com.braze.storage.t_2
import com.braze.ui.actions.UriAction
import com.braze.ui.actions.brazeactions.BrazeActionParser

import com.zalririx.sdk.internal.oidc.d_2

import com.cytadex.domain.dordenex.TransitLineGroupDordeNexDigest
import com.cytadex.feature.tripplan.model.TripPlanResultItem

import androidx.datastore.preferences.core.c_2

import ah0.f_2
import ah0.m_2
import app.collections2.a_2
import app.collections2.v_2
import kotlinx.serialization.json.internal.JsonException
import kotlinx.serialization.json.internal.b0_2

/**
 * Holds only the three constructor values, so one instance can be invoked repeatedly; each call
 * works with whatever state the referenced objects have at that moment.
 */
class DispatchAction(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : () -> Any? {
    /**
     * Codes 0 through 13 each select their own branch; any other value, including a negative one,
     * falls to the last branch, which expects an Intent and a Braze instance. Side-effect branches
     * return Unit, and the rest return what their call or computation yields.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> run {
            val target = target as g_2
            val argument = argument as a0_2
            // Stores in target.u the result of target.p.a, given argument.a.b(), the argument's
            // layout direction and the argument itself, so later readers of target.u see the new
            // value.
            target.u =
                target.p.a(
                    argument.a.b(),
                    argument.layoutDirection,
                    argument,
                )
            Unit
        }
        1 -> run {
            val target = target as WindowInfoTrackerImpl
            val argument = argument as p_2
            // Hands the argument to target.b.b and returns Unit.
            target.b.b(argument)
            Unit
        }
        2 -> run {
            val target = target as d_2
            // Returns whatever d_2.b yields for the target and the string argument; a non-String
            // argument throws before the call.
            d_2.b(
                target,
                argument as String,
            )
        }
        3 -> run {
            // Calls the stored callback with the digest argument, discards its result and returns
            // Unit.
            val target = target as Function1<TransitLineGroupDordeNexDigest, Unit>
            target(
                argument as TransitLineGroupDordeNexDigest,
            )
            Unit
        }
        4 -> run {
            val target = target as Uri
            // Returns the result of UriAction.g for the Uri target and the Bundle argument.
            UriAction.g(
                target,
                argument as Bundle,
            )
        }
        5 -> run {
            val target = target as KeyframeTrack
            // The argument is a state holder whose value must be a Number; it is read once as the
            // current time, in the same units as segment start and duration.
            val time = ((argument as n3_2<*>).value as Number).toFloat()
            // An empty segment list makes the fallback first() below throw NoSuchElementException.
            val segments = target.segments
            // The last segment that started at or before the current time, else the first one
            val segment = segments.lastOrNull { it.start <= time } ?: segments.first()
            // Progress is measured in segment durations: a segment starting at 1.0 with duration
            // 0.5 gives progress 1.6 at time 1.8.
            var progress = (time - segment.start) / segment.duration
            // Only repeating segments are wrapped back into range; with repeatCount 0 the progress
            // is used as computed.
            if (segment.repeatCount != 0) {
                var iteration = 0
                // Strips whole cycles and counts them; 1.6 becomes 0.6 after one iteration. The
                // loop stops at exactly 1.0, so 3.0 ends as 1.0 after two iterations rather than
                // 0.0.
                while (progress > 1.0f) {
                    progress -= 1.0f
                    iteration++
                }
                // Reversed repeats play every odd iteration backwards
                if (segment.repeatMode == RepeatMode.Reverse && iteration % 2 != 0) {
                    // Continuing the example, iteration 1 mirrors 0.6 to 0.4, while an even count
                    // such as 2 leaves progress unchanged.
                    progress = 1.0f - progress
                }
            }
            // The cast requires a PathKeyframeAnimation, and the search below relies on its
            // keyframes being ordered by ascending fraction.
            val keyframes = (segment.animation as PathKeyframeAnimation).keyframes
            // Picks the keyframe pair around progress: with fractions 0, 0.5 and 1 and progress
            // 0.4, the first fraction at or above it has index 1, so startIndex is 0. Progress
            // past every fraction uses the last index, giving the final pair, and progress 0
            // yields -1, which is coerced to 0.
            val startIndex = (keyframes.indexOfFirst { it.fraction >= progress }
                .let { if (it < 0) keyframes.lastIndex else it } - 1).coerceAtLeast(0)
            val endIndex = startIndex + 1
            // The easing comes from the end keyframe of the pair, so each keyframe's easing shapes
            // the stretch leading into it.
            val easing = keyframes[endIndex].easing
            // Position inside the pair, clamped to 0..1: progress 0.4 between fractions 0 and 0.5
            // gives 0.8.
            val fraction = ((progress - keyframes[startIndex].fraction) /
                (keyframes[endIndex].fraction - keyframes[startIndex].fraction)).coerceIn(0.0f, 1.0f)
            // The eased value t is what every coordinate below is blended with.
            val t = easing.a(fraction)
            val startNodes = keyframes[startIndex].pathNodes as List<*>
            val endNodes = keyframes[endIndex].pathNodes as List<*>
            // Extra nodes in the longer path are dropped, so the result has as many nodes as the
            // shorter keyframe path.
            val count = minOf(startNodes.size, endNodes.size)
            val nodes = ArrayList<e_2>(count)
            for (i in 0 until count) {
                val start = startNodes[i] as e_2
                val end = endNodes[i] as e_2
                // Interpolates every coordinate between two path nodes of the same type
                val node = when (start) {
                    is e_2.n_2 -> {
                        if (end !is e_2.n_2) {
                            // Nodes at the same position must share a type; a mismatch aborts the
                            // whole evaluation with IllegalArgumentException and no list is
                            // returned.
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        // Each coordinate is rebuilt with k_2.z from its start value, its end
                        // value and t, and the new node keeps the type of the start node.
                        e_2.n_2(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.f_2 -> {
                        if (end !is e_2.f_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.f_2(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.m_2 -> {
                        if (end !is e_2.m_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.m_2(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.e_3 -> {
                        if (end !is e_2.e_3) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.e_3(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.l_2 -> {
                        if (end !is e_2.l_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        // Single-value node types blend only their one coordinate.
                        e_2.l_2(k_2.z(start.c, end.c, t))
                    }
                    is e_2.d_2 -> {
                        if (end !is e_2.d_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.d_2(k_2.z(start.c, end.c, t))
                    }
                    is e_2.r_2 -> {
                        if (end !is e_2.r_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.r_2(k_2.z(start.c, end.c, t))
                    }
                    is e_2.s_2 -> {
                        if (end !is e_2.s_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.s_2(k_2.z(start.c, end.c, t))
                    }
                    is e_2.k_2 -> {
                        if (end !is e_2.k_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        // Six-value node types blend all six coordinates, each paired with the
                        // same field of the end node.
                        e_2.k_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                            k_2.z(start.g, end.g, t),
                            k_2.z(start.h, end.h, t),
                        )
                    }
                    is e_2.c_2 -> {
                        if (end !is e_2.c_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.c_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                            k_2.z(start.g, end.g, t),
                            k_2.z(start.h, end.h, t),
                        )
                    }
                    is e_2.p_2 -> {
                        if (end !is e_2.p_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.p_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                        )
                    }
                    is e_2.h_2 -> {
                        if (end !is e_2.h_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.h_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                        )
                    }
                    is e_2.o_2 -> {
                        if (end !is e_2.o_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.o_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                        )
                    }
                    is e_2.g_2 -> {
                        if (end !is e_2.g_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.g_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            k_2.z(start.f, end.f, t),
                        )
                    }
                    is e_2.q_2 -> {
                        if (end !is e_2.q_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.q_2(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.i_2 -> {
                        if (end !is e_2.i_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        e_2.i_2(k_2.z(start.c, end.c, t), k_2.z(start.d, end.d, t))
                    }
                    is e_2.j_2 -> {
                        if (end !is e_2.j_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        // The two flags are taken from the start node
                        e_2.j_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            start.f,
                            start.g,
                            k_2.z(start.h, end.h, t),
                            k_2.z(start.i, end.i, t),
                        )
                    }
                    is e_2.a_2 -> {
                        if (end !is e_2.a_2) {
                            throw IllegalArgumentException("start and stop path nodes have different types")
                        }
                        // The two flags are taken from the start node
                        e_2.a_2(
                            k_2.z(start.c, end.c, t),
                            k_2.z(start.d, end.d, t),
                            k_2.z(start.e, end.e, t),
                            start.f,
                            start.g,
                            k_2.z(start.h, end.h, t),
                            k_2.z(start.i, end.i, t),
                        )
                    }
                    // This node type carries no coordinates, so the same shared instance is reused
                    // at every step.
                    e_2.b_2 -> e_2.b_2
                }
                // Nodes are appended in source order, so each index in the result matches the same
                // index in both keyframe paths.
                nodes.add(node)
            }
            // A fresh list is built and returned on every call; nothing is cached.
            nodes
        }
        6 -> run {
            val target = target as Channel
            val argument = argument as Uri
            // Returns the result of BrazeActionParser.j for the channel and the Uri.
            BrazeActionParser.j(target, argument)
        }
        7 -> run {
            val target = target as f_2
            val argument = argument as a_2
            // LinkedHashMap keeps names in the order they are first met, element by element.
            val builder: MutableMap<String, Int> = LinkedHashMap()
            val configuration = argument.a
            // Called with the target and the argument before the scan; any result it returns is
            // discarded.
            b0_2.d(target, argument)
            // Visits each element index from 0 up to the count that target.h() returns.
            for (index in 0 until target.h()) {
                // Only the first entry of type v_2 in target.j(index) supplies names; elements
                // without one are skipped, and any later v_2 entries are ignored.
                val namesSet = target.j(index).mapNotNull { it as? v_2 }.firstOrNull()?.names ?: continue
                for (name in namesSet) {
                    // The label used in the error message is 'enum value' when target.e() equals
                    // m_2.b_2 and 'property' otherwise.
                    val entityType = if (target.e() == m_2.b_2) "enum value" else "property"
                    // A name already claimed by an earlier element throws JsonException naming
                    // both elements and the target, so the map never holds the same name twice.
                    if (builder.containsKey(name))
                        throw JsonException(
                            "The suggested name '$name' for $entityType ${target.i(
                                index
                            )}" +
                                    " is already one of the names for $entityType " +
                                    target.i(
                                        builder.getValue(
                                            name
                                        )
                                    ) + " in $target"
                        )
                    // Example: if element 0 lists 'a' and element 2 lists 'b', the map is a to 0
                    // and b to 2; element 2 listing 'a' would throw instead.
                    builder[name] = index
                }
            }
            // When no names are found, the shared empty map is returned in place of the empty
            // builder.
            if (builder.isEmpty()) emptyMap() else builder
        }
        8 -> run {
            // Passes only the actionData of the itinerary item to the callback and returns Unit;
            // any other item type throws ClassCastException.
            val target = target as Function1<Any?, Unit>
            target(
                (argument as TripPlanResultItem.Content.ItineraryCompatResultItem).actionData,
            )
            Unit
        }
        9 -> run {
            val target = target as String
            // The Bundle argument is passed first and the string target second.
            BrazeNotificationPayload.Companion.c(
                argument as Bundle,
                target,
            )
        }
        10 -> run {
            val target = target as AnalyticsEventLogger
            // Logs the marketing event through the target logger and returns Unit.
            target.logEvent(
                argument as MarketingEvent,
            )
            Unit
        }
        11 -> run {
            val target = target as c_2.a_2<Any?>
            // The argument is passed without a cast, so any value, including null, reaches t_2.a.
            t_2.a(
                target,
                argument,
            )
        }
        12 -> run {
            val target = target as Braze
            val argument = argument as String
            // Returns what Braze.o yields for the instance and the string.
            Braze.o(
                target,
                argument,
            )
        }
        13 -> run {
            val target = target as Braze
            val argument = argument as InAppMessageEvent
            // Returns what Braze.d0 yields for the instance and the event.
            Braze.d0(
                target,
                argument,
            )
        }
        else -> run {
            // Here the Intent is the target and the Braze instance the argument, the reverse of
            // kinds 12 and 13, and they reach Braze.n0 in that order.
            val target = target as Intent
            val argument = argument as Braze
            Braze.n0(
                target,
                argument,
            )
        }
    }
}
