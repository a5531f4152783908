/*
 * Groups several waits for transit lines into one leg. Only primaryWaitLeg supplies the time span
 * and both endpoints, while waitLegs and an optional image are carried as extra data. Equality and
 * hashing use all three constructor values.
 */
package app.tripplan.legs

import com.cytadex.core.model.image.PersistentImage
import com.cytadex.core.model.time.UtcTimeInterval
import com.cytadex.data.tripplan.model.leg.LegLocation

public class WaitToMultiTransitLinesLeg2(
        public val primaryWaitLeg: WaitToTransitLineLeg2,
        public val  waitLegs: ArrayList<WaitToTransitLineLeg2>,
        public val customImage: PersistentImage?
) : Leg2 {
    /**
     * Only primaryWaitLeg sets the time and locations, and the entries in waitLegs never affect
     * them.
     */
    override val timeInterval: UtcTimeInterval = primaryWaitLeg.timeInterval
    public val startLocation: LegLocation = primaryWaitLeg.route.origin
    public val endLocation: LegLocation = primaryWaitLeg.route.destination
    override val origin get() = startLocation
    override val destination get() = endLocation

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if(other !is WaitToMultiTransitLinesLeg2) return false
        if(primaryWaitLeg != other.primaryWaitLeg) return false
        // The lists are compared element by element in order.
        if(waitLegs != other.waitLegs) return false
        if(customImage != other.customImage) return false
        return true
    }

    override fun hashCode(): Int = (31 * primaryWaitLeg.hashCode() + waitLegs.hashCode()) * 31 + (customImage?.hashCode() ?: 0)

    override fun toString(): String {
        return "WaitToMultiTransitLinesLeg(primaryWaitLeg=$primaryWaitLeg, waitLegs=$waitLegs, customImage=$customImage)"
    }
}
