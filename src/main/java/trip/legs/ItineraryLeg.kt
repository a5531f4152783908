package trip.legs

/**
 * One stored leg of an itinerary; LegCoders.LEG_CODERS keeps each kind under its own type id.
 */
sealed interface ItineraryLeg
