/*
 * Shows a leg that groups alternative transit lines: the primary leg goes through the inherited
 * transit-leg binding, and one line row is filled from the primary leg's line. Each bind sets the
 * row's click listener again, so a click reports the itinerary and leg from the latest bind.
 */
package com.cytadex.app.itinerary2.view.leg.line

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.design.view.list.ListItemView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.MultiTransitLinesLeg
import com.cytadex.l10n.LineTemplateFormatter as LinePresentationHelper
import com.cytadex.l10n.LinePresentationType
import com.passportparking.mobile.transit.jta.R
import pp.AbstractLegView as TransitLineLegView

class ItineraryMultiTransitLineLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TransitLineLegView<Leg>(context, attrs, defStyleAttr) {
    init {
        View.inflate(context, R.layout.itinerary_transit_line_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        // The cast throws ClassCastException if any other leg type is bound here, so only
        // MultiTransitLinesLeg instances may reach this view.
        val mLeg = leg as MultiTransitLinesLeg

        // True only with two or more alternatives; one or zero alternatives give false.
        val hasMultipleLines = mLeg.alternatives.size > 1
        bindTransitLeg(itinerary, 9, legIndex, mLeg.primaryLeg, hasMultipleLines)

        val labelSelector = metroContext.getLinePresentation(LinePresentationType.ITINERARY)
        val line = mLeg.primaryLeg.lineRef.get()
        val lineView = findChildView<ListItemView>(R.id.line_view, this)
        lineView.setOnClickListener { withParentView { it.onMultiTransitLineClick(metroContext, itinerary, mLeg) } }
        LinePresentationHelper.bindLine(labelSelector, lineView, line)
    }
}
