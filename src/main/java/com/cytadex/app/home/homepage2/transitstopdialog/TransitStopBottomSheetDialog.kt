/*
 * Shows one transit stop in a bottom sheet. Stop id and location come from the fragment arguments,
 * and the id is handed to the view model. The stop header, favorite button, trip-on-map button and
 * a short line list are redrawn each time the view model's state flow emits Success. Taps go back
 * to the view model. Schedule views call the shared coordinator, which re-sorts the lines in the
 * current Success state and writes it back, so a fresh render follows. An Error state logs and
 * closes the sheet, and the analytics open and close events both carry the stop id.
 */
package com.cytadex.app.home.homepage2.transitstopdialog

import android.content.Context
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics.AnalyticsRecorderOwner
import analytics.PopupAnalyticsFlow
import app.ui.tint.ButtonStyles
import com.cytadex.CytadexActivity
import com.cytadex.app.actions.tripOnMap.StopSnapshotProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.commons.utils.UiUtils
import com.cytadex.core.analytics.extension.createAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.design.view.list.ListItemView
import com.cytadex.extension.collectWhenStarted
import com.cytadex.l10n.LineTemplateFormatter.Part as LocaleKey
import com.cytadex.map.MapAwareFragment
import com.cytadex.map.MapFragment
import com.cytadex.network.model.ServerId
import com.cytadex.transit.Schedule
import com.cytadex.transit.TransitLine
import com.cytadex.util.DistanceUtils
import com.cytadex.view.ScheduleView
import com.cytadex.view.TransitLineListItemView
import com.passportparking.mobile.transit.jta.R
import adapters.DividerDecoration
import templates.Template as SelectionListener
import log.Logger2
import app.core.MetroContext
import app.analytics2.LifecycleAnalyticsSession
import app.util.TextUtilities
import ui.recycler.SparseViewHolder
import kotlin.LazyThreadSafetyMode
import kotlin.math.ceil
import kotlin.math.max

/**
 * A bottom sheet dialog that shows a transit stop's details and the schedules of its lines.
 */
class TransitStopBottomSheetDialog : MapAwareFragment<CytadexActivity>(), AnalyticsRecorderOwner {

    /**
     * Scoped to this fragment by viewModels(), so the view model outlives view re-creation but not
     * the fragment itself.
     */
    internal val viewModel: TransitStopBottomSheetViewModel by viewModels()

    /**
     * Built from StopPopupEvents, whose event builders read stopId, so the arguments must be
     * present when those events are created.
     */
    override val analyticsRecorder: LifecycleAnalyticsSession = createAnalyticsRecorder(StopPopupEvents())

    /**
     * Assigned in onViewCreated and null before that, which is why the state collector reaches it
     * with a safe call.
     */
    var adapter: TransitLineAdapter? = null

    var favoriteButton: Button? = null

    /**
     * Shared by every ScheduleView the adapter binds. onUpdate acts only in the Success state and
     * returns for Init or Error. It writes a re-sorted copy back to the state, which the collector
     * then renders again.
     */
    val scheduleCoordinator: ScheduleView.Coordinator = object : ScheduleView.Coordinator {
        override fun onUpdate() {
            val state = viewModel.state
            val uiState = state.value as? TransitStopBottomSheetViewModel.State.Success ?: return
            val lines = uiState.lineSchedules

            val nextScheduleComparator = Schedule.nextArrivalComparator()
            // With a favoriteManager the lines are ordered by TransitLineArrivalComparator, which
            // is given that manager and the next-arrival comparator. Without one it falls back to
            // TransitStopComparator, cast unchecked to the triple type.
            val comparator: Comparator<Triple<TransitLine, Schedule, Boolean>> = viewModel.favoriteManager?.let {
                TransitLineArrivalComparator(it, nextScheduleComparator)
            } ?: @Suppress("UNCHECKED_CAST") (TransitStopComparator(nextScheduleComparator, 0) as Comparator<Triple<TransitLine, Schedule, Boolean>>)
            val orderedLines = lines.sortedWith(comparator)

            // copy keeps every other Success field and replaces only the line order.
            state.value = uiState.copy(lineSchedules = orderedLines)
        }
    }

    override fun onMapAttached(mapFragment: MapFragment) {
        // no op
    }

    override fun onMapDetached(mapFragment: MapFragment) {
        // no op
    }

