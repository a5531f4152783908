/*
 * Wraps a callback and adapts the argument by kind before passing it on.
 */
package androidx.compose.animation.core

import com.cytadex.feature.tripplan.model.TripPlanAction
import feature.tripplan.action.TripPlanItemAction

class i1_2(@JvmField val kind: Int, @JvmField val callback: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        when (kind) {
            // Only this kind returns the callback's result; the other kinds fall through and
            // return Unit.
            0 -> { val offsetMillis = p as Long; return callback(offsetMillis) }
            1 -> { val e = p as TripPlanAction.Item; val state = TripPlanItemAction.TripPlanItemClicked(e); callback(state) }
            else -> { val inspector = p as androidx.compose.ui.platform.i1_2; inspector.a.c(callback, "offset") }
        }
        return Unit
    }
}
