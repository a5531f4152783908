/*
 * Supplies an itinerary, which may be null, together with its index.
 */
package com.cytadex.app.actions

import com.cytadex.itinerary.model.Itinerary

interface ItineraryProvider {
    fun getItineraryIndex(): Int

    fun getItinerary(): Itinerary?
}
