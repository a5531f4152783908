/*
 * Renders a dockless car leg. It overrides the caption string and icon with car resources, and its
 * onBindLeg reads the leg in the same way as the other dockless views before delegating to
 * bindDocklessLeg. Here the two overridden values are declared before the init block, so they are
 * set before the shared dockless layout is inflated.
 */
package com.cytadex.app.itinerary2.view.leg.dockless

import android.content.Context
import android.util.AttributeSet
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.DocklessCarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import app.itinerary.legs2.BaseDocklessLegView

class ItineraryDocklessCarLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDocklessLegView<Leg>(context, attrs, defStyleAttr) {

    override val distanceAndTimeResId: Int = R.string.tripplan_itinerary_journey_caption_car

    override val iconResId: Int = R.drawable.ic_car_24_on_surface

    init {
        inflate(context, R.layout.itinerary_dockless_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, index: Int) {
        // The caller must supply a DocklessCarLeg; any other Leg throws ClassCastException here.
        val docklessLeg = leg as DocklessCarLeg

        val integration = docklessLeg.info
        val operatorImage = integration.image
        val operatorName = integration.providerName
        val fenteTixItem = docklessLeg.integrationItem
        val openBikeDeepLink = docklessLeg.deepLink
        val instructions = docklessLeg.instructions

        // The image is passed last even though it is read first, to follow bindDocklessLeg's
        // parameter order.
        bindDocklessLeg(
            docklessLeg,
            fenteTixItem,
            openBikeDeepLink,
            operatorName,
            instructions,
            index,
            operatorImage
        )
    }
}
