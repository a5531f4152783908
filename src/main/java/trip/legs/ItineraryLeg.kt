package trip.legs

/**
 * One stored leg of an itinerary; LegCoders.LEG_CODERS keeps each kind under its own type id.
 */
sealed interface ItineraryLeg

/**
 * The taxi provider a taxi leg or a wait-for-taxi leg is ordered from; null for the other legs.
 */
fun ItineraryLeg.getTaxiId(): com.cytadex.core.model.metro.MetroEntityId? = when (this) {
    is TaxiLegEntity -> providerId
    is WaitToTaxiLegEntity -> providerId
    else -> null
}
