/*
 * Function object that picks its behaviour by kind. Kind 0 casts the argument to a
 * CorruptionException, records it and returns the delegate's replacement data. Any other kind
 * wraps a trip-plan item action as a content UI event for the delegate and returns Unit.
 */
package app.datastore

import androidx.datastore.core.CorruptionException
import feature.tripplan.action.TripPlanContentAction
import feature.tripplan.action.TripPlanItemAction
import crash.CrashReporter

class ForwardingHandler(val kind: Int, val delegate: (Any?) -> Any?) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? {
        return when (kind) {
            0 -> {
                val exception = item as CorruptionException
                // Recording comes before the delegate call, so the corruption is reported even if
                // producing new data throws.
                CrashReporter.getInstance().recordException(exception)
                delegate(exception)
            }
            else -> {
                delegate(TripPlanContentAction.ContentUiEvent(item as TripPlanItemAction))
                Unit
            }
        }
    }
}
