/*
 * Sorts several unrelated element types with one Comparator, where the constructor's kind picks
 * both the expected type and the rule. Every branch casts both arguments, so a mismatched pair
 * throws ClassCastException.
 */
package com.dorrono.ecsdk.ui.adapters

import com.dorrono.ecsdk.api.model.organization.ECRegistrationFieldData
import com.cytadex.dordenex.LineServiceAlertDigest
import java.io.File
import java.util.Comparator
import ranking.Ranker
import reports.ReportData
import utils.CompareUtils

class SortComparator(@JvmField val kind: Int) : Comparator<Any> {
    override fun compare(o1: Any, o2: Any): Int {
        // Any kind other than 0 to 4, negatives included, falls to the ReportData branch.
        return when (kind) {
            0 -> ECOrganizationRecyclerViewAdapter.ViewHolder.compareRegistrationFields(
                o1 as ECRegistrationFieldData,
                o2 as ECRegistrationFieldData
            )

            1 -> {
                val snapshot1 = o1 as LineServiceAlertDigest
                val snapshot2 = o2 as LineServiceAlertDigest
                CompareUtils.compareNullable(snapshot1.status.level, snapshot2.status.level)
            }

            2 -> {
                val g = o1 as ByteArray
                val h = o2 as ByteArray
                // Length decides first, so a shorter array sorts before a longer one whatever its
                // content: sizes 2 and 5 give -3. Equal lengths compare by the first differing
                // signed byte, so [1, 5] against [1, 3] gives 2, and identical arrays give 0.
                if (g.size != h.size) g.size - h.size
                else g.indices.map { g[it] - h[it] }.firstOrNull { it != 0 } ?: 0
            }

            // Newest file first
            3 -> java.lang.Long.compare((o2 as File).lastModified(), (o1 as File).lastModified())
            // Ascending by score. Float.compare puts NaN above every other value and -0.0 before
            // 0.0.
            4 -> java.lang.Float.compare((o1 as Ranker.Candidate).score, (o2 as Ranker.Candidate).score)
            else -> {
                val first = o1 as ReportData
                val second = o2 as ReportData
                // Missing timestamps sort last, otherwise newest first
                val timestamp = first.timestamp
                // A missing timestamp on either side sorts after a present one, and two missing
                // timestamps compare as equal.
                if (timestamp == null) (if (second.timestamp == null) 0 else 1) else second.timestamp?.compareTo(timestamp) ?: -1
            }
        }
    }

}
