/*
 * A comparator picked by kind: 0 orders Itinerary2 by end time, 1 orders Itinerary by
 * ItineraryFormatter sort key, and any other kind compares the b property of the cast values.
 */
package com.cytadex.data.tripplan.full

import app.itinerary2.ItineraryFormatter
import com.cytadex.itinerary.model.Itinerary
import itineraries.Itinerary2

private class TripPlanComparator(val kind: Int) : Comparator<Any?> {
	override fun compare(aObj: Any?, bObj: Any?): Int {
		when (kind) {
			0 -> {
				val a = aObj as Itinerary2
				val b = bObj as Itinerary2
				return compareValues(a.endTime, b.endTime)
			}
			1 -> {
				val a = aObj as Itinerary?
				val b = bObj as Itinerary?
				val sortKey1: Int = if (a != null) ItineraryFormatter.sortKey(a) else Int.MAX_VALUE
				// A null itinerary gets Int.MAX_VALUE, so it sorts after every non-null key below
				// that value.
				val sortKey2: Int = if (b != null) ItineraryFormatter.sortKey(b) else Int.MAX_VALUE
				return sortKey1.compareTo(sortKey2)
			}
			else -> {
				val a = aObj as androidx.compose.ui.text.b_2.d_2
				val b = bObj as androidx.compose.ui.text.b_2.d_2
				return compareValues(a.b, b.b)
			}
		}
	}
}
