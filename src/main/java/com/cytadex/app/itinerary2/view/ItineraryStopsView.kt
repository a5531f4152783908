/*
 * Inflates wdg_itinerary_stops_view into itself when constructed, and carries a stops list that
 * starts empty and a dot color that starts white. Both are public, so any holder can change the
 * list's contents.
 */
package com.cytadex.app.itinerary2.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.cytadex.commons.utils.Color
import com.cytadex.transit.TransitStop
import com.passportparking.mobile.transit.jta.R

class ItineraryStopsView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0,
        defStyleRes: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr, defStyleRes) {

    val stops = ArrayList<TransitStop>(0)
    var dotColor: Color = Color.WHITE

    init {
        LayoutInflater.from(context).inflate(R.layout.wdg_itinerary_stops_view, this, true)
    }
}
