/*
 * Renders one walking leg of an itinerary. The layout is inflated when the view is built.
 * onBindLeg then fills in the icon, a distance-and-duration caption, the turn instructions and the
 * arrival area from a WalkLeg. Tapping the caption or the expand icon calls toggleInstructions,
 * which flips the icon, tells the parent view and shows or hides the turn-instruction list. Child
 * views are looked up with findView on every call rather than kept in fields.
 */
package com.cytadex.app.itinerary2.view.leg.walk

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.itinerary2.view.TurnInstructionsView
import com.cytadex.commons.extension.findView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.TurnInstruction
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WalkLeg
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.DurationFormatter
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

class ItineraryWalkLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : BaseItineraryLegView<WalkLeg>(context, attrs, defStyleAttr, defStyleRes) {

    init {
        // Inflating in init means the children exist before any onBindLeg or toggleInstructions
        // call looks them up under this view.
        inflate(context, R.layout.itinerary_walk_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: WalkLeg, position: Int) {
        val turnInstructions: List<TurnInstruction> = leg.instructions

        (findView(R.id.leg_icon, this) as ImageView).setImageResource(R.drawable.ic_walk_24_on_surface_emphasis_high)

        val distanceAndTime = findView(R.id.distance_and_time, this) as TextView
        // A leg without a polyline counts as zero length, so the caption shows a zero distance
        // instead of failing.
        val d = leg.polyline?.getLength() ?: 0.0f
        // The converted length is cut to an Int, so the fraction is dropped: 412.9 becomes 412
        // before formatting.
        val distance = DistanceUtils.formatDistance(context, metroContext, DistanceUtils.convertDistance(metroContext, d).toInt())
        val duration = DurationFormatter.format(context, leg.startTime.time, leg.endTime.time)
        // Distance and duration are joined with " | " and passed as a single argument to the
        // caption string.
        distanceAndTime.text = context.getString(R.string.tripplan_itinerary_journey_caption_walk, "$distance | $duration")

        // Both listeners capture this bind's position and leg, and each new bind replaces them.
        distanceAndTime.setOnClickListener { toggleInstructions(position, leg) }
        (findView(R.id.expanded_icon, this) as ImageView).setOnClickListener { toggleInstructions(position, leg) }

        val tti = findView(R.id.turn_instructions, this) as TurnInstructionsView
        tti.setInstructions(turnInstructions)

        val plannedArrivalGroup: View = findView(R.id.planned_arrival_group, this)
        val arrivalTime = findView(R.id.arrival_time, this) as TextView
        // Which of the arrival group and arrival time are hidden is decided inside
        // hideArrivalContainer from the leg.
        ItineraryUiUtils.hideArrivalContainer(context, leg, plannedArrivalGroup, arrivalTime)
    }

    fun toggleInstructions(position: Int, leg: Leg) {
        val expandButton = findView(R.id.expanded_icon, this) as ImageView
        val turnInstructionsView: View = findView(R.id.turn_instructions, this) as TurnInstructionsView
        // The new state comes from toggleExpandIcon's return value, where true means expanded.
        val expand = ItineraryUiUtils.toggleExpandIcon(expandButton)
        // The parent is told with this leg's position and type before the instruction list changes
        // visibility.
        withParentView { it.onLegTimeChanged(position, leg.type) }
        turnInstructionsView.visibility = if (expand) View.VISIBLE else View.GONE
    }

    companion object {
        /** The class's Compose stability flags (what the compiler's `$stable` holds for a view: unstable, 8). */
        @JvmField
        val stableFlags: Int = 8
    }
}
