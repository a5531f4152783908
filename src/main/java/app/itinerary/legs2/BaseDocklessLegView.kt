/*
 * An abstract leg view for dockless ride legs, in which subclasses supply only the line icon and
 * the format string for the distance and time row. bindDocklessLeg colors the line, the circles
 * and the icon from one default line color and its higher-contrast partner, fills the origin,
 * provider, distance and time, turn instructions and destination, and chooses between the
 * integration view and a deep link. Tapping the distance row or the expand icon runs
 * onToggleExpanded, which flips the instructions group and tells the parent listener. Callbacks
 * from the integration view also go to the parent listener through withParentView.
 */
package app.itinerary.legs2

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.image.glide.ImageLoadHelper
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.itinerary2.view.TurnInstructionsView
import com.cytadex.commons.extension.findView
import app.model.AppDeepLink2 as AppDeepLink
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.image.model.Image
import com.cytadex.itinerary.model.TurnInstruction
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.fentetix.FenteTixIntegrationFlow
import com.cytadex.fentetix.FenteTixIntegrationItem
import com.cytadex.fentetix.integration.FenteTixIntegrationView
import com.cytadex.network.model.ServerId
import com.cytadex.util.DistanceUtils
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import itinerary.leg.ui.BaseItineraryLegView

abstract class BaseDocklessLegView<L : Leg>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : BaseItineraryLegView<L>(context, attrs, defStyleAttr, 0), FenteTixIntegrationView.FenteTixIntegrationListener {

    /**
     * Drawable resource set on the vertical line icon at the start of each bind.
     */
    @get:DrawableRes
    abstract val iconResId: Int

    /**
     * String resource formatted with one argument, the distance and time range joined by " | ".
     */
    @get:StringRes
    abstract val distanceAndTimeResId: Int

