/*
 * Holds one leg together with an itinerary, with data-class equality.
 */
package com.cytadex.app.actions.tripOnMap

import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg

data class LegData(val itinerary: Itinerary, val leg: Leg)
