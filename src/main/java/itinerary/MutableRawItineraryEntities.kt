package itinerary

import java.util.LinkedList

/** The raw itineraries of one request while they are still being added, before they are stored. */
data class MutableRawItineraryEntities(val requestId: String, val entities: LinkedList<RawItineraryEntity>)
