/*
 * Callback that hands a chosen stop to the view model to load its line arrivals; the stop must not
 * be null.
 */
package com.cytadex.app.home.dashboard.suggestions.station

import com.cytadex.transit.TransitStop

internal class StopSelectionHandler(private val viewModel: StopSuggestionViewModel) : (TransitStop?) -> Unit {

    override fun invoke(stop: TransitStop?) {
        viewModel.getLineArrivals(stop!!)
    }
}
