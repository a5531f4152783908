/*
 * A comparator picked by kind: 0 orders Itinerary2 by duration, 1 orders HistoryTripPlan newest
 * first, 2 orders PaymentAccountContact by status, and any other kind orders RankedItem by
 * ascending score. The arguments are cast, so a mismatched type throws ClassCastException.
 */
package com.cytadex.data.tripplan.full

import com.cytadex.core.model.time.UtcTime
import com.cytadex.data.tripplan.history.HistoryTripPlan
import com.cytadex.payment.contacts.model.PaymentAccountContact
import itineraries.Itinerary2
import ranking.RankedItem

private class SortComparator(val kind: Int) : Comparator<Any?> {
	override fun compare(aObj: Any?, bObj: Any?): Int {
		return when (kind) {
			0 -> {
				val a = aObj as Itinerary2
				val b = bObj as Itinerary2
				// Duration is end minus start, so a 9:00 to 9:40 trip sorts before a 9:00 to 10:10
				// trip.
				val aTripPlanDuration = a.endTime - a.startTime

				val bTripPlanDuration = b.endTime - b.startTime
				compareValues(aTripPlanDuration, bTripPlanDuration)
			}
			1 -> {
				val a = aObj as HistoryTripPlan
				val b = bObj as HistoryTripPlan
				// Newest first
				compareValues(UtcTime(b.creationTime), UtcTime(a.creationTime))
			}
			2 -> {
				val a = aObj as PaymentAccountContact
				val b = bObj as PaymentAccountContact
				compareValues(a.status, b.status)
			}
			else -> {
				val a = aObj as RankedItem
				val b = bObj as RankedItem
				a.score.compareTo(b.score)
			}
		}
	}
}
