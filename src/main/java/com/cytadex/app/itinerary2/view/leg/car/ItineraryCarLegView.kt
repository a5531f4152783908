/*
 * Renders one private-car leg of an itinerary. The layout is inflated once at construction, and
 * onBindLeg then looks up its views by id. It paints the line, circles, icon and dot from a
 * default leg color and a derived higher-contrast color, then fills the origin, subtitle,
 * distance-and-time and destination texts, and finally chooses which action buttons to show. User
 * actions leave by two routes, the navigate button and the integration-view callbacks, and both
 * hand the event to the parent through withParentView.
 */
package com.cytadex.app.itinerary2.view.leg.car

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.image.model.ResourceImage
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.CarLeg
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.fentetix.integration.FenteTixIntegrationView
import com.cytadex.network.model.ServerId
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import app.image.glide.ImageLoadHelper
import itinerary.leg.ui.BaseItineraryLegView
import app.util.MiscUtils as PackageUtils

class ItineraryCarLegView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseItineraryLegView<Leg>(context, attrs, defStyleAttr, 0),
    FenteTixIntegrationView.FenteTixIntegrationListener {

    /**
     * Inflating into this view must happen before any bind, because every findView call in
     * onBindLeg searches this view's children for the layout's ids.
     */
    init {
        inflate(context, R.layout.itinerary_car_leg, this)
    }

    /**
     * Fires only after setListener(this) has registered this view with the integration button
     * during a bind with actions shown; it passes the ride id straight on to the parent.
     */
    override fun onRideSelected(rideId: ServerId) {
        withParentView { it.onServerIdClick(rideId) }
    }

    /**
     * Reached the same way as onRideSelected; the chosen item and flow go to the parent together.
     */
    override fun onIntegrationFlowSelected(
        item: FenteTixIntegrationItem,
        flow: FenteTixIntegrationFlow
    ) {
        withParentView { it.onFenteTixClick(item, flow) }
    }

    override fun onBindLeg(itinerary: Itinerary, leg: Leg, index: Int) {
        // The caller must pass a CarLeg here; any other Leg subtype makes this cast throw
        // ClassCastException.
        val carLeg = leg as CarLeg

        val logoIcon = findView<ImageView>(R.id.logo, this)
        // The logo is always the fixed private-car drawable, whatever the leg's data holds.
        ImageLoadHelper.loadImage(logoIcon, ResourceImage(R.drawable.img_private_car))

        val defaultLegColor = Color.fromResource(context, R.color.wdg_itinerary_default_Line_color)
        val defaultVehicleTypeColor = defaultLegColor.argb
        // The contrast color is computed from the default color, and the two are used in opposite
        // roles on the views below.
        val higherContrastColor = ItineraryUiUtils.getHigherContrastColor2(context, defaultLegColor)

        val verticalLine = findView<ImageView>(R.id.vertical_line, this)
        // Only the line_shape layer of the line drawable is recolored; the drawable's other layers
        // keep their colors.
        ItineraryUiUtils.setLayerColors(
            verticalLine.drawable,
            defaultVehicleTypeColor,
            R.id.line_shape
        )
        val titleCircle = findView<ImageView>(R.id.title_circle, this)
        ItineraryUiUtils.setLayerColors(
            titleCircle.background,
            defaultVehicleTypeColor,
            R.id.circle_mid_1,
            R.id.circle_mid_2
        )
        // Both circles follow one pattern: their background layers take the default color and
        // their foreground takes a filter in the contrast color.
        val higherContrastColorValue = higherContrastColor.argb
        titleCircle.setColorFilter(higherContrastColorValue)

        val destinationCircle = findView<ImageView>(R.id.destination_circle, this)
        ItineraryUiUtils.setLayerColors(
            destinationCircle.background,
            defaultVehicleTypeColor,
            R.id.circle_bottom_1,
            R.id.circle_bottom_2
        )
        destinationCircle.setColorFilter(higherContrastColorValue)

        val verticalLineIcon = findView<ImageView>(R.id.vertical_line_icon, this)
        ItineraryUiUtils.setLayerColors(
            verticalLineIcon.background,
            higherContrastColorValue,
            com.appsflyer.R.id.icon
        )
        // The pairing is reversed here: the icon's background layer gets the contrast color and
        // the image tint gets the default color.
        verticalLineIcon.imageTintList = ColorStateList.valueOf(defaultVehicleTypeColor)

        val rideDot = findView<ImageView>(R.id.ride_dot, this)
        rideDot.setColorFilter(higherContrastColorValue)

        val title = findView<TextView>(com.appsflyer.R.id.title, this)
        val fromName = carLeg.origin.title
        UiUtils.setTextOrGone(title, fromName)
        // When the origin title is null, setTextOrGone hides the view and the description is
        // cleared, so a description from an earlier bind does not remain.
        if (fromName != null) title.contentDescription = context.getString(R.string.tripplan_itinerary_arrive_picker, fromName)
        else title.contentDescription = ""

        val subtitle = findView<TextView>(R.id.subtitle, this)
        // captionsText may return null; the subtitle text is then left as it was and the view is
        // hidden.
        val stopHeadsignVal: CharSequence? = UiUtils.captionsText(subtitle, carLeg.origin.subtitle)
        if (stopHeadsignVal != null) {
            subtitle.text = stopHeadsignVal
        }
        subtitle.visibility = if (stopHeadsignVal != null) View.VISIBLE else View.GONE

        val rideDistanceAndTime = findView<TextView>(R.id.ride_distance_and_time, this)
        // A leg without a polyline counts as 0, so the caption still shows a distance. The value
        // is converted to units and then truncated by toInt, so 1234.9 converts and then drops its
        // fraction before formatting.
        val distanceMeters = carLeg.polyline?.length ?: 0f
        val distance = DistanceUtils.formatDistance(
            context,
            metroContext,
            DistanceUtils.convertToUnits(metroContext, distanceMeters).toInt()
        )
        val time = TimeUtils.instance.formatDuration(context, carLeg.startTime.time, carLeg.endTime.time)
        // Distance and duration are joined with " | " into a single format argument, so "1 mi" and
        // "5 min" give "1 mi | 5 min".
        rideDistanceAndTime.text = context.getString(
            R.string.tripplan_itinerary_journey_caption_car,
            "$distance | $time"
        )

        val destination = findView<TextView>(R.id.destination, this)
        val toName = carLeg.destination.title
        UiUtils.setTextOrGone(destination, toName)
        if (toName != null) destination.contentDescription = context.getString(R.string.tripplan_itinerary_arrive_picker, toName)
        else destination.contentDescription = ""

        // A null integration item hides the integration button in the branch below.
        val fenteTixItem: FenteTixIntegrationItem? = carLeg.integrationItem
        // Navigation is offered only when Waze or Google Maps is installed
        val shouldShowAppButton = PackageUtils.isPackageInstalled(context, "com.waze") ||
            PackageUtils.isPackageInstalled(context, "com.google.android.apps.maps")
        val mmButton = findView<FenteTixIntegrationView>(R.id.micro_mobility_integration, this)
        val navigateButton = findView<Button>(R.id.navigate_action, this)
        // With actions turned off, both buttons are hidden and no listeners are attached during
        // this bind.
        if (!displayLegActions) {
            UiUtils.setViewsVisibility(View.GONE, *arrayOf(mmButton, navigateButton))
        } else {
            mmButton.visibility = when (fenteTixItem) {
                null -> View.GONE
                else -> {
                    mmButton.setIntegrationItem(fenteTixItem)
                    mmButton.setListener(this)
                    View.VISIBLE
                }
            }
            // The click handler is set whenever actions are shown, even when the line below hides
            // the button.
            navigateButton.setOnClickListener {
                withParentView { listener -> listener.onCarLegClick(carLeg) }
            }
            navigateButton.visibility = if (shouldShowAppButton) View.VISIBLE else View.GONE
        }

        // The arrival group and the arrival-time text are both handed to ItineraryUiUtils, which
        // gets this leg to work with.
        ItineraryUiUtils.hideArrivalContainer(
            context,
            carLeg,
            findView(R.id.planned_arrival_group, this),
            findView<TextView>(R.id.arrival_time, this)
        )
    }
}
