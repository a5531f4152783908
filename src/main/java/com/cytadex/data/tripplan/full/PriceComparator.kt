/*
 * Orders Itinerary2 values by fare amount, lowest first. T is cast, so any other element type
 * throws ClassCastException.
 */
package com.cytadex.data.tripplan.full

import itinerary2.Itinerary2
import java.math.BigDecimal

internal class PriceComparator<T> : Comparator<T> {
	override fun compare(itinerary1Obj: T, itinerary2Obj: T): Int {
		val itinerary1 = itinerary1Obj as Itinerary2
		val itinerary2 = itinerary2Obj as Itinerary2
		// Itineraries without a price are sorted last
		val price1 = itinerary1.metadata.fare?.amount ?: BigDecimal.valueOf(Long.MAX_VALUE)
		val price2 = itinerary2.metadata.fare?.amount ?: BigDecimal.valueOf(Long.MAX_VALUE)
		// compareValues uses BigDecimal.compareTo, which ignores scale, so 5.0 and 5.00 compare
		// equal.
		return compareValues(price1, price2)
	}
}
