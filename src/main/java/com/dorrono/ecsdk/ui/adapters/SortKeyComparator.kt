/*
 * Chooses one ordering per constructor-supplied kind and casts both arguments to that kind's type,
 * so a mismatched pair throws ClassCastException. Any kind above 4, or a negative one, falls
 * through to ticket ordering.
 */
package com.dorrono.ecsdk.ui.adapters

import com.dorrono.ecsdk.api.model.organization.ECTopicData
import com.facebook.internal.instrument.InstrumentData
import com.cytadex.ticketing.ticket.Ticket
import com.cytadex.util.time.Time
import java.util.Comparator
import listing.Catalog
import ranking.Ranker
import utils.CompareUtils
import utils.ValuePair

class SortKeyComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        return when (kind) {
            0 -> ECOrganizationRecyclerViewAdapter.ViewHolder.compareTopicsByName(o1 as ECTopicData, o2 as ECTopicData)
            1 -> {
                // Only the second element of each pair is read, and it must be a Time. Pairs then
                // sort ascending by timeMillis.
                val key1 = (o1 as ValuePair<*, *>).second as Time
                val key2 = (o2 as ValuePair<*, *>).second as Time
                java.lang.Long.compare(key1.timeMillis, key2.timeMillis)
            }

            2 -> (o1 as Catalog.Item).sortKey().compareTo((o2 as Catalog.Item).sortKey())
            3 -> CompareUtils.compareNullable((o1 as Ranker.Candidate).rank, (o2 as Ranker.Candidate).rank)
            4 -> {
                val d1 = o1 as InstrumentData
                val d2 = o2 as InstrumentData
                // Missing values sort last, otherwise descending
                val first = d1.g
                // A null value sorts after a present one, and two nulls compare as equal.
                if (first == null) (if (d2.g == null) 0 else 1) else d2.g?.compareTo(first) ?: -1
            }

            else -> {
                val ticket1 = o1 as Ticket
                val ticket2 = o2 as Ticket
                // Tickets group by category in ascending order. Within a category the timestamps
                // are passed in swapped order, which inverts whatever order CompareUtils.compare
                // gives.
                val compareTo = ticket1.category.compareTo(ticket2.category)
                if (compareTo == 0) CompareUtils.compare(ticket2.timestamp, ticket1.timestamp) else compareTo
            }
        }
    }
}
