/*
 * Holds a request id with a LinkedList of ItineraryEntity values, imported under an alias.
 */
package app.itinerary

import app.itinerary.ItineraryEntity as MutableItineraryEntity
import java.util.LinkedList

data class MutableItineraryEntities(val requestId: String, val entities: LinkedList<MutableItineraryEntity>)
