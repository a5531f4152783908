/*
 * Renders a dockless scooter leg. It inflates the shared dockless layout and overrides the caption
 * string and icon with scooter resources. onBindLeg casts the leg, collects the image and provider
 * name from its info, and takes the integration item, deep link and instructions from the leg
 * itself. All of these go to bindDocklessLeg, which does every view update.
 */
package com.cytadex.app.itinerary2.view.leg.dockless

import android.content.Context
import android.util.AttributeSet
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.DocklessScooterLeg
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import app.itinerary.legs2.BaseDocklessLegView

class ItineraryDocklessScooterLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDocklessLegView<Leg>(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.itinerary_dockless_leg, this)
    }

    override val distanceAndTimeResId: Int = R.string.tripplan_itinerary_journey_caption_scooter

    override val iconResId: Int = R.drawable.ic_scooter_24_on_surface

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, index: Int) {
        // The caller must pass a DocklessScooterLeg; any other Leg throws ClassCastException at
        // this cast.
        val docklessLeg = leg as DocklessScooterLeg

        val fenteTixIntegration = docklessLeg.info
        val image = fenteTixIntegration.image
        val operatorName = fenteTixIntegration.providerName
        val fenteTixItem = docklessLeg.integrationItem
        val openBikeDeepLink = docklessLeg.deepLink
        val instructions = docklessLeg.instructions

        // The order is leg, item, deep link, name, instructions, index, image, matching
        // bindDocklessLeg's parameters.
        bindDocklessLeg(
            docklessLeg,
            fenteTixItem,
            openBikeDeepLink,
            operatorName,
            instructions,
            index,
            image
        )
    }
}
