/*
 * Gathers the line of each transit leg into a caller-supplied LinkedHashSet. It descends into the
 * wait and line sublists of multi-line legs, and other leg kinds add nothing.
 */
package com.cytadex.domain.tripplan

import app.tripplan.legs.Leg2
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.TransitLineLeg2
import app.tripplan.legs.WaitToMultiTransitLinesLeg2
import app.tripplan.legs.WaitToTransitLineLeg2

/**
 * Collects the line IDs of transit leg from a list of legs, recursively.
 */
object LegIdsCollector
{
    // The set is mutated in place, so duplicate lines keep the position where they first appeared
    // in legs.
    fun collectLegIds(legs: List<Leg2>, set: LinkedHashSet<Any>)
    {
        for (leg in legs) {
            when (leg) {
                is WaitToTransitLineLeg2 -> set.add(leg.waitToLine)
                is TransitLineLeg2 -> set.add(leg.line)
                is WaitToMultiTransitLinesLeg2 -> collectLegIds(leg.waitLegs, set)
                is MultiTransitLinesLeg2 -> collectLegIds(leg.lineLegs, set)
                else -> { }
            }
        }
    }
}
