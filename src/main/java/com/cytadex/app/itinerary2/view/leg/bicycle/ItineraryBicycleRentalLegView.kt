/*
 * Renders a bike-share leg: the pickup stop with provider name and logo, a ride caption with
 * expandable turn instructions, the drop-off destination, an optional micro-mobility integration
 * widget, and live availability boxes. Colours come from the provider of the start stop, with a
 * default line colour as fallback, and a higher-contrast companion colour is derived for tints.
 * onBindLeg fills the static data. onRealTimeInfoChanged later fills the dock and bike counts from
 * the schedule cache and hides each box that has no count. Expand clicks and integration callbacks
 * are forwarded to the parent view.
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
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.MessageBoxView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.BicycleRentalLeg
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.fentetix.integration.FenteTixIntegrationView
import com.cytadex.network.model.ServerId
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import app.image.glide.ImageLoadHelper
import itinerary.leg.ui.BaseItineraryLegView
import app.itinerary2.ItineraryScheduleLoader

/**
 * Also implements the integration widget's listener; onBindLeg registers this view on the widget
 * when an integration item is shown.
 */
class ItineraryBicycleRentalLegView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseItineraryLegView<BicycleRentalLeg>(context, attrs, defStyleAttr, 0), FenteTixIntegrationView.FenteTixIntegrationListener {

    init {
        View.inflate(context, R.layout.itinerary_bicycle_rental_leg, this)
    }

