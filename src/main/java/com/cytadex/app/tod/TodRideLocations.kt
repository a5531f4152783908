/*
 * Builds lists of Play Services tasks that resolve the location descriptors of tod rides and
 * weekly shuttle subscriptions. Each descriptor goes through fetchLocationTask, which resolves it
 * on the IO executor and then post-processes the result on the computation executor. The two
 * collect functions only gather those tasks, so a caller can wait on them together.
 */
package com.cytadex.app.tod

import android.content.Context
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.app.tod.model.TodRide
import com.cytadex.app.tod.model.TodSubscription
import com.cytadex.app.tod.model.TodWeeklyShuttleSubscription
import com.cytadex.transit.LocationDescriptor
import geocoding.ResolveLocationContinuation
import geocoding.ResolveLocationTask
import app.core.MetroContext

/** A call to run for the list of rides -> Journey -> LocationDescriptor */
fun collectJourneyTasks(appContext: Context, metroContext: MetroContext, rides: List<TodRide>): ArrayList<Task<*>> {
    // Each ride adds four tasks, one for each journey point, in origin, pick-up, drop-off,
    // destination order. A null point still adds an already-completed task, so two rides always
    // give a list of eight.
    val tasks = ArrayList<Task<*>>(rides.size * 4)
    rides.forEach { ride ->
        val itinerary = ride.journey
        tasks += fetchLocationTask(appContext, metroContext, itinerary.origin)
        tasks += fetchLocationTask(appContext, metroContext, itinerary.pickupLocation)
        tasks += fetchLocationTask(appContext, metroContext, itinerary.dropOffLocation)
        tasks += fetchLocationTask(appContext, metroContext, itinerary.destination)
    }
    return tasks
}

/** A call to run for the list of weekly shuttle subscriptions -> journey info -> LocationDescriptor */
fun collectSubscriptionTasks(appContext: Context, metroContext: MetroContext, subscriptions: List<TodSubscription>): ArrayList<Task<*>> {
    val tasks = ArrayList<Task<*>>(subscriptions.size * 2)
    subscriptions.forEach {
        // Only weekly shuttle subscriptions add tasks, two each for origin and destination. Other
        // subscription kinds add none, so the list can be shorter than twice the input size.
        when(it) {
            is TodWeeklyShuttleSubscription -> {
                val data = it.shuttleInfo.journeyInfo
                tasks += fetchLocationTask(appContext, metroContext, data.origin)
                tasks += fetchLocationTask(appContext, metroContext, data.destination)
            }
        }
    }
    return tasks
}

/** Resolves the given LocationDescriptor on the IO executor, or a null result when there is none */
fun fetchLocationTask(
    appContext: Context,
    metroContext: MetroContext,
    descriptor: LocationDescriptor?
): Task<*> {
    return descriptor?.run {
        Tasks.call(
            CytadexExecutors.IO,
            ResolveLocationTask(appContext, metroContext, this, true)
        )
            .continueWith(CytadexExecutors.COMPUTATION, ResolveLocationContinuation())
            .addOnCompleteListener {
                // A failure is only logged here; the failed task is still returned and stays in
                // the caller's list.
                if (!it.isSuccessful) {
                    Log.w("TodRideLocations", "Failed to resolve location descriptor", it.exception)
                }
            }
    } ?: return Tasks.forResult(null)
}
