/*
 * Shows a compact card for one itinerary with its destination, departure time, a trip-on-map
 * button, and a dismiss option revealed by a more-info button. Its arguments supply the itinerary,
 * an analytics source and an index, and the view model reads the same itinerary. As real-time
 * updates arrive, the view model's flow replaces the departure line. Each start logs a
 * content-shown analytics event.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import analytics.AnalyticsRecorderOwner
import android.os.Bundle
import android.text.format.DateUtils
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import androidx.fragment.app.viewModels
import app.core.BaseLayoutFragment
import com.cytadex.app.actions.tripOnMap.ItineraryDataProvider
import com.cytadex.app.actions.tripOnMap.TripOnMapEntryPointHelper
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.core.analytics.extension.lazyAnalyticsRecorder
import com.cytadex.core.analytics.model.AnalyticsAttributeKey
import com.cytadex.core.analytics.model.AnalyticsEvent
import com.cytadex.core.analytics.model.AnalyticsEventKey
import com.cytadex.extension.collectWhenStarted
import com.cytadex.itinerary.model.Itinerary
import com.passportparking.mobile.transit.jta.R
import leginfo.LegInformationUtils as LegAttributesFormatter

class LatestItineraryCompactFragment : BaseLayoutFragment(R.layout.latest_itinerary_compact_fragment),
    AnalyticsRecorderOwner {

    private val analyticsRecorderOwner by lazyAnalyticsRecorder()
    override val analyticsRecorder get() = analyticsRecorderOwner.analyticsRecorder

    /**
     * The default factory seeds the view model's SavedStateHandle from this fragment's arguments,
     * which supplies the "itinerary" key it requires.
     */
    private val viewModel: LatestItineraryCompactCardViewModel by viewModels()

    val itinerary: Itinerary by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getParcelableCompat("itinerary", Itinerary::class.java)
            ?: error("Have you used ${LatestItineraryCompactFragment::class.java.simpleName} newInstance(...)?")
    }

    private val source: String by lazy(LazyThreadSafetyMode.NONE) {
        arguments?.getString("source")
            ?: error("Have you used ${LatestItineraryCompactFragment::class.java.simpleName} newInstance(...)?")
    }

    private val selectedIndex: Int by lazy(LazyThreadSafetyMode.NONE) {
        // getInt returns 0 for a missing key, so this error fires only when the arguments bundle
        // itself is absent.
        arguments?.getInt("index")
            ?: error("Have you used ${LatestItineraryCompactFragment::class.java.simpleName} newInstance(...)?")
    }

    override fun onStart() {
        super.onStart()
        // Recorded on every onStart, so returning to the screen logs the card again.
        analyticsRecorder.record(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN).apply {
            put(AnalyticsAttributeKey.TYPE, "suggestions_data_type_route")
            put(AnalyticsAttributeKey.SOURCE, "suggestion_latest_route")
            // Distance runs from the first leg's origin to the last leg's destination; both
            // coordinates must be set, or the non-null assertions throw.
            put(
                AnalyticsAttributeKey.DISTANCE,
                itinerary.firstLeg.origin.latLon!!.distanceTo(itinerary.lastLeg.destination.latLon!!).toString()
            )
            putInt(AnalyticsAttributeKey.SELECTED_INDEX, selectedIndex)
        }.build())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<ImageButton>(R.id.more_info).setOnClickListener { onMoreInfoClicked(view) }

        view.findViewById<TextView>(R.id.destination).text =
            getString(R.string.to_specific_destination_capitalized, itinerary.lastLeg.destination.title)

        // No departure time is shown when the start time is unknown
        val startTime = itinerary.startTime.time
        // A start time of zero or less is treated as unknown; the metadata text then becomes null
        // and the line shows empty.
        val departureTime = if (startTime <= 0L) {
            null
        } else {
            // Shows the time only; FORMAT_NO_NOON and FORMAT_NO_MIDNIGHT keep 12:00 as digits
            // instead of the words noon or midnight.
            DateUtils.formatDateTime(
                view.context,
                startTime,
                DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_NO_NOON or DateUtils.FORMAT_NO_MIDNIGHT
            )
        }
        view.findViewById<TextView>(R.id.metadata).text = departureTime?.let {
            getString(
                R.string.suggested_routes_departure_time,
                it
            )
        }

        // The data provider lambda hands the helper this fragment's lazily read itinerary whenever
        // it asks.
        val tripOnMapEntryPointHelper =
            TripOnMapEntryPointHelper(this, ItineraryDataProvider { itinerary }, source, false)

        tripOnMapEntryPointHelper.setupButton(view.findViewById<Button>(R.id.trip_on_map_button))

        view.findViewById<Button>(R.id.dismiss_button).setOnClickListener { onDismissClicked(view) }

        view.findViewById<View>(R.id.card_view).setOnClickListener { onCardClicked(view) }

        // Each real-time emission overwrites the departure text set above with the second part of
        // the formatted leg information.
        viewModel.realTimeInfoFlow.collectWhenStarted(viewLifecycleOwner) { info ->
            view.findViewById<TextView>(R.id.metadata).text = LegAttributesFormatter.createPrimaryLegInformation(
                view.context, itinerary, info
            ).second
        }
    }

    private fun onMoreInfoClicked(view: View) {
        // The dismiss button is only revealed here; nothing in this fragment hides it again.
        view.findViewById<View>(R.id.dismiss_button).visibility = View.VISIBLE
    }

    private fun onDismissClicked(view: View) {
        // controller is null until the view model finishes loading it, or if loading failed, in
        // which case nothing is dismissed; the card is hidden either way.
        viewModel.controller?.dismiss(itinerary)
        // view is the fragment's root, so the whole card disappears.
        view.visibility = View.GONE
    }

    private fun onCardClicked(view: View) {
        // Card taps reuse whatever click handling the helper installed on the trip-on-map button.
        view.findViewById<Button>(R.id.trip_on_map_button).performClick()
    }
}
