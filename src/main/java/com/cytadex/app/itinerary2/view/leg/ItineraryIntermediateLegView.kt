package com.cytadex.app.itinerary2.view.leg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView
import viewactions.ViewClickAction

/**
 * Renders an intermediate stop between legs; the row itself does not respond to clicks, only its
 * favorite icon.
 */
class ItineraryIntermediateLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {

    override val isLegClickable: Boolean
        get() = false

    init {
        View.inflate(context, R.layout.itinerary_intermediate_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, position: Int) {
        // Empty titles or subtitles hide their views instead of leaving blank lines.
        UiUtils.setTextOrGone(findView<TextView>(R.id.intermediate_title, this), leg.destination.title)

        UiUtils.setTextOrGone(findView<TextView>(R.id.intermediate_subtitle, this), leg.destination.subtitle)

        val start = findView<View>(R.id.favorite_icon, this)
        val locationDescriptor = leg.destination
        // Favorite state is read at bind time, so a recycled view never keeps a previous
        // destination's state.
        start.isActivated = userFavoritesManager.isFavorite(locationDescriptor)
        start.setOnClickListener(ViewClickAction(12, this, locationDescriptor))
    }
}
