/*
 * Shows a leg served by one transit line by passing it straight to the inherited transit-leg
 * binding, with the multiple-lines flag fixed to false.
 */
package com.cytadex.app.itinerary2.view.leg.line

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.passportparking.mobile.transit.jta.R
import pp.AbstractLegView as TransitLineLegView

class ItineraryTransitLineLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TransitLineLegView<Leg>(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.itinerary_transit_line_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        // Throws ClassCastException if the bound leg is not a TransitLineLeg.
        val mLeg = leg as TransitLineLeg

        bindTransitLeg(itinerary, 2, legIndex, mLeg, false)
    }
}
