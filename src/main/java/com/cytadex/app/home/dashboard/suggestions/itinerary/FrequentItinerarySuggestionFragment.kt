/*
 * Shows a dashboard itinerary card for a frequent destination. Only the destination from the
 * fragment params goes into the view model, and its observed state either renders an itinerary or
 * shows the error view. On error a search button appears. Tapping it logs a click analytics event
 * and opens the trip planner with that destination prefilled.
 */
package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsEvent
import com.cytadex.analytics.AnalyticsAttributeKey
import com.cytadex.analytics.AnalyticsEventKey
import com.cytadex.app.lanlelin.SuggestRoutesActivity
import com.cytadex.app.tripplanner.TripPlannerActivity
import com.cytadex.lanlelin.TripPlanParams
import com.passportparking.mobile.transit.jta.R

class FrequentItinerarySuggestionFragment : ItinerarySuggestionFragment() {
    private val viewModel by viewModels<ItinerarySuggestionViewModel>()
    override val fragmentParams: ItineraryFragmentParams by lazy {
        requireArguments().getParcelable("params")!!
    }

    private lateinit var searchButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Origin and intermediate route in the params are ignored here; the destination is the
        // only input written into the view model.
        viewModel.paramsLazy.value.value = fragmentParams.destination

        // No itinerary found (or none asked for) shows the error state.
        viewModel.state.observe(viewLifecycleOwner) { itinerary ->
            if (itinerary != null) showItinerary(itinerary) else showError()
        }
        // showError reads this lateinit field, so it must be set during view creation before any
        // error is shown.
        searchButton = view.findViewById<Button>(R.id.search_button).apply {
            setOnClickListener {
                // The event is a button click whose TYPE attribute is "dashboard_search_tap".
                submitEvent(AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                    .put(AnalyticsAttributeKey.TYPE, "dashboard_search_tap").build())
                // The trip planner's results to the card's destination.
                val builder = TripPlanParams.Builder()
                builder.destination = fragmentParams.destination
                // Only the destination is set on the trip plan params, and SuggestRoutesActivity
                // is passed as the class argument.
                startActivity(TripPlannerActivity.createStartIntent(requireContext(), SuggestRoutesActivity::class.java, builder.build(), true))
            }
        }
    }

    /**
     * The base error handling runs first, and then the search button becomes the way out of the
     * empty card.
     */
    override fun showError() {
        super.showError()
        searchButton.visibility = View.VISIBLE
    }
}
