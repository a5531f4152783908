/*
 * Walks a leg list and adds the two end stops of each transit leg to a caller-supplied
 * insertion-ordered set. It recurses into the sublists of multi-line legs and ignores every other
 * leg type.
 */
package com.cytadex.domain.tripplan

import app.tripplan.legs.Leg2
import app.tripplan.legs.MultiTransitLinesLeg2
import app.tripplan.legs.TransitLineLeg2
import app.tripplan.legs.WaitToMultiTransitLinesLeg2
import app.tripplan.legs.WaitToTransitLineLeg2

/**
 * Collects the endpoints of transit leg from a list of legs, recursively.
 */
object LegEndpointsCollector
{
    // The set is mutated in place, so a stop shared by consecutive legs keeps only its first
    // position.
    fun collectLegEndpoints(legs: List<Leg2>, set: LinkedHashSet<Any>)
    {
        for (leg in legs) {
            when (leg) {
                is WaitToTransitLineLeg2 -> {
                    set.add(leg.waitAtStop)
                    set.add(leg.dropOffStop)
                }
                is TransitLineLeg2 -> {
                    // stops must be non-empty, because first() and last() throw on an empty list.
                    set.add(leg.stops.first())
                    set.add(leg.stops.last())
                }
                is WaitToMultiTransitLinesLeg2 -> collectLegEndpoints(leg.waitLegs, set)
                is MultiTransitLinesLeg2 -> collectLegEndpoints(leg.lineLegs, set)
                else -> { }
            }
        }
    }
}
