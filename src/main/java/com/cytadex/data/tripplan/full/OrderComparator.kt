/*
 * A comparator whose ordering is picked by kind: 0 orders Itinerary2 by CO2 emission, 1 orders
 * Itinerary by duration, 2 orders MapPos by x then y, and any other kind orders SortKey by primary
 * then secondary. Each branch casts both arguments, so a value of the wrong type throws
 * ClassCastException.
 */
package com.cytadex.data.tripplan.full

import app.util.MiscUtils
import com.cytadex.itinerary.model.Itinerary
import com.nutiteq.components.MapPos
import itineraries.Itinerary2
import sorting.SortKey

private class OrderComparator(val kind: Int) : Comparator<Any?> {
	override fun compare(aObj: Any?, bObj: Any?): Int {
		when (kind) {
			0 -> {
				val a = aObj as Itinerary2
				val b = bObj as Itinerary2
				// A missing emission counts as Int.MAX_VALUE, so those itineraries sort after
				// every real value.
				return compareValues(a.details.emission?.co2 ?: Int.MAX_VALUE, b.details.emission?.co2 ?: Int.MAX_VALUE)
			}
			1 -> {
				val a = aObj as Itinerary?
				val b = bObj as Itinerary?

				val duration1: Long = if (a != null) a.endTime.time - a.startTime.time else Long.MAX_VALUE
				// A null itinerary gets Long.MAX_VALUE, so a 30-minute trip compared with null
				// gives a negative result.
				val duration2: Long = if (b != null) b.endTime.time - b.startTime.time else Long.MAX_VALUE

				return MiscUtils.compareLongs(duration1, duration2)
			}
			2 -> {
				val a = aObj as MapPos
				val b = bObj as MapPos

				var o_v: Double
				// Only the sign of the difference is used, and y decides ties on x, so (1,5)
				// against (1,2) returns 1.
				o_v = a.x - b.x
				if (o_v == 0.0) {
					o_v = a.y - b.y
				}

				if (o_v < 0) {
					return -1
				} else if (o_v != 0.0) {
					return 1
				}
				return 0
			}
			else -> {
				val a = aObj as SortKey
				val b = bObj as SortKey
				if (a.primary() < b.primary()) {
					return -1
				} else if (a.primary() > b.primary()) {
					return 1
				} else if (a.secondary() < b.secondary()) {
					return -1
				} else if (a.secondary() > b.secondary()) {
					return 1
				}
				return 0
			}
		}
	}
}
