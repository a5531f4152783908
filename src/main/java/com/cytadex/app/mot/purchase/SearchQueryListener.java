/*
 * Drives the stop search: each change to the SearchView text sets the chooser fragment's query,
 * refilters its list, reports the result count to the search analytics, and switches the list
 * between the results and an empty-state view.
 */
package com.cytadex.app.mot.purchase;

import androidx.appcompat.widget.SearchView;

import tracking.StationSearchAnalytics;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.passportparking.mobile.transit.jta.R;

import java.util.Collections;

import emptystate.EmptyStateAdapter;
import filtering.AnalyticsTracker;
import app.image.BitmapLoader;

public final class SearchQueryListener implements SearchView.OnQueryTextListener {

    public final MotStopChooserStepFragment fragment;

    public SearchQueryListener(MotStopChooserStepFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submit to the SearchView's default handling, since filtering
        // already happens on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        StationSearchAnalytics analytics = fragment.analytics;

        analytics.onQueryChanged(query);
        ((AnalyticsTracker) fragment.searchResults.filter).setQuery(query);

        MotStopChooserStepFragment.StationSelectionFilter searchResults = fragment.searchResults;
        // Refiltering has to follow the new query and come before the count is read, or the count
        // would describe the previous query.
        searchResults.refilter();
        analytics.onResultsShown(searchResults.filtered.size(), query, Collections.singletonMap(AnalyticsAttributeKey.TYPE, "mot_out_of_radius_stations_selection"));

        if (fragment.searchResults.filtered.size() == 0) {
            fragment.recyclerView.setAdapter(new EmptyStateAdapter(BitmapLoader.getDrawable(fragment.requireContext(), R.drawable.img_empty_state_search_location),
                    fragment.requireContext().getText(R.string.purchase_ticket_selection_station_search_empty_message), null));
        } else if (fragment.recyclerView.getAdapter() != fragment.searchResults){
            fragment.recyclerView.setAdapter(fragment.searchResults);
        }
        return true;
    }

}
