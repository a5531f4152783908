/*
 * Renders a dockless moped leg. It inflates the shared dockless layout and overrides the caption
 * string and icon with moped resources. On bind, it casts the leg, reads the image and provider
 * name from the leg's info and the integration item, deep link and instructions from the leg
 * itself, and delegates all rendering to bindDocklessLeg.
 */
package com.cytadex.app.itinerary2.view.leg.dockless

import android.content.Context
import android.util.AttributeSet
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.DocklessMopedLeg
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import app.itinerary.legs2.BaseDocklessLegView

class ItineraryDocklessMopedLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDocklessLegView<Leg>(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.itinerary_dockless_leg, this)
    }

    override val distanceAndTimeResId: Int = R.string.tripplan_itinerary_journey_caption_moped

    override val iconResId: Int = R.drawable.ic_moped_24_on_surface

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, index: Int) {
        // Only a DocklessMopedLeg may be bound here; any other Leg makes this cast throw
        // ClassCastException.
        val docklessLeg = leg as DocklessMopedLeg

        val fenteTixIntegration = docklessLeg.info
        val image = fenteTixIntegration.image
        val operatorName = fenteTixIntegration.providerName
        val fenteTixItem = docklessLeg.integrationItem
        val openLinkUri = docklessLeg.deepLink
        val instructions = docklessLeg.instructions

        // The values go in bindDocklessLeg's order, with the index second to last and the image
        // last.
        bindDocklessLeg(
            docklessLeg,
            fenteTixItem,
            openLinkUri,
            operatorName,
            instructions,
            index,
            image
        )
    }
}
