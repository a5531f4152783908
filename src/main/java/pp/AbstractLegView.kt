/*
 * Binds one transit leg of an itinerary into a row view and lets the user expand or collapse the
 * leg's intermediate stops. bindTransitLeg reads the leg's line, fare, stops, last stop and the
 * following leg, then sets colors, captions, the stop photo, exit guidance and the stop list. It
 * also attaches click listeners that call updateExpansion with the same leg and stop indices.
 * updateExpansion flips the expand icon, shows or hides the stop list, and notifies the parent
 * through LegPositionUpdater. The stop list is kept in the ItineraryStopsView's own list and child
 * views, which are reused and only grown, trimmed or relabelled when the dot color or the stops
 * change.
 */
package pp

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet

import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.itinerary2.view.ItineraryStopsView
import com.cytadex.commons.extension.findView
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.database.DbEntityRef
import com.cytadex.design.view.ImagesOrTextsView
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.PathwayWalkLeg
import com.cytadex.itinerary.model.leg.TransitLineLeg
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitStopPathway
import com.cytadex.util.CurrencyAmount
import com.cytadex.util.time.TimeUtils
import com.passportparking.mobile.transit.jta.R
import com.passportparking.mobile.transit.jta.R.id as ViewIds

import java.math.BigDecimal

import itinerary.leg.ui.BaseItineraryLegView
import linemap.DefaultLineMapHolder
import app.util.TextUtilities

/**
 * Generic over the leg type it renders, and always passes 0 as the default style resource to the
 * base view.
 */
