/*
 * Renders the first row of an itinerary: the origin's title and subtitle and the leave time taken
 * from the leg's start time. The time is formatted once and used both for the visible leave-time
 * label and inside the title's accessibility description.
 */
package com.cytadex.app.itinerary2.view.leg

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

class ItineraryStartLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {

    init {
        View.inflate(context, R.layout.itinerary_start_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, position: Int) {
        // Formatted a single time so the spoken description and the visible label always show the
        // same value.
        val formattedTime = TimeUtils.formatTime(context, leg.startTime.time)

        findView<TextView>(R.id.start_title, this).let {
            // The description is the localized voiceover string filled with the time, then a
            // space, then the origin title.
            val text = context.getString(R.string.voiceover_tripplan_itinerary_leave_time_start_from, formattedTime) + " " + leg.origin.title
            it.contentDescription = text
            // The description is set before visibility is decided, so it is applied even when the
            // title view ends up GONE.
            UiUtils.setTextOrVisibility(it, leg.origin.title, View.GONE)
        }

        UiUtils.setTextOrGone(findView<TextView>(R.id.start_subtitle, this), leg.origin.subtitle)

        findView<TextView>(R.id.leave_time, this).text = formattedTime
    }
}
