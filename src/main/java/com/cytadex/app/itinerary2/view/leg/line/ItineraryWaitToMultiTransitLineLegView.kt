/*
 * Shows the wait before boarding one of several alternative transit lines. Binding hands the
 * inherited wait-leg logic the primary alternative plus the full alternatives list, then sets up
 * the show-more button. Later real-time updates pass the same alternatives list to
 * bindNextArrivals, so both paths stay keyed to the same lines.
 */
package com.cytadex.app.itinerary2.view.leg.line

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WaitToMultiTransitLinesLeg
import com.cytadex.app.actions.notifications.WaitMultiTransitLinesLegMapper
import com.passportparking.mobile.transit.jta.R
import app.itinerary2.ItineraryScheduleLoader
import itineraryconfig.ConfigurationUtils
import pp.MultiLinesLegBinder
import pp.WaitToTransitLegView

class ItineraryWaitToMultiTransitLineLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WaitToTransitLegView<Leg>(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.itinerary_wait_to_transit_line_leg, this)
    }

    override val backgroundViewVoiceOverResId = R.string.voiceover_tripplan_itinerary_wait_multiple

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        val mLeg = leg as WaitToMultiTransitLinesLeg
        // The mapper is given a lambda that returns the leg captured at this bind.
        val nextTransitLegFormatter = WaitMultiTransitLinesLegMapper { mLeg }
        val primaryWaitToTransitLineLeg = mLeg.primaryAlternative
        val waitLegs = mLeg.alternatives
        super.bindWaitLeg(itinerary, mLeg, legIndex, primaryWaitToTransitLineLeg, waitLegs, nextTransitLegFormatter)

        val showMore = findChildView<Button>(R.id.show_more, this)
        // Visible only when ConfigurationUtils.shouldShowMore approves the inherited
        // configuration; otherwise GONE, so it takes no layout space.
        showMore.visibility = if (ConfigurationUtils.shouldShowMore(configuration)) View.VISIBLE else View.GONE
        showMore.setOnClickListener { withParentView(MultiLinesLegBinder(itinerary, legIndex, mLeg)) }
    }

    override fun onRealTimeInfoChanged(
        itinerary: Itinerary,
        leg: Leg,
        legIndex: Int,
        itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache
    ) {
        // Expects the same leg type as onBindLeg and throws ClassCastException otherwise.
        val mLeg = leg as WaitToMultiTransitLinesLeg
        val waitLegs = mLeg.alternatives
        super.bindNextArrivals(itineraryRealTimeInfo, waitLegs)
    }
}
