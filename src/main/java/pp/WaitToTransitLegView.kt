/*
 * Fills a wait-for-transit leg row. bindWaitLeg resolves the primary wait leg's line, agency and
 * stop to colour the row, fills the station, pathway and next-arrival rows, and wires the map,
 * notification, train assistance and background actions. bindNextArrivals rebinds the same
 * next-arrivals view from a real-time cache, so whichever binder runs last decides what is shown.
 * Subclasses fix the leg type and supply the background voice-over string, and each reset restores
 * the ad slot's source.
 */
package pp

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.Group

import app.util.TextUtilities as StringUtils
import com.appsflyer.R as AppsFlyerR
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.accessibility.AccessibilityConfig
import com.cytadex.app.actions.notifications.AbstractItemMapper
import com.cytadex.app.actions.notifications.TripNotificationsEntryPointHelper
import com.cytadex.app.actions.tripOnMap.LegData
import com.cytadex.app.actions.tripOnMap.LegSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.app.ads.AdSource
import com.cytadex.app.ads.CytadexAdView
import com.cytadex.app.itinerary.view.NextArrivalsView
import com.cytadex.app.itinerary2.ItineraryUiUtils
import com.cytadex.app.itinerary2.view.ItineraryLegsView
import com.cytadex.app.dordenex.LineServiceAlertDigestView
import com.cytadex.commons.extension.findView as findChildView
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.design.view.ImagesOrTextsView
import com.cytadex.design.view.MessageBoxView
import com.cytadex.extension.findCytadexActivity
import com.cytadex.genies.Genie
import com.cytadex.itinerary.model.Itinerary
import com.cytadex.itinerary.model.leg.Leg
import com.cytadex.itinerary.model.leg.PathwayWalkLeg
import com.cytadex.itinerary.model.leg.WaitToTransitLineLeg
import com.cytadex.transit.TransitLineGroup
import com.cytadex.transit.TransitType
import com.cytadex.transit.TransitUtils
import com.passportparking.mobile.transit.jta.R

import app.accessibility.AccessibilityUtils
import itinerary.leg.ui.BaseItineraryLegView
import app.image.glide.ImageLoadHelper
import app.itinerary2.ItineraryScheduleLoader
import genies.GenieController

abstract class WaitToTransitLegView<L : Leg>(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) : BaseItineraryLegView<L>(context, attrs, defStyleAttr, 0) {

    override val canShowAd get() = true

    /**
     * Final, so subclasses cannot change it; each reset puts the ad view back on the itinerary-leg
     * ad source.
     */
    final override fun onReset() {
        (findChildView(R.id.ad_view, this) as CytadexAdView).setAdSource(
            AdSource.ITINERARY_LEG_AD
        )
    }

    /**
     * Builds one schedule entry per leg, in the given order, preferring the cached real-time
     * schedule and falling back per leg when the cache has nothing usable.
     */
    fun bindNextArrivals(
        itineraryRealTimeInfo: ItineraryScheduleLoader.ItineraryCache,
        legs: List<WaitToTransitLineLeg>
    ) {
        val legSchedules = legs.map { leg ->
            val lineId = leg.lineRef.serverId
            val stopId = leg.waitAtStopRef.serverId
            val destinationId = leg.departOnStopRef.serverId

            // The cache is keyed by line, waiting stop and departOn stop server ids; the fourth
            // argument is always null here.
            val realTimeInfo = itineraryRealTimeInfo
                .getTransitSchedule(
                    lineId,
                    stopId,
                    destinationId,
                    null
                )
            // A real-time result with no times counts as missing, so an empty live schedule never
            // hides planned times; the planned schedule must then be non-null or this throws.
            val schedule =
                if (realTimeInfo == null || realTimeInfo.schedule.times.isEmpty()) leg.departuresInfo.schedule!!
                else realTimeInfo.schedule

            // Fall back to the leg's own schedule when no real-time schedule is available
            NextArrivalsView.LegSchedule(leg, schedule, true)
        }
        (findChildView(R.id.next_arrivals, this) as NextArrivalsView)
            .bind(configuration, metroContext, legSchedules)
    }

