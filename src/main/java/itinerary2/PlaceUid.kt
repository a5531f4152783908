package itinerary2

import app.tripplan.legs.Leg2
import com.cytadex.data.tripplan.model.leg.LegLocation

/** Which end of a leg a place uid names: where the leg starts (the default) or where it ends. */
enum class PlaceUidType {
    ORIGIN,
    DESTINATION,
}

/** The place uid of a leg: its two ends, of which [replace] makes a place. */
class LegPlaceUid(private val leg: Leg2) {

    /** The place that [toPlace] makes of the leg's end that [oldPlaceUidType] names. */
    fun <P> replace(toPlace: (LegLocation) -> P, oldPlaceUidType: PlaceUidType = PlaceUidType.ORIGIN): P =
        toPlace(if (oldPlaceUidType == PlaceUidType.DESTINATION) leg.destination else leg.origin)
}

val Leg2.uid: LegPlaceUid
    get() = LegPlaceUid(this)

/** A leg's end as the itinerary's place: the leg location itself. */
val oldPlaceUidToPlace: (LegLocation) -> LegLocation = { it }
