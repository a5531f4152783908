package itinerary2

import com.cytadex.data.tripplan.model.ItineraryId
import com.cytadex.data.tripplan.model.ItineraryMetadata
import com.cytadex.data.tripplan.model.leg.LegLocation
import app.tripplan.legs.Leg2

/**
 * A single itinerary which can be used to travel from a source location to a target location.
 */
class Itinerary2(
    /**
     * A unique id for this entity.
     */
    val itineraryId: ItineraryId,
    /**
     * Itinerary metadata.
     */
    val metadata: ItineraryMetadata,
    /**
     * The list of legs of this itinerary.
     */
    val legs: List<Leg2>,
    val oldItinerary: Any,
) {
  /**
   * legs.first() and legs.last() throw on an empty list, so an itinerary must be built with at
   * least one leg.
   */
  val firstLeg: Leg2 = legs.first()
  val lastLeg: Leg2 = legs.last()

  /**
   * The span runs from the first leg's start to the last leg's end, so waits between legs count
   * towards it.
   */
  val startTime = firstLeg.timeInterval.start
  val endTime = lastLeg.timeInterval.end

  val startLocation: LegLocation = firstLeg.origin
  val endLocation: LegLocation = lastLeg.destination

  /**
   * Worked out on first access and then kept.
   */
  val startPlace by lazy {
    firstLeg.uid.replace(oldPlaceUidToPlace)
  }
  val endPlace by lazy {
    // Only the end place passes the DESTINATION uid type; the start place uses the default.
    lastLeg.uid.replace(oldPlaceUidToPlace, oldPlaceUidType = PlaceUidType.DESTINATION)
  }

  /**
   * Two itineraries are considered equal if they have the same [ItineraryId].
   */
  override fun equals(other: Any?): Boolean {
    // Only the id is compared, so copies with different legs or metadata are equal. This matches
    // hashCode.
    if (this === other) return true
    if (other !is Itinerary2) return false
    return itineraryId == other.itineraryId
  }

  /**
   * The hash code is based on the [ItineraryId].
   */
  override fun hashCode() = itineraryId.hashCode()

  override fun toString() =
    "Itinerary(itineraryId=$itineraryId, metadata=$metadata, legs=$legs, oldItinerary=$oldItinerary)"
}