    /**
     * The row is drawn from primaryWaitLeg, while next arrivals, service alerts and the assistance
     * check span all of waitLegs; leg feeds only the map snapshot.
     */
    fun bindWaitLeg(
        itinerary: Itinerary,
        leg: Leg,
        waitIndex: Int,
        primaryWaitLeg: WaitToTransitLineLeg,
        waitLegs: List<WaitToTransitLineLeg>,
        tripNotificationProvider: AbstractItemMapper<*>
    ) {
        // Null when waitIndex is 0 or out of range; read only for the pathway entrance text.
        val beforeLeg = itinerary.legs.getOrNull(waitIndex - 1)

        val lineLegOrigin = primaryWaitLeg.origin
        val lineRef = primaryWaitLeg.lineRef
        val line = lineRef.get()

        val station = primaryWaitLeg.waitAtStopRef.get()
        // The line reference must resolve or this throws; agency and transit type may be missing
        // and are followed with safe calls.
        val transitLineGroup = line!!.group
        val transitAgency = transitLineGroup?.agencyRef?.get()
        val transitType = transitAgency?.typeRef?.get()
        // Falls back to the bus icon when the agency, its type or the vehicle icon is missing.
        UiUtils.setImage(
            findChildView(R.id.vertical_line_icon, this) as ImageView,
            transitType?.vehicleType?.iconResId
                ?: R.drawable.ic_transit_type_bus_24_on_surface
        )

        val messageGroup = findChildView(R.id.message_group, this) as Group
        val message = findChildView(AppsFlyerR.id.message, this) as MessageBoxView

        // Shown only when the rider stays on the vehicle, naming the line number and destination
        // title; otherwise the whole group is hidden.
        if (primaryWaitLeg.waitOnVehicle) {
            val lineNumber = line.group.lineNumber
            val description = primaryWaitLeg.destination.title
            message.setSubtitle(
                messageGroup.context.getString(
                    R.string.tripplan_itinerary_transfer_line_info,
                    lineNumber, description
                )
            )

            messageGroup.visibility = View.VISIBLE
        } else {
            messageGroup.visibility = View.GONE
        }

        val context = context
        val lineGroup: TransitLineGroup = line.group
        // Dark mode uses the group's dark colour; a null choice falls back to a theme colour, so
        // lineColor is never null.
        val lineColor = (if (UiUtils.isDarkMode(context)) lineGroup.darkModeColor else lineGroup.color)
            ?: Color.fromTheme(context, R.attr.colorSurfaceInverseEmphasisMedium)
        val color = lineColor.value
        // Derived from lineColor and used as its counter colour: the icon background and circle
        // tint get it, while the line and icon glyph get the line colour.
        val textColor = ItineraryUiUtils.getHigherContrastColor2(context, lineColor).value

        val verticalLineView = findChildView(R.id.vertical_line, this) as ImageView
        ItineraryUiUtils.setLayerColors(verticalLineView.drawable, color, R.id.line_shape)

        val iconView = findChildView(R.id.vertical_line_icon, this) as ImageView
        ItineraryUiUtils.setLayerColors(iconView.background, textColor, AppsFlyerR.id.icon)
        iconView.imageTintList = ColorStateList.valueOf(color)

        (findChildView(R.id.title_circle, this) as ImageView).apply {
            ItineraryUiUtils.setLayerColors(
                background,
                color,
                R.id.circle_mid_1,
                R.id.circle_mid_2
            )
            setColorFilter(textColor)
        }

        ImageLoadHelper.loadImage(
            findChildView(R.id.logo, this) as ImageView,
            lineLegOrigin.image
        )

        // Station title
        station!!
        val stationTitleView = findChildView(R.id.station_title, this) as ImagesOrTextsView
        val titleItems = ItineraryUiUtils.buildStopTitleItems(context, station)
        // The title row and its voice-over text appear only when title items can be built from the
        // stop.
        if (titleItems != null) {
            stationTitleView.setItems(titleItems)
            stationTitleView.contentDescription = stationTitleView.context
                .getString(R.string.tripplan_itinerary_arrive_picker, station.name)
            stationTitleView.visibility = View.VISIBLE
        } else {
            stationTitleView.visibility = View.GONE
        }

        val stationId = station.code
        val stationIdView = findChildView(R.id.station_id, this) as TextView
        if (stationId != null) {
            stationIdView.text = stationIdView.context.getString(R.string.android_stop_id, stationId)
            stationIdView.visibility = View.VISIBLE
        } else {
            stationIdView.visibility = View.GONE
        }

        val key = station.serverId

        (findChildView(R.id.station_photo, this) as ImageView).apply {
            // Loads the stop photo by the stop's server id, passing the camera-add drawable to the
            // manager.
            stopImagesManager.loadStopImage(key, this@apply, R.drawable.img_camera_add_32)
        }
        (findChildView(R.id.pathway, this) as TextView).run {
            // Entrance text appears only when the previous leg is a pathway walk with an origin
            // pathway id whose pathway name is non-blank; a first leg, another leg type or a blank
            // name hides it.
            val pathwayLeg = beforeLeg as? PathwayWalkLeg
            val pathwayId = pathwayLeg?.originPathwayId
            val pathway = if (pathwayLeg != null && pathwayId != null)
                pathwayLeg.stopRef.get()!!.getPathway(pathwayId)
            else
                null
            val pathwayName = pathway?.name?.takeIf { it.isNotBlank() }

            pathwayName?.let { nonNullPathwayName ->
                text = this.context.getString(
                    R.string.pathway_guidance_entrance,
                    nonNullPathwayName
                )
                visibility = View.VISIBLE
            } ?: run {
                visibility = View.GONE
            }
        }

        // Uses each wait leg's planned schedule without a cache lookup; a later bindNextArrivals
        // call can replace these.
        val legSchedules = waitLegs.map { leg ->
            NextArrivalsView.LegSchedule(leg, leg.departuresInfo.schedule, false)
        }
        val nextArrivalsView = findChildView(R.id.next_arrivals, this) as NextArrivalsView
        nextArrivalsView.bind(
            configuration,
            metroContext,
            legSchedules
        )

        // Must run after bind, so the description that bind left on the view is kept, prefixed
        // with the wait-multiple voice-over string.
        AccessibilityUtils.setContentDescriptionFromParts(
            nextArrivalsView,
            context.getString(R.string.voiceover_tripplan_itinerary_wait_multiple),
            nextArrivalsView.contentDescription
        )

        context.findCytadexActivity()?.let { activity ->
            GenieController.instance.show(
                Genie.TIME_COMPONENT_GENIE,
                nextArrivalsView,
                activity,
                0,
                0
            )
        }

        (findChildView(R.id.service_alert, this) as LineServiceAlertDigestView).setLineServiceAlertDigests(
            waitLegs.asSequence().map {
                // Legs without a digest are dropped, so the alert view gets an empty list when
                // none has one.
                it.serviceAlertDigest
            }.filterNotNull().toList()
        )

        // "View on map" button
        context?.findCytadexActivity()?.let { activity ->
            TripOnMapEntryPointHelper(
                activity,
                LegSnapshotProvider {
                    // Evaluated only when a snapshot is requested, and uses the leg argument
                    // rather than primaryWaitLeg.
                    itinerary.toRouteInfo(leg)
                },
                "itinerary_view_transit_leg",
                true
            ).bind(findChildView(R.id.trip_on_map_button, this) as Button)
        }

        // Neither entry point is bound without an activity; both pass the same source string.
        context?.findCytadexActivity()?.let { activity ->
            TripNotificationsEntryPointHelper(
                activity,
                tripNotificationProvider,
                "itinerary_view_transit_leg",
            ).bind(
                findChildView(R.id.trip_notifications_button, this) as Button,
                findChildView(R.id.progress_bar, this) as ProgressBar,
            )
        }

        /*
         * Bind Call to Assistance button.
         */
        findChildView<View>(R.id.train_assistance_button, this).apply {
            // A null config leaves description null, which hides the button.
            val accessibilityConfig =
                context.applicationContext.getSystemService("accessibility_configuration") as AccessibilityConfig?

            val description = accessibilityConfig?.takeIf { config -> config.settings.enabled }?.let { config ->
                val number = config.trainAssistanceNumber

                val hasAssistance = !StringUtils.isEmpty(number)

                // All three must hold: a non-empty assistance number, a TRAIN vehicle type for the
                // line's agency, and real-time data in at least one wait leg's schedule; a bus
                // line with a number still hides the button.
                val showButton = hasAssistance
                        && TransitUtils.getAgencyType(lineRef.get()?.group
                    ?.agencyRef
                    ?.get())
                    ?.vehicleType == TransitType.VehicleType.TRAIN
                        && waitLegs.any { leg -> leg.departuresInfo.schedule.hasRealTime() }

                if (showButton) number else null
            }

            if (description == null) {
                visibility = View.GONE
            } else {
                // The assistance number is stored on the view, and the click hands this view to
                // the listener.
                setTag(R.id.view_tag_param1, description)

                // Reported only when the button becomes visible
                if (visibility != View.VISIBLE) {
                    withParentView {
                        it.onLegActionClick(AnalyticsEvent(AnalyticsEventKey.CONTENT_SHOWN, mapOf(AnalyticsAttributeKey.TYPE to "train_assistance")))
                    }
                }

                // Set only after the check above; setting it earlier would make the check always
                // false, and the shown event would never be sent.
                visibility = View.VISIBLE

                setOnClickListener {
                    withParentView { listener -> listener.onWaitMultiTransitLegTrainAssistClick(this) }
                }
            }
        }

        findChildView<View>(R.id.background, this).apply {
            contentDescription = context.getString(backgroundViewVoiceOverResId)
            setOnClickListener {
                (this@WaitToTransitLegView.context.findCytadexActivity() as? ItineraryLegsView.OnLegActionListener)?.apply {
                    onWaitTransitLineClick(
                        itinerary,
                        waitIndex,
                        primaryWaitLeg
                    )
                }
            }
        }
    }

    /**
     * String resource for the row background's content description, supplied by each concrete leg
     * view.
     */
    abstract val backgroundViewVoiceOverResId: Int
}

/** The leg of this itinerary that a trip on map snapshot is taken of. */
private fun Itinerary.toRouteInfo(leg: Leg) = LegData(this, leg)
