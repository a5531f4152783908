package planner

import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerIntermediateLocationType

/**
 * Picks the steps of a route sequence that are locations the user set explicitly.
 */
object RouteLegSelector : (Any?) -> Boolean {

    override fun invoke(step: Any?): Boolean =
        step is TripPlannerIntermediateLocation && step.type == TripPlannerIntermediateLocationType.EXPLICIT
}
