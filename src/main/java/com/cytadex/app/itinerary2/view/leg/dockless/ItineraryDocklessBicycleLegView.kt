/*
 * Renders a dockless bicycle leg. The class inflates the shared dockless layout and supplies the
 * bicycle caption string and bicycle icon through the two overridden members. onBindLeg casts the
 * leg, takes the operator image and provider name from its info, takes the integration item, deep
 * link and instructions from the leg itself, and passes all of it to bindDocklessLeg together with
 * the index.
 */
package com.cytadex.app.itinerary2.view.leg.dockless

import android.content.Context
import android.util.AttributeSet
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.DocklessBicycleLeg
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import app.itinerary.legs2.BaseDocklessLegView

class ItineraryDocklessBicycleLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseDocklessLegView<Leg>(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.itinerary_dockless_leg, this)
    }

    override val distanceAndTimeResId: Int = R.string.tripplan_itinerary_journey_caption_bicycle

    override val iconResId: Int = R.drawable.ic_bicycle_24_on_surface

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, index: Int) {
        // Only a DocklessBicycleLeg may be passed; any other Leg makes this cast throw
        // ClassCastException.
        val docklessLeg = leg as DocklessBicycleLeg

        val integration = docklessLeg.info
        val operatorImage = integration.image
        val operatorName = integration.providerName
        val fenteTixItem = docklessLeg.integrationItem
        val openBikeDeepLink = docklessLeg.deepLink
        val instructions = docklessLeg.instructions

        // The argument order must match bindDocklessLeg's parameters: leg, item, deep link, name,
        // instructions, index, image.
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