    fun bindDocklessLeg(leg: Leg, integrationItem: FenteTixIntegrationItem?, deepLinkRateContent: AppDeepLink?, provider: String?, turnInstructions: List<TurnInstruction>, legIndex: Int, logo: Image?) {
        UiUtils.setImageResId(findView(R.id.vertical_line_icon, this) as ImageView, iconResId)
        val pathColor = Color.fromResource(context, R.color.wdg_itinerary_default_Line_color)
        val colorInt = pathColor.colorInt
        // The path color tints the line and circle layers, and this contrasting color tints the
        // circle marks, the ride dot and the icon background.
        val higherContrastColor = ItineraryUiUtils.getHigherContrastColor2(context, pathColor)
        val liftDrawable: Drawable = (findView(R.id.vertical_line, this) as ImageView).drawable
        ItineraryUiUtils.setLayerColors(liftDrawable, colorInt, R.id.line_shape)

        (findView(R.id.title_circle, this) as ImageView).apply {
            ItineraryUiUtils.setLayerColors(background, colorInt, R.id.circle_mid_1, R.id.circle_mid_2)
            setColorFilter(higherContrastColor.colorInt)
        }

        (findView(R.id.destination_circle, this) as ImageView).apply {
            ItineraryUiUtils.setLayerColors(background, colorInt, R.id.circle_bottom_1, R.id.circle_bottom_2)
            setColorFilter(higherContrastColor.colorInt)
        }

        (findView(R.id.vertical_line_icon, this) as ImageView).apply {
            // The icon reverses the circles' scheme: its background layer takes the contrasting
            // color and its image is tinted with the path color.
            ItineraryUiUtils.setLayerColors(background, higherContrastColor.colorInt, com.appsflyer.R.id.icon)
            imageTintList = ColorStateList.valueOf(colorInt)
        }

        (findView(R.id.ride_dot, this) as ImageView).setColorFilter(higherContrastColor.colorInt)
        ImageLoadHelper.loadImage(findView(R.id.logo, this) as ImageView, logo)
        (findView(com.appsflyer.R.id.title, this) as TextView).apply {
            val origin = leg.origin.name
            UiUtils.setTextOrHide(this, origin)
            // With no origin name the description is set empty rather than left as it was.
            if (origin != null) {
                contentDescription = this@BaseDocklessLegView.context.getString(R.string.tripplan_itinerary_arrive_picker, origin)
            } else {
                contentDescription = ""
            }
        }

        (findView(R.id.subtitle, this) as TextView).text = provider

        (findView(R.id.ride_distance_and_time, this) as TextView).apply {
            // A leg without a polyline counts as length 0, so it shows zero distance; the display
            // distance is cut to whole units by toInt before it is formatted.
            text = this@BaseDocklessLegView.context.getString(
                    distanceAndTimeResId,
                    DistanceUtils.formatDistance(this@BaseDocklessLegView.context, metroContext, DistanceUtils.toDisplayDistance(metroContext, leg.polyline?.length ?: 0f).toInt()) +
                            " | " +
                            TimeUtils.instance.formatTimeRange(this@BaseDocklessLegView.context, leg.startTime.timeMillis, leg.endTime.timeMillis))

            // The row and the expand icon toggle the same state with the same leg index.
            setOnClickListener { onToggleExpanded(legIndex, leg) }
        }
        (findView(R.id.expanded_icon, this) as ImageView).setOnClickListener { onToggleExpanded(legIndex, leg) }
        (findView(R.id.turn_instructions, this) as TurnInstructionsView).setInstructions(turnInstructions)
        (findView(R.id.destination, this) as TextView).apply {
            val destination = leg.destination.name
            UiUtils.setTextOrHide(this, destination)
            if (destination != null) {
                contentDescription = this@BaseDocklessLegView.context.getString(R.string.tripplan_itinerary_arrive_picker, destination)
            } else {
                contentDescription = ""
            }
        }
        val fentetixIntegration = findView(R.id.micro_mobility_integration, this) as FenteTixIntegrationView
        val deepLink: View = findView(R.id.deeplink, this)
        // Either the integration view or the deep link is shown, and only when leg actions are enabled
        if (!displayLegActions) {
            // With leg actions off, both views are hidden whatever item or link was passed.
            UiUtils.setVisibility(View.GONE, fentetixIntegration, deepLink)
        } else if (integrationItem != null) {
            // An integration item takes precedence over the deep link, which is then hidden.
            fentetixIntegration.setIntegrationItem(integrationItem)
            fentetixIntegration.setListener(this)
            deepLink.visibility = View.GONE
        } else {
            fentetixIntegration.visibility = View.GONE
            if (deepLinkRateContent != null) {
                // A listener is attached only when a link exists; with no link the view is hidden
                // and any earlier listener is not removed.
                deepLink.setOnClickListener { deepLinkRateContent.open(context) }
            }
            deepLink.visibility = if (deepLinkRateContent != null) View.VISIBLE else View.GONE
        }
        ItineraryUiUtils.hideArrivalContainer(context, leg, findView(R.id.planned_arrival_group, this), findView(R.id.arrival_time, this) as TextView)
    }

    // Expands or collapses the turn instructions and notifies the parent legs view
    fun onToggleExpanded(legIndex: Int, leg: Leg) {
        val expandedIcon = findView(R.id.expanded_icon, this) as ImageView
        val instructionsGroup: View = findView(R.id.instructions_group, this)
        // toggleExpandIcon flips the icon and returns the new state, which drives both visibility
        // changes below.
        val isExpanded = ItineraryUiUtils.toggleExpandIcon(expandedIcon)

        // The parent is notified before the instructions group changes visibility.
        withParentView { listener: ItineraryLegsView.OnLegActionListener -> listener.onLegTimeChanged(legIndex, leg.type) }

        instructionsGroup.visibility = if (isExpanded) View.VISIBLE else View.GONE

        (findView(R.id.ride_dot, this) as ImageView).visibility = if (!isExpanded) View.VISIBLE else View.GONE

    }

    /**
     * A ride chosen in the integration view reaches the parent as a server id click.
     */
    override fun onRideSelected(rideId: ServerId) {
        withParentView { listener: ItineraryLegsView.OnLegActionListener -> listener.onServerIdClick(rideId) }
    }

    /**
     * The chosen item and flow are passed to the parent listener unchanged.
     */
    override fun onIntegrationFlowSelected(item: FenteTixIntegrationItem, flow: FenteTixIntegrationFlow) {
        withParentView { listener: ItineraryLegsView.OnLegActionListener -> listener.onFenteTixClick(item, flow) }
    }
}
