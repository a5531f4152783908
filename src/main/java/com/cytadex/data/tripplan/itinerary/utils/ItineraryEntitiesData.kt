package com.cytadex.data.tripplan.itinerary.utils

import com.cytadex.core.model.metro.MetroEntityId
import com.cytadex.data.gtfs.collection.GtfsDataCollection
import com.cytadex.data.taxiconfig.model.TaxiProviderConfiguration

/**
 * Holds the result of one itinerary load, combining its GTFS data with its taxi providers.
 */
data class ItineraryEntitiesData(

    /**
     * Entities related to gtfs.
     */
    val gtfsDataCollection: GtfsDataCollection,

    /**
     * Related taxi providers by taxi entity id. A null provider means the taxi configuration has no such provider.
     */
    val taxiProviders: Map<MetroEntityId, TaxiProviderConfiguration?>
)
