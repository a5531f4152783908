/*
 * Function object whose behaviour is fixed by the constructor used. The leg constructor sets kind
 * 0, which reports a time change for the stored offset to a leg action listener. The Placeable
 * constructor sets kind 1, which places the stored Placeable in the given placement scope at a
 * vertical shift.
 */
package app.itinerary.view

import androidx.compose.ui.layout.Placeable
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.itinerary2.view.leg.bicycle.ItineraryBicycleRentalLegView
import com.cytadex.itinerary.model.leg.BicycleRentalLeg

/**
 * target holds the BicycleRentalLeg for kind 0 and the Placeable for kind 1; the leg constructor
 * ignores its Boolean flag.
 */
class BicycleLegLambda private constructor(val kind: Int, val offset: Int, val target: Any) : (Any?) -> Any? {
    constructor(offset: Int, leg: BicycleRentalLeg, flag: Boolean) : this(0, offset, leg)
    constructor(target: Placeable, offset: Int) : this(1, offset, target)

    override fun invoke(arg: Any?): Any? {
        // For kind 1 with offset 7, integer division gives -7 / 2 = -3, so the content is placed
        // at y = -3.
        return when (kind) {
            0 -> {
                val x = ItineraryBicycleRentalLegView.x
                (arg as ItineraryLegsView.OnLegActionListener).onLegTimeChanged(offset, 12)
                Unit
            }
            else -> {
                // Places the measured content shifted up by half of the offset
                Placeable.PlacementScope.v(arg as Placeable.PlacementScope, target as Placeable, 0, -offset / 2)
                Unit
            }
        }
    }
}
