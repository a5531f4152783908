/*
 * Builds one tab for each transit type in the metro context's info and swaps the stop list in the
 * child container to match the selected tab. The tabs are filled and the listener attached in
 * onViewReady, and then a tab is selected, which fires the listener and runs showStops. showStops
 * first reads the child fragment already in the container, so a restored list is kept rather than
 * replaced.
 */
package com.cytadex.home.stops.search;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.clicks2.StopsSearchFragment;
import app.core.MetroContext;

import com.cytadex.CytadexFragment;
import com.cytadex.transit.TransitType;
import com.google.android.material.tabs.TabLayout;
import com.passportparking.mobile.transit.jta.R;

import java.util.List;
import java.util.Set;

/**
 * The stop search by transit type: a tab for each transit type of the metro, above the stop list
 * (StopsSearchFragment) of the selected type.
 */
public class SearchStopPagerFragment extends CytadexFragment<Activity> {

    private TabLayout tabs;

    public SearchStopPagerFragment() {
        super(Activity.class);
    }

    @Override
    public Set<String> getRequiredAppDataParts() {
        // METRO_CONTEXT is added so that onViewReady can read the metro's transit types from it.
        Set<String> parts = super.getRequiredAppDataParts();
        parts.add("METRO_CONTEXT");
        return parts;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.search_stop_pager_fragment, container, false);
    }

    @Override
    public void onViewReady(@NonNull View view) {
        super.onViewReady(view);
        List<TransitType> transitTypes = this.<MetroContext>getAppDataPart("METRO_CONTEXT").metroInfo.transitTypes;
        tabs = view.findViewById(R.id.tabs);
        // Tabs and listeners are cleared first, so running this again on the same view leaves one
        // tab per type and one listener, not duplicates.
        tabs.removeAllTabs();
        tabs.clearOnTabSelectedListeners();
        for (TransitType transitType : transitTypes) {
            // Tabs are added unselected, so no selection happens before the listener below is
            // attached.
            tabs.addTab(tabs.newTab().setText(transitType.name).setTag(transitType), false);
        }
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                showStops((TransitType) tab.getTag());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        StopsSearchFragment shown = (StopsSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_stops_fragment_container);
        // Selects the tab of the list already shown: a restored list of the type at index 2
        // selects tab 2. With no list, or a type no longer among the transit types (indexOf gives
        // -1), it falls back to tab 0.
        int selected = shown == null ? 0 : Math.max(0, transitTypes.indexOf(shown.getTransitType()));
        // With no transit types there is no tab to select, and the container stays as it is.
        if (selected < tabs.getTabCount()) {
            tabs.selectTab(tabs.getTabAt(selected));
        }
    }

    /**
     * Shows the stop list of the given transit type, unless it already shows.
     */
    private void showStops(@NonNull TransitType transitType) {
        StopsSearchFragment shown = (StopsSearchFragment) getChildFragmentManager().findFragmentById(R.id.search_stops_fragment_container);
        // A list of the same type already in the container is left in place, so reselecting its
        // tab after a restore does not rebuild it.
        if (shown != null && transitType.equals(shown.getTransitType())) {
            return;
        }
        getChildFragmentManager().beginTransaction()
                .replace(R.id.search_stops_fragment_container, StopsSearchFragment.newInstance(transitType))
                .commit();
    }
}
