/*
 * Maps each leg to its trip times; LegTripTimesResolver looks legs up here.
 */
package com.cytadex.domain.tripplan

import app.tripplan.legs.Leg2
import com.cytadex.domain.arrivals.TripTime

data class ItineraryTripTimes(val tripTimes: androidx.collection.ArrayMap<Leg2, List<TripTime>>)
