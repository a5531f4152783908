package com.cytadex.app.home.dashboard.suggestions.itinerary

import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.fragment.app.viewModels
import com.appsflyer.R

class FrequentItinerarySuggestionFragment : ItinerarySuggestionFragment() {
    private val viewModel by viewModels<ItinerarySuggestionViewModel>()
    override val params: ItineraryFragmentParams by lazy {
        requireArguments().getParcelable(PARAMS)!!
    }

    private lateinit var searchButton: Button

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.setSourceData(params.destination)

        // The cast is unchecked; the state data must hold FrequentItineraryData or reading items
        // fails later.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            updateItineraries(state.data as Itineraries<FrequentItineraryData>)
        }
        // The button is bound here and is read again by showError, so showError must not run
        // before onViewCreated.
        searchButton = view.findViewById<Button>(R.id.search_button).apply {
            setOnClickListener {
                analytics.event(dashboardSearchTapEvent())
                startTripPlanner()
            }
        }
    }

    /**
     * On error the search button is made visible so the user can still open the trip planner.
     */
    override fun showError() {
        super.showError()
        searchButton.visibility = View.VISIBLE
    }
}
