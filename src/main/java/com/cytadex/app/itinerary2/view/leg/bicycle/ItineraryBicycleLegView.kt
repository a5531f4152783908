/*
 * Shows a plain bicycle leg with an icon, a caption that joins ridden distance and duration, and a
 * collapsible list of turn instructions. Tapping the caption or the expand icon calls
 * toggleExpand. That flips the icon through ItineraryUiUtils.toggleExpandIcon, notifies the parent
 * with the leg position and type, and shows or hides the instructions. The planned-arrival group
 * is hidden on every bind.
 */
package com.cytadex.app.itinerary2.view.leg.bicycle

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.itinerary2.view.TurnInstructionsView
import com.cytadex.commons.extension.findView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.BicycleLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView
import linemap.DefaultLineMapHolder

class ItineraryBicycleLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<BicycleLeg>(context, attrs, defStyleAttr, 0) {

    init {
        View.inflate(context, R.layout.itinerary_bike_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: BicycleLeg, position: Int) {
        findView<ImageView>(R.id.leg_icon, this).setImageResource(R.drawable.ic_bicycle_24_on_surface_emphasis_high)

        findView<TextView>(R.id.distance_and_time, this).let { view ->
            view.text = context.getString(R.string.tripplan_itinerary_journey_caption_bicycle, "${DistanceUtils.formatDistance(context, metroContext, DistanceUtils.convertDistance(metroContext, leg.polyline?.length ?: 0f).toInt())} | ${TimeUtils.DURATION_FORMAT.formatSpan(context, leg.startTime.time, leg.endTime.time)}")
            // The caption and the expand icon share the same toggle, so either one expands or
            // collapses the instructions.
            view.setOnClickListener { toggleExpand(position, leg) }
        }

        findView<ImageView>(R.id.expanded_icon, this).setOnClickListener { toggleExpand(position, leg) }

        val instructions = leg.instructions

        // Instructions are set on every bind, whether or not the list is currently expanded.
        findView<TurnInstructionsView>(R.id.turn_instructions, this).setInstructions(instructions)

        // The planned arrival row is always hidden for bicycle legs
        val plannedArrivalGroup = findView<View>(R.id.planned_arrival_group, this)
        findView<TextView>(R.id.arrival_time, this)
        DefaultLineMapHolder.getInstance()
        plannedArrivalGroup.visibility = View.GONE
    }

    /**
     * The position and leg are passed through only so the parent's onLegTimeChanged learns which
     * leg changed; the view ids decide which icon and list are toggled.
     */
    fun toggleExpand(position: Int, leg: Leg) {
        val toggle = findView<ImageView>(R.id.expanded_icon, this)
        val instructions = findView<TurnInstructionsView>(R.id.turn_instructions, this)

        // The returned flag is the new state used below: true shows the instructions and false
        // hides them.
        val expanded = ItineraryUiUtils.toggleExpandIcon(toggle)
        // The parent is notified before the instructions' visibility changes.
        withParentView { it.onLegTimeChanged(position, leg.type) }

        instructions.visibility = if (expanded) View.VISIBLE else View.GONE
    }
}