    /**
     * Resolved on first access without locking. A missing "stopId" argument throws
     * IllegalStateException with a hint to use newInstance.
     */
    val stopId by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat("stopId", ServerId::class.java)
            ?: error("Have you used ${TransitStopBottomSheetDialog::class.java.simpleName} newInstance(...)?")
    }

    /**
     * Same rule as stopId, under the "location" key; it overrides the location the map-aware base
     * class reads.
     */
    override val location by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat("location", LatLonE6::class.java)
            ?: error("Have you used ${TransitStopBottomSheetDialog::class.java.simpleName} newInstance(...)?")
    }

    override fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        // attachToRoot is false because the caller adds the returned view to the container.
        return inflater.inflate(R.layout.transit_stop_bottom_sheet_dialog, container, false)
    }

    override fun onViewCreated(view: View, state: Bundle?) {
        super.onViewCreated(view, state)

        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
        val recyclerViewLayoutManager = LinearLayoutManager(view.context)
        recyclerView.layoutManager = recyclerViewLayoutManager
        // A 4 dp spacing decoration is added first, then the horizontal divider drawable.
        recyclerView.addItemDecoration(DividerDecoration.createSpacing(UiUtils.dpToPx(view.context, 4.0f)))
        recyclerView.addItemDecoration(DividerDecoration(view.context, R.drawable.divider_horizontal))
        val adapter = TransitLineAdapter()
        // Kept in the field so the state collector can push new lines into the adapter.
        this@TransitStopBottomSheetDialog.adapter = adapter
        recyclerView.adapter = adapter

        // The button is looked up with a safe call, so favoriteButton stays null if the layout
        // lacks it, and later styling is skipped.
        favoriteButton = view.findViewById<Button>(R.id.favorite_button)?.apply {
            setOnClickListener { viewModel.toggleFavorite() }
        }

        view.findViewById<ImageButton>(R.id.dismiss_button).setOnClickListener { dismiss() }
        view.findViewById<ListItemView>(R.id.full_schedule).setOnClickListener {
            viewModel.openFullSchedule(requireContext())
        }

        // Gives the view model its stop, which drives the state emissions rendered below.
        viewModel.setStopId(stopId)

        // Update the views each time the ui state changes.
        collectWhenStarted(viewModel.stateFlow, viewLifecycleOwner) { uiState ->
            when (uiState) {
                // Nothing is drawn yet; the views keep their layout defaults.
                TransitStopBottomSheetViewModel.State.Init -> Unit
                is TransitStopBottomSheetViewModel.State.Success -> {
                    val transitStop = uiState.transitStop
                    val isFavoriteStop = uiState.isFavoriteStop
                    val walkingSpeed = uiState.walkingSpeedFactor
                    val lines = uiState.lineSchedules
                    val lineTemplate = uiState.lineTemplate

                    // Setup station details item

                    view.findViewById<ListItemView>(R.id.stop_details)?.apply {
                        setIcon(transitStop.image)
                        // A drawable id of 0 clears the star decoration for non-favorite stops.
                        setIconTopStartDecorationDrawable(if (isFavoriteStop) R.drawable.ic_star_12_favorite else 0)
                        setTitle(transitStop.name)
                        val context = view.context
                        // A negative distance is clamped to 0 before it is converted and used for
                        // walking time.
                        val distanceMeters = max(0.0f, DistanceUtils.distanceTo(context, transitStop.location))
                        // Converted to the user's units and then truncated, so 1.9 units shows as
                        // 1.
                        val distanceValue = DistanceUtils.toUserUnits(context, distanceMeters).toInt()
                        val distanceLabel = DistanceUtils.formatDistance(context, context.getSystemService("metro_context") as MetroContext?, distanceValue)
                        val subtitle = SpannableStringBuilder(distanceLabel)
                        if (walkingSpeed != null) {
                            val dotSpan = TextUtilities.createThemeTextAppearanceSpan(requireContext(), com.google.android.material.R.attr.textAppearanceCaption, R.attr.colorOnSurfaceEmphasisHigh)
                            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the caption style on the dot only,
                            // not on the minutes text appended after it.
                            subtitle.append(getString(R.string.string_list_delimiter_dot), dotSpan, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                            // Example: 250 m with a factor of 1.4 gives 250 / 1.4 ≈ 178.6, and /
                            // 60 ≈ 2.98, which ceil rounds up to 3 minutes. Any partial minute
                            // counts as a full one.
                            subtitle.append(getString(R.string.walking_minutes, ceil(distanceMeters / walkingSpeed / 60.0f).toFloat().toInt()))
                        }

                        setSubtitle(subtitle)
                        setOnClickListener { viewModel.openStopDetails(requireContext()) }
                    }

                    // Setup trip on map button
                    val tripOnMapLauncher = StopSnapshotProvider { transitStop }
                    // Rebuilt and rebound on each Success emission. The provider lambda returns
                    // the stop from this emission.
                    val tripOnMapEntryPointHelper = TripOnMapEntryPointHelper(this@TransitStopBottomSheetDialog,
                            tripOnMapLauncher, "transit_stop_bottom_sheet", true)
                    tripOnMapEntryPointHelper.bind(view.findViewById<Button>(R.id.trip_on_map_button))

                    // setup the favorite button
                    favoriteButton?.apply {
                        if (isFavoriteStop) {
                            // Saved state uses the favorite overlay and activated styling. The
                            // content description tells accessibility users the stop is already
                            // saved.
                            ButtonStyles.applyStyle(this, R.style.ThemeOverlay_Cytadex_Button_TextButton_Favorite, R.attr.outlinedRoundedButtonMediumStyle, R.style.Widget_Cytadex_OutlinedRoundedButton_Medium)
                            contentDescription = context.getString(R.string.voiceover_favorite_stop_saved)
                            isActivated = true
                        } else {
                            // Unsaved state passes overlay 0 and the icon-only style, and clears
                            // isActivated.
                            ButtonStyles.applyStyle(this, 0, R.attr.outlinedRoundedButtonMediumStyle, R.style.Widget_Cytadex_RoundedButton_Medium_IconOnly)
                            contentDescription = context.getString(R.string.voiceover_favorite_stop_save)
                            isActivated = false
                        }
                    }

                    adapter?.run {
                        lineFormatter = lineTemplate
                        items = lines
                        // The whole list is replaced, so the full data set is invalidated rather
                        // than individual rows.
                        notifyDataSetChanged()
                    }
                }
                is TransitStopBottomSheetViewModel.State.Error -> {
                    // Logs the exception from the Error state.
                    Logger2.error("transit_stop_dialog", uiState.e, "Failed to calculate ui state.")

                    // Close the dialog on error.
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Lists the stop's lines, but shows no more than the first two of the sorted list.
     */
    inner class TransitLineAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * When null, bindLine is skipped and a row shows only its schedule and star.
         */
        var lineFormatter: SelectionListener<LocaleKey, TransitLine>? = null

        /**
         * Each triple holds a line, its schedule at this stop, and whether the line is a favorite.
         */
        var items: List<Triple<TransitLine, Schedule, Boolean>> = mutableListOf()

        override fun getItemCount(): Int {
            // Five lines give 2 rows, one line gives 1, and an empty list gives none.
            return minOf(items.size, 2)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.transit_stop_bottom_sheet_transit_line_item, parent, false)
            // The inflated root is cast to TransitLineListItemView in onBindViewHolder, so this
            // layout's root must be that view.
            return SparseViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as SparseViewHolder).also {
                val (transitLine, schedule, isFavorite) = items[position]
                (it.itemView as TransitLineListItemView).apply {
                    // Setup TransitLine data.
                    lineFormatter?.let { formatter -> bindLine(formatter, transitLine) }

                    // Setup Schedule data.
                    setSchedule(schedule)
                    // All rows share the one coordinator, so an update from any row re-sorts the
                    // whole list.
                    scheduleView.setCoordinator(scheduleCoordinator)
                    setIconStartDecorationDrawable(if (isFavorite) R.drawable.ic_star_12_favorite else 0)
                    // The context is taken from the bound row view.
                    setOnClickListener { viewModel.openLine(holder.itemView.context, transitLine) }
                }
            }
        }
    }

    /**
     * The popup flow gets a predicate that always returns true.
     */
    inner class StopPopupEvents : PopupAnalyticsFlow({ true }) {

        override fun createCloseEvent(context: Context): AnalyticsEvent.AnalyticsEventBuilder {
            // Open and close events differ only in their key. Both are tagged with the same type
            // string and the stop id.
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_POPUP)
                .with(AnalyticsAttributeKey.TYPE, "transit_stop_bottom_sheet")
            event.with(AnalyticsAttributeKey.STOP_ID, stopId)
            return event
        }

        override fun createOpenEvent(context: Context): AnalyticsEvent.AnalyticsEventBuilder {
            val event = AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_POPUP)
                .with(AnalyticsAttributeKey.TYPE, "transit_stop_bottom_sheet")
            event.with(AnalyticsAttributeKey.STOP_ID, stopId)
            return event
        }
    }
}
