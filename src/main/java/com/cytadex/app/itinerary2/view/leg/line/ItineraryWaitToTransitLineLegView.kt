/*
 * Shows the wait before boarding a single transit line, reusing the inherited wait-leg binding
 * that takes a list of alternatives. The single leg serves as both the bound leg and the primary
 * alternative. It is wrapped in a one-element list, both for binding and for real-time
 * next-arrival updates.
 */
package com.cytadex.app.itinerary2.view.leg.line

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.app.actions.notifications.WaitTransitLineLegMapper
import com.passportparking.mobile.transit.jta.R
import app.itinerary2.ItineraryScheduleLoader
import java.util.Collections
import itineraryconfig.ConfigurationUtils
import pp.WaitToTransitLegView

class ItineraryWaitToTransitLineLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WaitToTransitLegView<Leg>(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.itinerary_wait_to_transit_line_leg, this)
    }

    override val backgroundViewVoiceOverResId = R.string.voiceover_tripplan_itinerary_wait

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        val mLeg = leg as WaitToTransitLineLeg
        val nextTransitLegFormatter = WaitTransitLineLegMapper { mLeg }
        // Collections.singletonList gives an immutable list of exactly one element, the same list
        // shape the multi-line variant passes.
        val waitLegs = Collections.singletonList(mLeg)
        super.bindWaitLeg(itinerary, mLeg, legIndex, mLeg, waitLegs, nextTransitLegFormatter)

        val showMore = findChildView<Button>(R.id.show_more, this)
        showMore.visibility = if (ConfigurationUtils.shouldShowMore(configuration)) View.VISIBLE else View.GONE
        // Each bind replaces the listener, so a click reports this bind's itinerary, leg index and
        // leg.
        showMore.setOnClickListener { withParentView { it.onWaitTransitLineClick(itinerary, legIndex, mLeg) } }
    }

    override fun onRealTimeInfoChanged(
        itinerary: Itinerary,
        leg: Leg,
        legIndex: Int,
        itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache
    ) {
        val mLeg = leg as WaitToTransitLineLeg
        // Wrapped the same way as in onBindLeg, so arrivals are requested for the same single
        // line.
        val waitLegs = Collections.singletonList(mLeg)
        super.bindNextArrivals(itineraryRealTimeInfo, waitLegs)
    }
}