    override fun onBindLeg(itinerary: Itinerary, leg: BicycleRentalLeg, position: Int) {
        // startStop and providerRef are both resolved with get(); a null anywhere in that chain
        // leaves bicycleProvider null.
        val bicycleStop = leg.startStop?.get()
        val bicycleProvider = bicycleStop?.providerRef?.get()

        // When no provider or provider colour is resolved, the default itinerary line colour from
        // resources is used.
        val color = bicycleProvider?.color ?: Color.fromResource(context, R.color.wdg_itinerary_default_Line_color)
        val backgroundColor = color.argb
        // backgroundColor is the provider colour for fills, and lineColor is a higher-contrast
        // partner used for foreground tints.
        val lineColor = ItineraryUiUtils.getHigherContrastColor2(context, color).argb

        // This icon uses the colours the other way round from the circles below: its background
        // layer gets lineColor and the image is tinted with backgroundColor.
        findView<ImageView>(R.id.vertical_line_icon, this).apply {
            ItineraryUiUtils.setLayerColors(background, lineColor, com.appsflyer.R.id.icon)
            setColorFilter(backgroundColor)
        }

        findView<ImageView>(R.id.vertical_line, this).apply {
            ItineraryUiUtils.setLayerColors(drawable, backgroundColor, R.id.line_shape)
        }

        findView<ImageView>(R.id.title_circle, this).apply {
            // Both middle layers of the circle take the fill colour, while the image tint uses the
            // contrast colour.
            ItineraryUiUtils.setLayerColors(background, backgroundColor, R.id.circle_mid_1, R.id.circle_mid_2)
            setColorFilter(lineColor)
        }

        findView<ImageView>(R.id.ride_dot, this).apply { setColorFilter(lineColor) }

        findView<ImageView>(R.id.destination_circle, this).apply {
            ItineraryUiUtils.setLayerColors(background, backgroundColor, R.id.circle_bottom_1, R.id.circle_bottom_2)
            setColorFilter(lineColor)
        }

        findView<TextView>(com.appsflyer.R.id.title, this).let { view ->
            val title = leg.origin.title

            UiUtils.setTextOrGone(view, title)

            // The description is empty when the origin has no title; otherwise it is the
            // arrive_picker string filled with the title.
            view.contentDescription = title?.let { context.getString(R.string.tripplan_itinerary_arrive_picker, it) } ?: ""
        }

        findView<TextView>(R.id.subtitle, this).run {
            // The provider name is looked up again through the same get() chain; when it is
            // missing the view is hidden and its old text is left in place.
            val visible = leg.startStop?.get()?.providerRef?.get()?.name?.let {
                text = it
                true
            } ?: false
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        findView<ImageView>(R.id.logo, this).run {
            val stop = leg.startStop?.get()
            // Uses the start stop's image when the stop resolves, otherwise the destination's
            // image.
            val image = if (stop != null) stop.image else leg.destination.image
            ImageLoadHelper.loadImage(this, image)
        }

        findView<TextView>(R.id.ride_distance_and_time, this).let { view ->
            view.text = context.getString(
                R.string.tripplan_itinerary_journey_caption_bicycle,
                "${DistanceUtils.formatDistance(context, metroContext, DistanceUtils.convertDistance(metroContext, leg.polyline.length).toInt())} | ${TimeUtils.DURATION_FORMAT.formatSpan(context, leg.startTime.time, leg.endTime.time)}"
            )
            view.setOnClickListener { toggleExpand(position, leg) }
        }

        // The expand icon and the caption both call toggleExpand, so either one toggles the
        // instructions.
        findView<ImageView>(R.id.expanded_icon, this).setOnClickListener { toggleExpand(position, leg) }

        findView<TurnInstructionsView>(R.id.turn_instructions, this).let {
            it.setInstructions(leg.instructions)
        }

        findView<TextView>(R.id.destination, this).let { view ->
            val title = leg.destination.title

            UiUtils.setTextOrGone(view, title)

            view.contentDescription = title?.let { context.getString(R.string.tripplan_itinerary_arrive_picker, it) } ?: ""
        }

        findView<FenteTixIntegrationView>(R.id.micro_mobility_integration, this).run {
            // When displayLegActions is false the integration item is treated as absent, so the
            // widget is hidden.
            val item = leg.integrationItem?.takeIf { this@ItineraryBicycleRentalLegView.displayLegActions }

            // The item and listener are applied only when an item exists; visible is true exactly
            // in that case.
            val visible = item?.also {
                setIntegrationItem(it)
                setListener(this@ItineraryBicycleRentalLegView)
            } != null

            visibility = if (visible) View.VISIBLE else View.GONE
        }

        // The planned-arrival group and arrival time view are handed to
        // ItineraryUiUtils.hideArrivalContainer together with the leg.
        ItineraryUiUtils.hideArrivalContainer(context, leg, findView<View>(R.id.planned_arrival_group, this), findView<TextView>(R.id.arrival_time, this))
    }

    override fun onRealTimeInfoChanged(itinerary: Itinerary, leg: BicycleRentalLeg, position: Int, itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache) {
        // The base class handles the real-time update first; the availability boxes are updated
        // afterwards.
        super.onRealTimeInfoChanged(itinerary, leg, position, itineraryRealTimeInfo)

        val startBicycleStopInfo = itineraryRealTimeInfo.getBicycleRental(leg.destination.id)
        // A value of -1 marks missing info. With no entry the count becomes -1 and the box is
        // hidden, while a reported 0 still shows the plural string for 0.
        val availableDocksPickup = startBicycleStopInfo?.availableDocks ?: -1

        findView<MessageBoxView>(R.id.available_bike_spots, this).run {
            // For example, availableDocks 3 passes the filter and sets the title from the
            // available_bicycle_docks plural with count 3.
            val visible = availableDocksPickup
                .takeIf { it != -1 }
                ?.let { count ->
                    setTitle(resources.getQuantityString(R.plurals.available_bicycle_docks, count, count))
                    true
                } ?: false
            visibility = if (visible) View.VISIBLE else View.GONE
        }

        // The bike count is looked up by the leg's origin id, while the dock count above uses the
        // destination id.
        val endBicycleStopInfo = itineraryRealTimeInfo.getBicycleRental(leg.origin.id)
        val availableBikes = endBicycleStopInfo?.availableBicycles ?: -1

        // Same rule as the dock box: the bikes box is hidden only when the count is -1.
        findView<MessageBoxView>(R.id.available_bikes, this).run {
            val visible = availableBikes
                .takeIf { it != -1 }
                ?.let { count ->
                    setTitle(resources.getQuantityString(R.plurals.available_bicycles, count, count))
                    true
                } ?: false
            visibility = if (visible) View.VISIBLE else View.GONE
        }
    }

    fun toggleExpand(position: Int, leg: BicycleRentalLeg) {
        val toggle = findView<ImageView>(R.id.expanded_icon, this)
        // Expanding shows the whole instructions group, not only the turn list.
        val instructions = findView<View>(R.id.instructions_group, this)

        val expanded = ItineraryUiUtils.toggleExpandIcon(toggle)
        withParentView { it.onLegTimeChanged(position, leg.type) }

        instructions.visibility = if (expanded) View.VISIBLE else View.GONE

        // The ride dot is shown only while collapsed, the opposite of the instructions group.
        findView<ImageView>(R.id.ride_dot, this).visibility = if (!expanded) View.VISIBLE else View.GONE
    }

    /**
     * Called by the integration widget; forwards the selected ride id to the parent's
     * onServerIdClick.
     */
    override fun onRideSelected(rideId: ServerId) {
        withParentView { it.onServerIdClick(rideId) }
    }

    /**
     * Forwards the chosen integration item and flow to the parent's onFenteTixClick.
     */
    override fun onIntegrationFlowSelected(item: FenteTixIntegrationItem, flow: FenteTixIntegrationFlow) {
        withParentView { it.onFenteTixClick(item, flow) }
    }
}
