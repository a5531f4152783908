/*
 * Models a walking leg with turn instructions and an optional calorie count. Its time span and
 * endpoints are taken from route when the leg is built. Equality and hashing use all three
 * constructor values.
 */
package app.tripplan.legs

import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.TurnInstruction
import com.cytadex.data.tripplan.model.leg.LegLocation

/**
 * for walking
 * @param instructions list of turn instructions
 */
public class WalkLeg2(
        public val route: LegRoute,
        public val instructions: List<TurnInstruction>,
        public val caloriesBurn: Int?
) : Leg2 {
    override val timeInterval: UtcTimeInterval = route.timeInterval
    public val startLocation: LegLocation = route.origin
    public val endLocation: LegLocation = route.destination
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if(this === other) return true
        if(other !is WalkLeg2) return false
        if(route != other.route) return false
        // List equality compares instructions in order, so reordering them makes the legs unequal.
        if(instructions != other.instructions) return false
        if(caloriesBurn != other.caloriesBurn) return false
        return true
    }

    /**
     * For example, route hash 1, instructions hash 2 and a null caloriesBurn give (31*1+2)*31+0 =
     * 1023.
     */
    override fun hashCode(): Int {
        var result = route.hashCode()
        result = 31 * result + instructions.hashCode()
        result = 31 * result + (caloriesBurn?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String = "WalkLeg(route=$route, instructions=$instructions, caloriesBurn=$caloriesBurn)"
}