abstract class AbstractLegView<L : Leg>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseItineraryLegView<L>(context, attrs, defStyleAttr, 0) {
    /**
     * Every visibility below follows the flag returned by toggleExpandIcon: the stop list shows
     * only when expanded, the line group only when expanded and editable, and the ride dot only
     * when collapsed.
     */
    fun updateExpansion(legIndex: Int, stopIndex: Int, isCanEdit: Boolean) {
        val expandedIcon = findView<ImageView>(ViewIds.expanded_icon, this)
        val showLineGroup = findView<View>(ViewIds.show_line_group, this)
        val stops = findView<ItineraryStopsView>(ViewIds.stops, this)
        val expanded = ItineraryUiUtils.toggleExpandIcon(expandedIcon);
        // LegPositionUpdater, when invoked, calls onLegTimeChanged on the listener with stopIndex
        // first and legIndex second.
        withParentView(LegPositionUpdater(legIndex, stopIndex, expanded))
        stops.visibility = if ((expanded)) View.VISIBLE else View.GONE
        showLineGroup.visibility = if (isCanEdit && expanded) View.VISIBLE else View.GONE
        findView<ImageView>(ViewIds.ride_dot, this).visibility = if (!expanded) View.VISIBLE else View.GONE
    }
    /**
     * stopIndex is also used as this leg's position in itinerary.legs, so the leg at stopIndex + 1
     * is read as the leg that follows arrival.
     */
    fun bindTransitLeg(
        itinerary: Itinerary,
        legIndex: Int,
        stopIndex: Int,
        primaryLeg: TransitLineLeg,
        isCanEdit: Boolean
    ) {
        val context = getContext()
        val transitLine = primaryLeg.lineRef.get()
        val transitStops: List<DbEntityRef<TransitStop>> = primaryLeg.stops
        var lineGroup: TransitLineGroup? = null
        if (transitLine != null) {
            lineGroup = transitLine.lineGroup
        }
        // Night mode picks darkModeColor, otherwise color. If that value is null, or the line or
        // its group is missing, the theme color colorSurfaceInverseEmphasisMedium is used instead.
        val color: Color
        if (lineGroup != null) {
            color = (if (UiUtils.isNightMode(context)) {
                lineGroup.darkModeColor
            } else {
                lineGroup.color
            }) ?: Color.fromTheme(context, R.attr.colorSurfaceInverseEmphasisMedium)
        } else {
            color = Color.fromTheme(context, R.attr.colorSurfaceInverseEmphasisMedium)
        }
        // The plain line color tints the vertical line and the circle's bottom layers. This
        // higher-contrast variant tints the ride dot, the station circle and the intermediate stop
        // dots.
        val higherContrastColor2 = ItineraryUiUtils.getHigherContrastColor2(getContext(), color)
        val arrivalTimeHighlightColor = higherContrastColor2.argb

        // getOrNull yields null when this is the last leg, so no exit pathway is looked up.
        val arrivalLeg: Leg? = itinerary.legs.getOrNull(stopIndex + 1)
        val transitStopRef: DbEntityRef<TransitStop> = primaryLeg.lastStop
        // Throws if the last stop reference does not resolve.
        val stop = transitStopRef.get()!!
        val lineColor = color.argb

        var drawable: Drawable = findView<ImageView>(ViewIds.vertical_line, this).drawable
        ItineraryUiUtils.setLayerColors(drawable, lineColor, ViewIds.line_shape)
        findView<ImageView>(ViewIds.ride_dot, this).setColorFilter(arrivalTimeHighlightColor)
        val imageView = findView<ImageView>(ViewIds.station_circle, this)
        drawable = imageView.background
        ItineraryUiUtils.setLayerColors(
            drawable,
            lineColor,
            ViewIds.circle_bottom_1,
            ViewIds.circle_bottom_2
        )
        imageView.setColorFilter(arrivalTimeHighlightColor)

        val price = findView<TextView>(ViewIds.price, this)
        val fare: CurrencyAmount? = primaryLeg.fare
        // A missing fare leaves the price null. A zero or positive amount shows the formatted
        // fare. A negative amount, such as -1, shows the "fare included" text.
        val ridePrice = when {
            fare == null -> null
            fare.amount >= BigDecimal.ZERO -> fare.toString()
            else -> resources.getString(R.string.ride_fare_fare_included)
        }
        UiUtils.setTextOrGone(price, ridePrice)

        val rideDistanceAndTime = findView<TextView>(ViewIds.ride_distance_and_time, this)
        // The count excludes the boarding stop, so a leg with 5 stops reads as 4 stops.
        val numStopsStr = resources.getQuantityString(R.plurals.stops, transitStops.size - 1, transitStops.size - 1)


         val etaTimeStr = TimeUtils.instance.formatDuration(
                    getContext(),
                    primaryLeg.startTime.timeMillis,
                    primaryLeg.endTime.timeMillis
         )

         // Not editable and only one stop (1 - 1 = 0) means the leg cannot expand, so the icon is
         // hidden and the caption gets no click listener.
         val isExpandable = (isCanEdit || transitStops.size - 1 > 0)
         val rideDetailStr = getContext().getString(R.string.tripplan_itinerary_journey_caption_transit,
             numStopsStr + " | " + etaTimeStr
            )
        rideDistanceAndTime.text = (rideDetailStr)

        if (isExpandable) {
            rideDistanceAndTime.setOnClickListener { updateExpansion(legIndex, stopIndex, isCanEdit) }
        }

        val toggleExpansionView = findView<ImageView>(ViewIds.expanded_icon, this)
        toggleExpansionView.visibility = if (isExpandable) View.VISIBLE else View.GONE
        // The icon's listener is set even when not expandable, but the icon is then GONE and
        // cannot be clicked.
        toggleExpansionView.setOnClickListener { updateExpansion(legIndex, stopIndex, isCanEdit) }

        val stopDetails = findView<TextView>(ViewIds.station_details, this)
        // A stop without a code gives a null id.
        val id = stop.code?.let { getContext().getString(R.string.android_stop_id, it) }

        val sequence: CharSequence =
            TextUtilities.joinNonEmptyVarargs(
                TextUtilities.LINE_SEPARATOR,
                id,
                null
            )
        val visibilityForText: Int
        // An empty joined text hides the view without replacing its previous text.
        if (sequence.length > 0) {
            stopDetails.text = sequence
            visibilityForText = View.VISIBLE
        } else {
            visibilityForText = View.GONE
        }
        stopDetails.visibility = visibilityForText

        val feedId = stop.serverId
        val stopPhoto = findView<ImageView>(ViewIds.station_photo, this)

        // The stop's serverId is passed as the feed id, with the camera-add drawable as the
        // placeholder image.
        stopImagesManager.loadStopImage(
            feedId,
            stopPhoto,
            R.drawable.img_camera_add_32
        )


        // Exit guidance comes only from a following PathwayWalkLeg that has a destination pathway
        // id. An unresolved stop reference there throws.
        var pathway: TransitStopPathway? = null
        if (arrivalLeg is PathwayWalkLeg) {
            val pathwayId = arrivalLeg.destinationPathwayId
            if (pathwayId != null) {
                pathway = arrivalLeg.stopRef.get()!!.getPathway(pathwayId)
            }
        }
        var pathwayText: String? = null
        if (pathway != null) {
            val exitLabel = pathway.name
            // The exit text needs both hasFlagBit2 and a non-empty pathway name. Otherwise
            // pathwayText stays null.
            if (pathway.hasFlagBit2() && exitLabel != null && exitLabel.length != 0) {
                pathwayText = getContext().getString(R.string.pathway_guidance_exit, exitLabel)
            }
        }

        UiUtils.setTextOrGone(findView<TextView>(ViewIds.pathway, this), pathwayText)

        val items = findView<ImagesOrTextsView>(ViewIds.station_name, this)
        val buildStopTitleItems = ItineraryUiUtils.buildStopTitleItems(getContext(), stop)
        // With title items, the accessibility description names the stop. Without them, the
        // placeholder caption doubles as its own description.
        if (buildStopTitleItems != null) {

            items.setItems(buildStopTitleItems)
            val transitStopName = stop.name
            items.contentDescription =
                getContext().getString((R.string.tripplan_itinerary_arrive_picker), transitStopName)
        } else {

                items.setText((R.string.tripplan_itinerary_passive_leg_end_caption_placeholder))
                items.contentDescription = items.text
            
        }

        // The first and last stops of the leg are shown elsewhere
        val intermediateStops: List<TransitStop>
        if (transitStops.size > 1) {
            // subList(1, size - 1) drops the first and last entries. For example, 4 stops keep
            // indices 1 and 2, and 2 stops give subList(1, 1), which is empty. Any unresolved
            // intermediate stop throws.
            val subList = transitStops.subList(1, transitStops.size - 1)
            intermediateStops = subList.map { it.get()!! }
        } else {
            intermediateStops = emptyList()
        }

        val stopsView = findView<ItineraryStopsView>(ViewIds.stops, this)
        val shownStops = stopsView.stops
        // The rebuild is skipped when both the dot color and the stop list are equal to what the
        // view already holds. shownStops is the view's own list, so it is refilled in place.
        if (stopsView.dotColor != higherContrastColor2 || shownStops != intermediateStops) {
            stopsView.dotColor = higherContrastColor2
            shownStops.clear()
            shownStops.ensureCapacity(intermediateStops.size)
            shownStops.addAll(intermediateStops)
            val size = shownStops.size
            // Two fixed children come first, then one name view and one dot view per stop
            var existingRows = (stopsView.childCount - 2) / 2
            if (existingRows != size) {
                if (existingRows > size) {
                    // Extra rows are trimmed from the end. With 5 existing rows and 3 stops,
                    // removal starts at index 3 * 2 + 2 = 8 and removes 4 views.
                    stopsView.removeViews(size * 2 + 2, (existingRows - size) * 2)
                } else {
                    val inflater = LayoutInflater.from(stopsView.context)
                    val constraintSet = ConstraintSet()
                    // Each new row gets "stop_i"/"dot_i" tags for lookup, generated ids for
                    // constraints, and its position under view_tag_param1. Name is added before
                    // dot so the two-views-per-row layout holds.
                    for (index in existingRows until size) {
                        val nameView = inflater.inflate(R.layout.wdg_itinerary_stops_view_stop_name, stopsView, false)
                        nameView.tag = "stop_$index"
                        nameView.id = View.generateViewId()
                        nameView.setTag(ViewIds.view_tag_param1, index)
                        val dotView = inflater.inflate(R.layout.wdg_itinerary_stops_view_stop_dot, stopsView, false)
                        dotView.tag = "dot_$index"
                        dotView.id = View.generateViewId()
                        dotView.setTag(ViewIds.view_tag_param1, index)
                        stopsView.addView(nameView)
                        stopsView.addView(dotView)
                    }
                    // The clone is taken after the new views are added, so they are part of the
                    // constraint set.
                    constraintSet.clone(stopsView)
                    while (existingRows < size) {
                        // For the first row, existingRows - 1 is -1, so the "stop_-1" lookup finds
                        // nothing and the row is pinned to the parent's top with an 8dp margin.
                        // Later rows chain below the previous name.
                        val previousNameView = stopsView.findViewWithTag<View>("stop_" + (existingRows - 1))
                        val nameView = stopsView.findViewWithTag<View>("stop_$existingRows")
                        if (nameView != null) {
                            val dotView = stopsView.findViewWithTag<View>("dot_$existingRows")
                            if (dotView != null) {
                                if (previousNameView == null) {
                                    constraintSet.connect(nameView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                                    (nameView.layoutParams as ConstraintLayout.LayoutParams).topMargin =
                                        UiUtils.dpToPx(stopsView.context, 8.0f)
                                } else {
                                    constraintSet.connect(nameView.id, ConstraintSet.TOP, previousNameView.id, ConstraintSet.BOTTOM)
                                }
                                constraintSet.connect(nameView.id, ConstraintSet.START, ViewIds.content_guideline, ConstraintSet.START)
                                // Each dot is centered vertically on its name and horizontally on
                                // the guideline.
                                constraintSet.connect(dotView.id, ConstraintSet.TOP, nameView.id, ConstraintSet.TOP)
                                constraintSet.connect(dotView.id, ConstraintSet.BOTTOM, nameView.id, ConstraintSet.BOTTOM)
                                constraintSet.connect(dotView.id, ConstraintSet.START, ViewIds.guideline, ConstraintSet.START)
                                constraintSet.connect(dotView.id, ConstraintSet.END, ViewIds.guideline, ConstraintSet.END)
                            }
                        }
                        existingRows++
                    }
                    constraintSet.applyTo(stopsView)
                }
            }
            val childCount = stopsView.childCount
            // Starting at 2 skips the fixed children. Each tagged child gets its stop's name or
            // the dot tint by position. Positions past the list end are left unchanged.
            for (childIndex in 2 until childCount) {
                val child = stopsView.getChildAt(childIndex)
                val position = child.getTag(ViewIds.view_tag_param1) as Int?
                if (position != null) {
                    val transitStop = shownStops.getOrNull(position)
                    if (transitStop != null) {
                        if (child is TextView) {
                            child.text = transitStop.name
                        } else if (child is ImageView) {
                            child.setColorFilter(stopsView.dotColor.argb)
                        }
                    }
                }
            }
        }


        val plannedArrivalGroup = findView<View>(ViewIds.planned_arrival_group, this)
        val arrivalTime = findView<TextView>(ViewIds.arrival_time, this)
        DefaultLineMapHolder.getInstance()
        // This binding always hides the planned arrival group.
        plannedArrivalGroup.visibility = View.GONE

    }


}
