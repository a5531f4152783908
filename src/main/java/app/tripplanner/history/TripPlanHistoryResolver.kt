/*
 * Post-processes a task's list of trip-plan history items and returns a new list. For each item, a
 * journey endpoint or intermediate stop of the current-location type is looked up from its
 * coordinates, and a new item is built around the looked-up journey. then runs two visitors per
 * item: JourneyLocationResolver returns the resolved Journey, and JourneyItemUpdater copies the
 * item with it and writes location labels onto the itineraries' walk legs. Each lookup blocks the
 * calling thread for up to three seconds, and a timeout or failure keeps the unresolved
 * descriptor.
 */
package app.tripplanner.history

import android.content.Context
import app.collections3.CollectionFilters
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.cytadex.CytadexExecutors
import com.cytadex.app.history.model.HistoryItem
import com.cytadex.app.history.model.OfflineTripPlanHistoryItem
import com.cytadex.app.history.model.TripPlanHistoryItem
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.transit.Journey
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerIntermediateLocation
import com.cytadex.tripplanner.TripPlannerRouteSequence
import geocoding.ResolveLocationContinuation
import geocoding.ResolveLocationTask
import geocoding.ResolvedLocationResult
import app.core.MetroContext
import util.Preconditions
import java.util.Collections
import java.util.concurrent.TimeUnit

class TripPlanHistoryResolver(val context: Context) : Continuation<Any, Any> {

    init {
        Preconditions.checkNotNull(context, "context")
    }

    @Throws(Exception::class)
    override fun then(task: Task<Any>): Any {
        if (task.isSuccessful) {
            // The dependency's result is taken to be a list of HistoryItem. Another type throws
            // here, and that exception fails the task this continuation produces.
            val items = task.result as List<HistoryItem>
            val resolvedItems = ArrayList<HistoryItem>(items.size)
            val locationResolver = JourneyLocationResolver(context)
            for (item in items) {
                // The first visit yields the resolved Journey and the second builds the item copy
                // around it. Both casts rely on each visit method returning those types.
                val resolvedJourney = item.accept(locationResolver) as Journey
                val resolvedItem = item.accept(JourneyItemUpdater(resolvedJourney)) as HistoryItem
                resolvedItems.add(resolvedItem)
            }
            return resolvedItems
        }

        // A failed dependency is rethrown with its exception as the cause, so the continuation's
        // task fails too.
        throw RuntimeException("Dependency task failed!", task.exception)
    }

    class JourneyLocationResolver(val context: Context) : HistoryItem.Visitor {

        init {
            Preconditions.checkNotNull(context, "context")
        }

        override fun visitOfflineTripPlanHistoryItem(item: OfflineTripPlanHistoryItem): Any {
            return resolveJourney(item.journey)
        }

        fun resolveJourney(journey: Journey): Journey {
            val origin = resolveCurrentLocation(journey.origin)
            val destination = resolveCurrentLocation(journey.destination)

            // Without a route sequence, only origin and destination are resolved.
            val routeSequence = journey.sequence ?: return Journey(origin, destination, null)

            val isGeocodingNeeded = { step: TripPlannerIntermediateLocation ->
                LocationDescriptor.LocationType.CURRENT == step.location?.type
            }

            // Only intermediate stops of the current-location type are rebuilt, and they keep
            // their step type. Every other step is reused as it is, in the same order.
            val resolvedSteps = routeSequence.steps.map { s ->
                    if (s is TripPlannerIntermediateLocation && isGeocodingNeeded(s)) {
                        val location = resolveCurrentLocation(s.location)
                        TripPlannerIntermediateLocation(location, s.type)
                    } else {
                        s
                    }
                }

            val resolvedSequence = TripPlannerRouteSequence(resolvedSteps)

            return Journey(origin, destination, resolvedSequence)
        }

