/*
 * Orders line group ids by their usage frequency in LineStats.
 */
package com.cytadex.app.home.dashboard.suggestions.line

import com.cytadex.network.model.ServerId
import java.util.Comparator
import stats.LineStats

class ServerIdComparator(private val stats: LineStats) : Comparator<ServerId> {

    override fun compare(linesId1: ServerId, linesId2: ServerId): Int {
        // Equal frequencies compare as 0, so a stable sort keeps those ids in their input order.
        val frequent2 = stats.getFrequency(linesId2)
        val frequent1 = stats.getFrequency(linesId1)
        // Most frequent lines first
        return compareValues(frequent2, frequent1)
    }
}
