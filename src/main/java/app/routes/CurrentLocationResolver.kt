/*
 * Replaces each CURRENT-type location in a trip planner route with a geocoded one, and works as a
 * Task continuation. then runs resolveCurrentLocation on the origin, the destination and each
 * CURRENT intermediate location. Every such call blocks on a task that resolves on the IO executor
 * and post-processes on the COMPUTATION executor. Because Tasks.await throws on the main thread,
 * the continuation must run on a background executor.
 */
package app.routes

import android.content.Context
import app.core.MetroContext
import geocoding.ResolveLocationContinuation
import geocoding.ResolveLocationTask
import geocoding.ResolvedLocationResult
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerRoute
import com.cytadex.tripplanner.TripPlannerRouteSequence
import com.cytadex.tripplanner.TripPlannerRouteSequenceStep
import com.passportparking.mobile.transit.jta.R
import java.util.concurrent.ExecutionException

class CurrentLocationResolver(val context: Context) : Continuation<TripPlannerRoute, TripPlannerRoute?> {

    @Throws(InterruptedException::class, ExecutionException::class)
    fun resolveCurrentLocation(location: LocationDescriptor): LocationDescriptor {
        // Locations that are not CURRENT come back as the same instance, with no lookup.
        if (location.type == LocationDescriptor.LocationType.CURRENT) {
            val descriptor = LocationDescriptor.fromCoordinates(location.coordinates)
            val context = this.context
            // The lookup starts from a descriptor built only from the location's coordinates;
            // ResolveLocationContinuation maps the raw result on the COMPUTATION executor.
            val task = Tasks.call(CytadexExecutors.IO, ResolveLocationTask(context, MetroContext.get(context), descriptor, true))
                .continueWith(CytadexExecutors.COMPUTATION, ResolveLocationContinuation())
            // Blocks until the task finishes; a failed lookup surfaces as ExecutionException and
            // an interrupt as InterruptedException.
            val resultLocation = (Tasks.await(task) as ResolvedLocationResult).resolvedLocation
            if (resultLocation == null) {
                // When nothing resolves, the caller's descriptor is changed in place to carry the
                // tapped-location title and then returned.
                location.title = context.getString(R.string.map_tapped_location)
            }
            return resultLocation ?: location
        } else {
            return location
        }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    override fun then(task: Task<TripPlannerRoute>): TripPlannerRoute? {
        // A null task result yields a null route, and nothing is resolved.
        val route = task.result ?: return null
        val departure = resolveCurrentLocation(route.origin)
        val destination = resolveCurrentLocation(route.destination)
        val sequence = route.intermediateRoute
        // Only intermediate locations of CURRENT type are rebuilt, keeping their step type; all
        // other steps keep their instances and their order.
        val resolvedSteps = sequence.steps.map { step ->
            if (step is TripPlannerIntermediateLocation && step.location.type == LocationDescriptor.LocationType.CURRENT) {
                TripPlannerIntermediateLocation(resolveCurrentLocation(step.location), step.type) as TripPlannerRouteSequenceStep
            } else {
                step
            }
        }
        // The new route keeps the original id; endpoints that were not CURRENT are the same
        // objects as before.
        return TripPlannerRoute(route.id, departure, destination, TripPlannerRouteSequence(resolvedSteps))
    }
}
