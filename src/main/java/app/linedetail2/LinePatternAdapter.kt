/*
 * Drives a RecyclerView that lists the stops of one transit line pattern. The one selected stop's
 * row expands to show its schedule, its upcoming real-time vehicles and the trip-on-map and
 * notification buttons. Arrival data enters through updateTrips, which fills per-stop schedules
 * and vehicle locations. rebuildStopTimes then derives the times shown for the selected stop, and
 * notifyDataSetChanged rebinds the rows. The row type from getItemViewType picks both the layout
 * in onCreateViewHolder and the binding branch in onBindViewHolder. A click moves the selection,
 * which is shared with the timeline decoration.
 */
package app.linedetail2

import app.accessibility.AccessibilityUtils
import android.content.Context
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import arrivals.TransitLineArrivals
import app.collections3.CollectionUtils2
import androidx.core.graphics.ColorUtils
import com.cytadex.CytadexBaseComponentActivity
import com.cytadex.app.actions.notifications.TripNotificationSnapshotProvider
import com.cytadex.app.actions.notifications.TripNotificationStopAndLines
import com.cytadex.app.actions.notifications.TripNotificationsEntryPointHelper
import com.cytadex.app.actions.tripOnMap.LineData
import com.cytadex.app.actions.tripOnMap.StopLineSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.commons.geo.BoxE6
import com.cytadex.commons.utils.Color
import com.cytadex.commons.utils.UiUtils
import com.cytadex.commons.utils.collections.CollectionHashMap
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.findCytadexActivity
import com.cytadex.l10n.LinePresentationType
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.cytadex.transit.TransitPatternTrips
import com.cytadex.transit.TransitStop
import com.cytadex.transit.TransitType
import com.cytadex.transit.TransitUtils
import com.cytadex.util.time.Time
import com.cytadex.util.time.TimeVehicleLocation
import com.cytadex.view.ScheduleView
import com.cytadex.view.TimeMetadataView
import com.passportparking.mobile.transit.jta.R
import java.util.Collections
import app.core.MetroContext
import ui.recycler.SparseViewHolder
import ui.recycler.TimelineDecoration
import app.util.MiscUtils
import app.util.Preconditions2

/**
 * The constructor parameter selectedStop seeds selectedPosition and, at the end of init, the
 * selectedStop property, so that property stays null while the other fields are being set up.
 */
