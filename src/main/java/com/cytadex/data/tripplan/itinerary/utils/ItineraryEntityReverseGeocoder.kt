package com.cytadex.data.tripplan.itinerary.utils

import android.util.SparseArray
import app.itinerary.ItineraryEntity
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.data.geo.GeocodingRepository
import trip.legs.BicycleLegEntity
import trip.legs.BicycleRentalLegEntity
import trip.legs.BicycleStopLegLocationEntity
import trip.legs.CarLegEntity
import trip.legs.CarpoolLeg2
import trip.legs.CoordinatesLegLocation
import trip.legs.DocklessLeg
import trip.legs.ItineraryLeg
import trip.legs.LegEndpoint
import trip.legs.LegRouteEntity
import trip.legs.StopLegLocationEntity
import trip.legs.TaxiLegEntity
import trip.legs.WalkLegEntity

/**
 * Fills in missing descriptions on coordinate-only leg endpoints with addresses from the geocoding
 * repository, leaving stop-based endpoints untouched.
 */
class ItineraryEntityReverseGeocoder(
    private val geocodingRepository: GeocodingRepository,
) {

    /**
     * Each lookup is awaited in turn, leg by leg, with origin resolved before destination. With
     * three legs where only index 1 gains an address, the result's legs are [leg0, newLeg1, leg2].
     */
    suspend fun reverseGeocodeItinerary(itinerary: ItineraryEntity): ItineraryEntity {
        // Only the legs that actually changed are stored, keyed by their index
        val newLegs: SparseArray<ItineraryLeg> = SparseArray()
        val legs: List<ItineraryLeg> = itinerary.legs
        // Leg types without a branch here fall to null and are kept unchanged.
        legs.forEachIndexed { index: Int, leg: ItineraryLeg ->
            val destinationLeg = when (leg) {
                is BicycleLegEntity -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                is BicycleRentalLegEntity -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                is CarLegEntity -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                is CarpoolLeg2 -> reverseGeocodingIfNeeded(leg)
                is DocklessLeg -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                is TaxiLegEntity -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                is WalkLegEntity -> reverseGeocodeRouteEndpoints(leg.route)
                    ?.let { leg.copy(route = it) }
                else -> null
            }
            // A null result means neither endpoint gained an address, so no entry is stored and
            // the original leg stays at that index.
            if (destinationLeg != null) {
                newLegs.put(index, destinationLeg)
            }
        }

        // If nothing changed, the same itinerary instance is returned with no copy made; otherwise
        // the list keeps its order and length, swapping in only the stored legs.
        return if (newLegs.size() == 0) itinerary
        else itinerary.copy(
            legs = legs.mapIndexed { index: Int, leg: ItineraryLeg ->
                newLegs[index] ?: leg
            }
        )
    }

    /**
     * Yields null when the result has no best address.
     */
    private suspend fun reverseGeocodingAddress(coordinates: LatLonE6): String? = geocodingRepository
        .getReverseGeocodingResult(coordinates)
        .bestAddress
        ?.address

    /**
     * Carpool legs hold their endpoints directly rather than in a route, so they get their own
     * version of the same origin/destination merge.
     */
    private suspend fun reverseGeocodingIfNeeded(leg: CarpoolLeg2): CarpoolLeg2? {
        val origin: LegEndpoint? = reverseGeocodeEndpoint(leg.origin)
        val destination: LegEndpoint? = reverseGeocodeEndpoint(leg.destination)
        return when {
            origin != null && destination != null -> leg.copy(
                origin = origin, destination = destination
            )
            // Only one side changed, so the other side keeps its original endpoint.
            origin != null -> leg.copy(origin = origin)
            destination != null -> leg.copy(destination = destination)
            else -> null
        }
    }

    private suspend fun reverseGeocodingIfNeeded(
        location: CoordinatesLegLocation
    ): CoordinatesLegLocation? {
        // A lookup happens only when the description is null or empty, so an existing description
        // is never overwritten.
        val address = if (location.description.isNullOrEmpty()) {
            reverseGeocodingAddress(location.location)
        } else null
        // If there was no lookup, or the result had no best address, this yields null and the
        // location counts as unchanged.
        return address?.let { location.copy(description = it) }
    }

    /**
     * As a when expression with no else, these three branches must cover every LegEndpoint
     * subtype; stop endpoints always yield null and never cause a lookup.
     */
    private suspend fun reverseGeocodeEndpoint(endpoint: LegEndpoint): LegEndpoint? = when (endpoint) {
        is StopLegLocationEntity -> null
        is BicycleStopLegLocationEntity -> null
        is CoordinatesLegLocation -> reverseGeocodingIfNeeded(endpoint)
    }

    private suspend fun reverseGeocodeRouteEndpoints(route: LegRouteEntity): LegRouteEntity? {
        val origin: LegEndpoint? = reverseGeocodeEndpoint(route.origin)
        val destination: LegEndpoint? = reverseGeocodeEndpoint(route.destination)
        // Null means neither endpoint changed, which tells the caller to keep its original leg.
        return when {
            origin != null && destination != null -> route.copy(
                origin = origin, destination = destination
            )
            origin != null -> route.copy(origin = origin)
            destination != null -> route.copy(destination = destination)
            else -> null
        }
    }
}
