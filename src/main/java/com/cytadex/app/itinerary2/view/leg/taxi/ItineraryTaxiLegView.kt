/*
 * Draws a taxi ride leg: a vertical line, drop-off circle and ride dot tinted from the leg's taxi
 * provider, plus the drop-off place name, a distance and duration caption, the price and the
 * arrival-time area. The colour comes from the provider looked up by the leg's provider id,
 * falling back to a resource colour. A higher-contrast variant of that colour tints the circle and
 * the dot.
 */
package com.cytadex.app.itinerary2.view.leg.taxi

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.TaxiLeg
import com.cytadex.taxi.TaxiPrice
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.DurationFormatter
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

class ItineraryTaxiLegView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0) {
    init { View.inflate(context, R.layout.itinerary_taxi_leg, this) }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, legIndex: Int) {
        val mLeg = leg as TaxiLeg
        val taxiProvider = taxiProvidersManager.getProvider(mLeg.taxiProviderId)

        val verticalLine = findChildView<ImageView>(R.id.vertical_line, this)
        val dropOffCircle = findChildView<ImageView>(R.id.drop_off_circle, this)
        val rideDot = findChildView<ImageView>(R.id.ride_dot, this)

        // When getProvider returns null for the id, the default line colour resource is used, so
        // the tinting below always has a colour.
        val color = taxiProvider?.color
            ?: Color.fromResource(context, R.color.wdg_itinerary_default_Line_color)
        val mainColor = color.colorInt
        val higherContrastColor =
            ItineraryUiUtils.getHigherContrastColor2(context, color).colorInt

        ItineraryUiUtils.setLayerColors(verticalLine.drawable, mainColor,
            R.id.line_shape)

        ItineraryUiUtils.setLayerColors(dropOffCircle.background, mainColor,
            R.id.circle_bottom_1, R.id.circle_bottom_2)
        dropOffCircle.setColorFilter(higherContrastColor)

        rideDot.setColorFilter(higherContrastColor)

        val dropOffName = findChildView<TextView>(R.id.drop_off_name, this)
        var placeName: String? = mLeg.destination.name
        // Both null and empty names fall back to the placeholder string, so a missing destination
        // name shows the placeholder text instead.
        if (placeName.isNullOrEmpty()) {
            placeName = context.getString(R.string.tripplan_itinerary_passive_leg_end_caption_placeholder)
        }
        dropOffName.text = placeName
        dropOffName.contentDescription = context.getString(R.string.tripplan_itinerary_arrive_picker, dropOffName.text)

        val rideDistanceAndTime = findChildView<TextView>(R.id.ride_distance_and_time, this)
        // The caption argument is the distance and the duration joined by " | ". The distance is
        // the polyline length converted to locale units and truncated by toInt(), so 1234.7
        // becomes 1234. The duration is the formatted time between the leg's start and end.
        rideDistanceAndTime.text = context.getString(
            R.string.tripplan_itinerary_journey_caption_taxi,
            DistanceUtils.formatDistance(context, metroContext,
                DistanceUtils.toLocaleUnits(metroContext, mLeg.polyline.length).toInt())
                    + " | " + DurationFormatter.format(context, mLeg.startTime.timeMillis, mLeg.endTime.timeMillis))

        val price = findChildView<TextView>(R.id.price, this)
        val taxiPrice = mLeg.price
        // The price view is only touched when the leg has a price; a METERED price shows the
        // taxi_metered string instead of formattedPrice.
        if (taxiPrice != null) {
            UiUtils.setTextOrHide(price, if (TaxiPrice.TaxiPriceType.METERED ==
                taxiPrice.type) resources.getString(R.string.taxi_metered)
            else taxiPrice.formattedPrice)
        }

        ItineraryUiUtils.hideArrivalContainer(context, mLeg,
            findChildView<View>(R.id.planned_arrival_group, this),
            findChildView<TextView>(R.id.arrival_time, this))
    }
}