open class LinePatternAdapter(
    val context: Context,
    val line: TransitLine,
    val stops: List<TransitStop>,
    val patternTrips: TransitPatternTrips?,
    val nearestStopId: ServerId?,
    selectedStop: TransitStop?,
    val host: ScheduleHost,
    val listener: LineStopListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Live schedules keyed by the stop sequence of the arrival times; getCachedSchedule and
     * rebuildStopTimes read the same key as an adapter position.
     */
    val schedules = SparseArray<Schedule>()

    /**
     * Vehicle locations from every matching arrival, keyed by their id, so a later report with the
     * same id replaces the earlier one.
     */
    val vehicleLocations = androidx.collection.ArrayMap<Any?, TimeVehicleLocation>()

    /**
     * Read once from stops here and returned as the item count, so later changes to the list's
     * size are not seen.
     */
    val stopCount = stops.size

    /**
     * Null or DEFAULT gives expandable rows; any other view type makes every row type 1.
     */
    val viewType = TransitUtils.getLineViewType(line)

    val decorator: TimelineDecoration

    val tripOnMapHelper: TripOnMapEntryPointHelper?

    val tripNotificationsHelper: TripNotificationsEntryPointHelper?

    var selectedStop: TransitStop? = null

    /**
     * Index of the constructor's selected stop in stops, or -1 when it is null or absent, in which
     * case no row takes type 2.
     */
    var selectedPosition: Int = stops.indexOf(selectedStop)

    var mapBounds: BoxE6? = patternTrips?.bounds

    /**
     * Times chosen by rebuildStopTimes, keyed by the selected position; each entry holds at most
     * six, three from the stop and three from the following stop.
     */
    val stopTimesByPosition = SparseArray<List<Time>>()
    /**
     * Scratch list shared by both passes of rebuildStopTimes; it is cleared before each fill.
     */
    val timeBuffer = ArrayList<Time>()
    val inflater: LayoutInflater

    /**
     * Supplies the reference time handed to the schedule view and, through isPatternMode, whether
     * the selected row shows only the pattern timetable.
     */
    interface ScheduleHost {

        fun getReferenceTime(): Time?

        fun isPatternMode(): Boolean
    }

    interface LineStopListener

    final override fun getItemCount(): Int {
        return stopCount
    }

    /**
     * Type 2 is the selected row in default style and type 0 is any other default-style row. Type
     * 1 is every row when the line uses another view type, even the selected one. Example: with
     * viewType null and selectedPosition 3, position 3 gives 2 and position 4 gives 0.
     */
    final override fun getItemViewType(position: Int): Int {
        val isSelected = selectedPosition == position
        val defaultViewStyle = viewType == null || viewType === TransitType.ViewType.DEFAULT
        if (defaultViewStyle && isSelected) {
            return 2
        }
        return if (defaultViewStyle) 0 else 1
    }

    /**
     * Ignores stopId and looks the live schedule up by position; it stays null until updateTrips
     * has stored one there.
     */
    open fun getCachedSchedule(position: Int, stopId: ServerId?): Schedule? {
        return schedules.get(position)
    }

    /**
     * Timetable fallback indexed by position; null when the adapter has no pattern trips.
     */
    open fun getPatternSchedule(position: Int, stopId: ServerId?): Schedule? {
        if (patternTrips != null) {
            return patternTrips.schedules.get(position)
        }
        return null
    }

    /**
     * Keeps only this line's arrivals whose pattern id matches, and returns with nothing changed
     * when the line has none. Past that check patternTrips must be non-null, or the !! throws.
     */
    open fun updateTrips(arrivalsByLineKey: CollectionHashMap.ArrayListHashMap<*, *>) {
        val lineArrivalsList = arrivalsByLineKey.get(line.serverId) as ArrayList<TransitLineArrivals>?
        if (CollectionUtils2.isNullOrEmpty(lineArrivalsList)) {
            return
        }

        val patternKey = patternTrips!!.pattern.id

        for (lineArrivals in lineArrivalsList!!) {
            // Groups this entry's times by stop sequence. If a later arrival entry has the same
            // sequence, its schedule replaces the earlier one instead of merging with it.
            val stopTimes = CollectionHashMap.ArrayListHashMap<Int, Time>()
            for (time in lineArrivals.arrivals.times) {

                if (patternKey != time.getPatternId()) {
                    continue
                }

                stopTimes.add(time.stopSequence, time)

                val timeVehicleLocation = time.vehicleLocation
                if (timeVehicleLocation == null) {
                    continue
                }

                vehicleLocations.put(timeVehicleLocation.id, timeVehicleLocation)
            }

            for ((key, value) in stopTimes.entries) {
                val schedule = Schedule(value, true)
                schedules.put(key, schedule)
            }
        }
        // The selected stop's display times are derived from the new schedules before the rebind,
        // so the expanded row sees them.
        rebuildStopTimes()
        notifyDataSetChanged()
    }

    fun rebuildStopTimes() {
        // If there is no stop configured, then no time should be displayed.
        if (selectedStop == null) {
            return
        }

        val displayedTimes = ArrayList<Time>()

        val index = selectedPosition

        // A missing schedule yields an empty list, so the selected position still gets an entry,
        // just an empty one.
        val currentStopTimes: List<Time> = schedules.get(index)?.getTimes() ?: emptyList()

        timeBuffer.clear()
        timeBuffer.ensureCapacity(currentStopTimes.size)
        timeBuffer.addAll(currentStopTimes)

        // The times we display under the current stop are the leading ones having a vehicle location.
        val currentStopTimestamps =
            if (timeBuffer.isEmpty()) emptyList()
            else {
                // takeWhile stops at the first time that fails, so a real-time entry after a
                // scheduled one is not counted. Example: real+location, real+location, scheduled,
                // real+location counts 2.
                val countWithLocation = timeBuffer.takeWhile {
                    it.isRealTime() && it.vehicleLocation != null
                }.size
                if (countWithLocation > 0) timeBuffer.subList(0, countWithLocation) else emptyList<Time>()
            }

        // Take the top 3 times.
        displayedTimes.addAll(CollectionUtils2.take(3, currentStopTimestamps) as List<Time>)

        // Also use the schedule of the following stop, unless the current stop is the last one of the pattern.
        if (index < patternTrips!!.pattern.stopIds.size - 1) {
            val currentSchedule = schedules.get(index)
            val currentScheduledTimes: List<Time> = currentSchedule?.getTimes() ?: emptyList()
            if (!currentScheduledTimes.isEmpty()) {
                val lastSchedule = schedules.get(index + 1)
                val lastScheduledTimes: List<Time> = lastSchedule?.getTimes() ?: emptyList()

                // Example: if the following stop has times at minutes 4, 7, 10, 14 and the current
                // stop's first time is at minute 10, the match is at index 2. The times kept are
                // then 4 and 7, reversed to 7 and 4.
                val lastTopStopTimeEnd = currentScheduledTimes[0].timeMillis
                var lastStopEntrySize = -1
                // Linear search for the first time at the following stop whose timeMillis equals
                // the current stop's first time. If none matches, the index stays -1 and the
                // second set is skipped.
                for (i in lastScheduledTimes.indices) {
                    val time = (lastScheduledTimes)[i]

                    if (MiscUtils.equalsNullSafe((time).timeMillis, lastTopStopTimeEnd)) {
                        lastStopEntrySize = i
                        break
                    }
                }
                if (lastStopEntrySize != -1) {
                    // Keep the times before the matching one, in reverse order.
                    val previousStopTimes: List<Time> = lastScheduledTimes.subList(0, lastStopEntrySize)
                    timeBuffer.clear()
                    timeBuffer.ensureCapacity(previousStopTimes.size)
                    timeBuffer.addAll(previousStopTimes)
                    Collections.reverse(timeBuffer)

                    // Again only the leading times having a vehicle location.
                    val previousStopTimestamps =
                        if (timeBuffer.isEmpty()) emptyList()
                        else {
                            val countWithLocation = timeBuffer.takeWhile {
                                it.isRealTime() && it.vehicleLocation != null
                            }.size
                            if (countWithLocation > 0) timeBuffer.subList(0, countWithLocation) else emptyList<Time>()
                        }

                    // Display the first 3 times.
                    displayedTimes.addAll(CollectionUtils2.take(3, previousStopTimestamps) as List<Time>)
                }
            }
        }

        // Stored even when empty, replacing whatever the previous pass left for this position.
        stopTimesByPosition.put(index, displayedTimes)
    }

    /**
     * Every row gets the title, subtitle and accessibility setup; the per-type branches then add
     * the schedule panel or the click handling.
     */
    final override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Bind common views.
        val viewHolder = holder as SparseViewHolder

        val stopView = viewHolder.findCachedView(R.id.item) as ListItemView
        val transferStopView = viewHolder.findCachedView(R.id.metadata) as TimeMetadataView
        val stopDetailsView = viewHolder.findCachedView<View>(R.id.stop_details)
        val stopScheduleView = viewHolder.findCachedView<View>(R.id.stop_schedule)

        val tripOnMapButton = viewHolder.findCachedView(R.id.trip_on_map_button) as Button
        val notificationsButton = viewHolder.findCachedView(R.id.trip_notifications_button) as Button
        val updatingProgressBar = viewHolder.findCachedView(R.id.progress_bar) as ProgressBar

        val stop = stops.get(position)

        // Only the stop matching nearestStopId gets the nearby subtitle, and every other row
        // passes 0.
        if (MiscUtils.equalsNullSafe(stop.serverId, nearestStopId)) {
            stopView.setSubtitle(R.string.line_nearby_station)
        } else {
            stopView.setSubtitle(0)
        }

        stopView.setTitle(stop.name)

        stopView.setContentDescription(
            AccessibilityUtils.joinNonEmpty(
                context.getString(R.string.voice_over_lineview_station_name, stopView.getTitle()),
                stopView.getSubtitle()
            )
        )

        stopView.getAccessoryView()?.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES)

        if (viewHolder.getItemViewType() == 2) {
            val schedule = viewHolder.findCachedView(com.appsflyer.R.id.time) as ScheduleView

            val stopId = stops.get(position).serverId

            val timetableSchedule = getPatternSchedule(position, stopId)

            // In pattern mode the live schedule is skipped so that the timetable shows. Otherwise
            // the live schedule wins over the timetable, and EMPTY means setSchedule never
            // receives null.
            val actualSchedule = if (host.isPatternMode()) null else getCachedSchedule(position, stopId)

            val finalSchedule = actualSchedule ?: timetableSchedule ?: Schedule.EMPTY
            schedule.setSchedule(finalSchedule, host.getReferenceTime())
            // The metadata beside the schedule tells of its first shown time.
            finalSchedule.times.firstOrNull()?.let { transferStopView.setTime(it) }

            // Accessibility - sum all descriptions.
            AccessibilityUtils.setContentDescriptionFromParts(
                stopView,
                AccessibilityUtils.joinNonEmpty(stopView.getContentDescription(), stopView.getSubtitle()),
                transferStopView.getContentDescription(), schedule.getContentDescription()
            )

            // The details and schedule parts are hidden on the last stop and shown on every other.
            UiUtils.setVisibility(if (position == stopCount - 1) View.GONE else View.VISIBLE, stopDetailsView, stopScheduleView)

            // Both helpers are null when findCytadexActivity returned none, and the buttons are
            // then left as inflated.
            tripOnMapHelper?.setupButton(tripOnMapButton)
            tripNotificationsHelper?.bind(notificationsButton, updatingProgressBar)
        } else if (viewHolder.getItemViewType() == 1) {
            stopView.setAccessoryDrawable(R.drawable.ic_arrow_end_12_on_surface_emphasis_low)

            // adapterPosition is read at click time, not captured at bind, so the click follows
            // the row if its position has changed since binding.
            viewHolder.itemView.setOnClickListener { selectStopAt(viewHolder.adapterPosition) }
        } else {
            viewHolder.itemView.setOnClickListener { selectStopAt(viewHolder.adapterPosition) }
        }
    }

    /** A click on a stop's row makes it the selected stop, whose row shows its times. */
    private fun selectStopAt(position: Int) {
        // A holder no longer bound to a row gives -1: the click is ignored.
        if (position == -1) {
            return
        }
        selectedStop = stops[position]
        selectedPosition = position
        // The decoration gets the same index, so the timeline marks the new stop.
        decorator.selectedPosition = position
        rebuildStopTimes()
        // A full rebind is needed because two rows change type: the old selected row drops to 0
        // and the new one takes 2. In non-default style both rows stay 1.
        notifyDataSetChanged()
    }

    /**
     * Types 0 and 1 share the plain stop layout; only type 2 inflates the schedule layout and is
     * marked activated. The false flag leaves attaching to the RecyclerView.
     */
    final override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Determine which view to render.
        val isStopSelected = viewType == 2

        val view = inflater.inflate(
            if (isStopSelected) R.layout.line_detail_stop_schedule_view
            else R.layout.line_detail_stop_view,
            parent, false
        )
        view.setActivated(isStopSelected)

        val holder = SparseViewHolder(view)
        return holder
    }

    /**
     * Removes the layout transition from an expanded row whose position is no longer the selected
     * one.
     */
    final override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        val scheduleHolder = holder as SparseViewHolder
        if (scheduleHolder.getItemViewType() == 2 &&
            scheduleHolder.getAdapterPosition() != selectedPosition
        ) {
            val itemView = scheduleHolder.itemView as ViewGroup
            itemView.setLayoutTransition(null)
        }
    }

    /**
     * Runs after the property initializers above it, so selectedPosition is already set here.
     */
    init {
        Preconditions2.checkNotNull(context)
        Preconditions2.checkNotNull(line, "lines")
        Preconditions2.checkNotNull(stops, "lineStops")

        // Init decorator.
        val lineGroup = line.getGroup()

        val selectedPosition = this.selectedPosition

        // The decoration's fill is the line color blended 65% toward white, followed by the full
        // line color and its contrasting color.
        val color: Color = TransitUtils.getLineColor(context, lineGroup)
        val contrastingColor: Color = TransitUtils.getContrastingColor(context, color)

        val startOffset = context.resources.getDimensionPixelSize(R.dimen.line_group_decorator_start_offset)
        val size = context.resources.getDimensionPixelSize(R.dimen.line_group_decorator_radius)
        val strokeSize = context.resources.getDimensionPixelSize(R.dimen.line_group_decorator_stroke_size)
        this.decorator = TimelineDecoration(
            context, selectedPosition, startOffset, size, strokeSize,
            ColorUtils.blendARGB(color.argb, Color.WHITE.argb, 0.65f),
            color.argb, contrastingColor.argb
        )

        val fragmentActivity: CytadexBaseComponentActivity? = context.findCytadexActivity()
        // The lambda reads selectedStop only when invoked, so it follows later selections. Its !!
        // throws if it is called with no stop selected.
        val tripOnMapSnapshotProvider = StopLineSnapshotProvider(
            { LineData(this.selectedStop!!.serverId, line.serverId) }
        )
        this.tripOnMapHelper = fragmentActivity?.let {
            TripOnMapEntryPointHelper(
                it,
                tripOnMapSnapshotProvider,
                "line_view_station",
                true
            )
        }

        val tripNotificationSnapshotProvider = TripNotificationSnapshotProvider(
            // With no stop selected the data is null (the helper then has no snapshot).
            ({ this.selectedStop?.let { TripNotificationStopAndLines(it, Collections.singletonList(line)) } } as () -> TripNotificationStopAndLines)
        )
        this.tripNotificationsHelper = fragmentActivity?.let {
            TripNotificationsEntryPointHelper(
                it,
                tripNotificationSnapshotProvider,
                "line_view_station"
            )
        }

        // The inflater and selectedStop are assigned last; the lambdas above read selectedStop
        // only when called.
        this.inflater = LayoutInflater.from(context)
        this.selectedStop = selectedStop
    }
}