        fun resolveCurrentLocation(location: LocationDescriptor?): LocationDescriptor? {
            // Null and non-current descriptors need no lookup and are returned unchanged.
            if (location == null || LocationDescriptor.LocationType.CURRENT != location.type) return location

            val locationPoint = LocationDescriptor.fromLatLng(location.latLng)

            // The lookup runs on the IO executor and its result is mapped on the COMPUTATION
            // executor. This thread only waits for both.
            val task = Tasks.call(CytadexExecutors.IO, ResolveLocationTask(context, MetroContext.get(context), locationPoint, true))
                .continueWith(CytadexExecutors.COMPUTATION, ResolveLocationContinuation())

            try {
                // A status of 2 with a non-null resolvedLocation replaces the descriptor. Any
                // other result falls back to its originalLocation.
                val result = Tasks.await(task, 3L, TimeUnit.SECONDS) as ResolvedLocationResult
                if (result.status == 2) {
                    val resolvedDescriptor = result.resolvedLocation
                    if (resolvedDescriptor != null) {
                        return resolvedDescriptor
                    }
                }
                return result.originalLocation
            } catch (e: Exception) {
                // Keep the current location when it can't be resolved in time
            }
            // Reached only when the await throws, whether from the three-second timeout or from a
            // failed lookup.
            return location
        }

        override fun visitTripPlanHistoryItem(item: TripPlanHistoryItem): Any {
            return resolveJourney(item.journey)
        }
    }

    class JourneyItemUpdater(val journey: Journey) : HistoryItem.Visitor {

        init {
            Preconditions.checkNotNull(journey, "journey")
        }

        override fun visitOfflineTripPlanHistoryItem(item: OfflineTripPlanHistoryItem): Any {
            // The copy keeps the id, timestamp and options. also passes on the same itineraries
            // list that applyJourneyLocations has just edited in place.
            return OfflineTripPlanHistoryItem(
                item.id,
                item.timestamp,
                journey,
                item.options,
                item.itineraries.also { applyJourneyLocations(it, journey) })
        }

        override fun visitTripPlanHistoryItem(item: TripPlanHistoryItem): Any {
            return TripPlanHistoryItem(
                item.id,
                item.timestamp,
                journey,
                item.config,
                item.options,
                item.itineraries.also { applyJourneyLocations(it, journey) })
        }

        companion object {

            /**
             * Edits leg endpoints in place, so it changes the Itinerary objects it is given rather
             * than returning copies.
             */
            fun applyJourneyLocations(itineraries: List<Itinerary>, journey: Journey) {
                for (itinerary in itineraries) {
                    val firstLeg = itinerary.firstLeg()

                    // Leg type 1 is a walk leg
                    if (firstLeg.type == 1) {
                        val start = (firstLeg as WalkLeg).origin
                        val origin = journey.origin
                        start.title = origin.title
                        start.subtitle = origin.subtitle
                    }

                    val lastLeg = itinerary.lastLeg()

                    if (lastLeg.type == 1) {
                        val end = (lastLeg as WalkLeg).destination
                        val destination = journey.destination
                        end.title = destination.title
                        end.subtitle = destination.subtitle
                    }

                    // An itinerary gets no sequence labels when the journey has no sequence, and
                    // the loop moves on to the next one.
                    val sequenceSteps = journey.sequence?.locations ?: continue
                    // Walk legs in leg order, read through an unmodifiable view of itinerary.legs.
                    val walkLegs = CollectionFilters.filter(Collections.unmodifiableList(itinerary.legs)) { l -> l.type == 1 }
                    // Walk legs and sequence locations are paired by index, up to the shorter
                    // list. With legs walk, bus, walk, bus, walk and one sequence location, only
                    // the first walk leg's destination is relabelled. If that walk leg is also the
                    // last leg, this overwrites the destination labels set just above.
                    for (i in 0 until Math.min(walkLegs.size, sequenceSteps.size)) {
                        val walkLeg = walkLegs[i] as WalkLeg
                        val sequenceStep = sequenceSteps[i]
                        val end = walkLeg.destination
                        end.title = sequenceStep.title
                        end.subtitle = sequenceStep.subtitle
                    }
                }
            }
        }
    }
}
