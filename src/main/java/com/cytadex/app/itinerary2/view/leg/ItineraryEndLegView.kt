package com.cytadex.app.itinerary2.view.leg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import app.dispatch.ClickActionListener
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

/**
 * Renders the final destination of an itinerary as a non-clickable row with a favorite toggle for
 * that destination.
 */
class ItineraryEndLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {

    override val isLegClickable: Boolean
        get() = false

    init {
        View.inflate(context, R.layout.itinerary_end_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, position: Int) {
        // Title and subtitle collapse to GONE when empty, so a destination without a subtitle
        // takes no vertical space.
        UiUtils.setTextOrGone(findView<TextView>(R.id.end_title, this), leg.destination.title)

        UiUtils.setTextOrGone(findView<TextView>(R.id.end_subtitle, this), leg.destination.subtitle)

        val start = findView<View>(R.id.favorite_icon, this)
        val locationDescriptor = leg.destination
        // Activated state mirrors whether the destination is already a favorite; it is recomputed
        // on every bind.
        start.isActivated = userFavoritesManager.isFavorite(locationDescriptor)
        start.setOnClickListener(ClickActionListener(16, this, locationDescriptor))
    }
}
