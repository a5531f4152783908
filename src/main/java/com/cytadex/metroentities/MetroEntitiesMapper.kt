/*
 * A function object with two uses, chosen by the constructor. One turns an entity type into a lazy
 * sequence of page keys for its ids; the other reports a leg's type and a number to a leg
 * listener.
 */
package com.cytadex.metroentities

import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.itinerary2.view.leg.walk.ItineraryWalkLegView
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.network.model.ServerId

class MetroEntitiesMapper private constructor(
    val selector: Int,
    val gridCellSize: Int,
    val arg: Any,
) : (Any?) -> Any {
    constructor(entityIds: EntityIdsCollection, size: Int) : this(0, size, entityIds)

    constructor(gridCellSize: Int, leg: Leg, isTimeZoneChanged: Boolean) : this(1, gridCellSize, leg)

    override fun invoke(p1: Any?): Any {
        return when (selector) {
                0 -> {
                    val entityIds = arg as EntityIdsCollection
                    val type = p1 as MetroEntityType

                    // Each id maps to the pair (type, id rounded down to a multiple of
                    // gridCellSize). With a size of 50, id 137 gives 100, and ids on the same page
                    // repeat the same pair.
                    entityIds.getIds(type).asSequence()
                        .map<ServerId, Pair<MetroEntityType, Int>>(ItemPageMapper(type,
                            gridCellSize))
                }
                else -> {
                    val leg = arg as Leg
                    val listener = p1 as ItineraryLegsView.OnLegActionListener
                    ItineraryWalkLegView.stableFlags
                    listener.onLegTimeChanged(gridCellSize,
                        leg.type)
                    Unit
                }
            }
    }
}
