/*
 * Pairs an optional ride event with an optional itinerary in one holder.
 */
package com.cytadex.app.tod

import com.cytadex.itinerary.model.Itinerary

class TodRideUpdate(
    public val event: TodRideEvent?,
    public val itinerary: Itinerary?,
)
