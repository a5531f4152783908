/*
 * Shows a trip plan summary screen: origin and destination labels, a badge for intermediate stops,
 * and two child fragments holding the options and the results. The locations, options and optional
 * first results come from the arguments bundle that newInstance fills, and the lazy properties
 * read them back under the same keys. onCreate adds both children once under fixed tags.
 * updateTripPlan and onSearchRequested later find those children by the same tags. Tapping the
 * locations or the edit button logs an analytics click and pops this screen off the back stack.
 */
package com.cytadex.app.lanlelin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.commit
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.itinerary.list.ItineraryListFragment as LanleLinFragment3
import com.cytadex.app.tripplanner.AbstractTripPlannerFragment
import com.cytadex.app.tripplanner.TripPlannerResultsFragment
import com.cytadex.commons.extension.getParcelableCompat
import com.cytadex.extension.logEventFromFragment as submitAnalyticsEvent
import com.cytadex.commons.extension.getParcelableArrayListCompat as getParcelableListCompat
import com.cytadex.itinerary.TripPlanResult
import com.cytadex.transit.LocationDescriptor
import com.cytadex.tripplanner.TripPlannerLocations
import com.cytadex.tripplanner.TripPlannerOptions
import com.passportparking.mobile.transit.jta.R

/** A fragment to show trip plan options and results. */
class TripPlanSummaryFragment : TripPlannerResultsFragment(), AbstractTripPlannerFragment.SearchRequestListener {

    /**
     * NONE skips locking, so this is meant to be read on the main thread only; it throws
     * IllegalStateException when the fragment was built without a "locations" argument.
     */
    val locations by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableCompat("locations", TripPlannerLocations::class.java) ?: throw IllegalStateException("Have you used ${TripPlanSummaryFragment::class.java.simpleName} newInstance(...)?") }

    val options by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableCompat("options", TripPlanOptions::class.java) ?: throw IllegalStateException("Have you used ${TripPlanSummaryFragment::class.java.simpleName} newInstance(...)?") }

    /**
     * Unlike the two properties above, a missing list gives null rather than an exception, and
     * that null is passed on to the results child.
     */
    val initialResults by lazy(LazyThreadSafetyMode.NONE) { arguments?.getParcelableListCompat("initial_results", TripPlanResult::class.java) }

    override fun updateTripPlan(locations: TripPlannerLocations, options: TripPlannerOptions) {
        // Casts the parameter to TripPlanOptions for the rest of the method, and throws
        // ClassCastException for any other TripPlannerOptions type.
        options as TripPlanOptions
        viewById<TextView>(R.id.origin).text = getLocationText(locations.origin)
        viewById<TextView>(R.id.destination).text = getLocationText(locations.destination)
        // The badge shows only when routeSequence exists and has at least one location, so both
        // null and empty hide it.
        viewById<TextView>(R.id.intermediate_badge).visibility = if (locations.routeSequence?.locations?.isNotEmpty() == true) View.VISIBLE else View.GONE
        (childFragmentManager.findFragmentByTag("options_fragment_tag") as? LanleLinFragment2)?.updateOptions(options, 0)
        (childFragmentManager.findFragmentByTag("results_fragment_tag") as? LanleLinFragment3)?.updateTripPlan(locations, options)
    }

    /**
     * Logs the click with the refine-mode flag set to true, then leaves this screen so the
     * previous one can be edited.
     */
    fun logRefineClick(type: String) {
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .apply {
                    putAttribute(AnalyticsAttributeKey.TYPE, type)
                    putBooleanAttribute(AnalyticsAttributeKey.IS_IN_REFINE_MODE, true)
                }
                .build()
                .let(this::submitAnalyticsEvent)
        parentFragmentManager.popBackStack()
    }

    fun getLocationText(locationDescriptor: LocationDescriptor): String? {
        // A CURRENT location shows the short hint string; any other location shows its title,
        // which may be null.
        return if (locationDescriptor.isOfType(LocationDescriptor.LocationType.CURRENT)) getString(R.string.trip_plan_current_location_hint_short) else locationDescriptor.title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation, because on restore the child fragment manager brings back
        // both children itself, and adding them again would duplicate them.
        if (savedInstanceState == null) childFragmentManager.commit {
            add(R.id.options, LanleLinFragment2.newInstance(options, true), "options_fragment_tag")
            add(R.id.results, LanleLinFragment3.newInstance(locations, options, initialResults), "results_fragment_tag")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.trip_plan_results_fragment2, container, false)
    }

    /**
     * Logs a content-shown event each time the fragment starts, including after returning from the
     * background.
     */
    override fun onStart() {
        super.onStart()
        AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN)
                .apply {
                    putAttribute(AnalyticsAttributeKey.TYPE, "trip_plan_result")
                }
                .build()
                .let(this::submitAnalyticsEvent)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener { parentFragmentManager.popBackStack() }
        // Both the locations area and the edit button lead to logRefineClick and differ only in
        // the type attribute they log.
        view.findViewById<ViewGroup>(R.id.locations_container).setOnClickListener { logRefineClick(TripPlannerStopClickType.LOCATION.name) }
        view.findViewById<Button>(R.id.edit_button).setOnClickListener { logRefineClick(TripPlannerStopClickType.EDIT_BTN.name) }
        // Fills the same fields as updateTripPlan from the arguments, so the first render does not
        // wait for an update.
        view.findViewById<ViewGroup>(R.id.locations_container).run {
            findViewById<TextView>(R.id.origin).text = getLocationText(locations.origin)
            findViewById<TextView>(R.id.destination).text = getLocationText(locations.destination)
            findViewById<TextView>(R.id.intermediate_badge).visibility = if (locations.routeSequence?.locations?.isNotEmpty() == true) View.VISIBLE else View.GONE
        }
    }

    companion object {
        /** The summary of the trip with its options, and the results that it is first handed (may be null). */
        @JvmStatic
        fun newInstance(locations: TripPlannerLocations, options: TripPlanOptions, initialResults: ArrayList<TripPlanResult>?) =
            TripPlanSummaryFragment().apply {
                // These keys must match the ones the lazy properties read, or those reads throw or
                // return null.
                arguments = Bundle().apply {
                    putParcelable("locations", locations)
                    putParcelable("options", options)
                    putParcelableArrayList("initial_results", initialResults)
                }
            }
    }

    override fun onSearchRequested() {
        val options = childFragmentManager.findFragmentByTag("options_fragment_tag") as? LanleLinFragment2
        // Does nothing if the options child is absent; otherwise it hands that child to
        // SuggestRoutesActivity through notifyCallback.
        options?.let { notifyCallback(SuggestRoutesActivity::class.java) { activity -> activity.onOptionsSearchRequested(it) } }
    }
}
