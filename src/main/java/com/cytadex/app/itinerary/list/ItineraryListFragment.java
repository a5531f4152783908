/*
 * Shows the list of planned trip itineraries and keeps its rows current. Planning starts in
 * onAppDataReady through loadResults, or in onTripPlanRequested, which sends a suggestion request
 * once app data exists and otherwise stores the trip in the fragment arguments. New itineraries go
 * to listController, which runs only while the fragment is started and pushes each new cache into
 * the results adapter. A favourites listener is added when app data is ready and removed when it
 * is released, and it redraws the list when a favourite route is removed or changed.
 */
package com.cytadex.app.itinerary.list;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.cytadex.app.home.dashboard.suggestions.itinerary.TripPlanSuggestionRequest;
import com.cytadex.app.lanlelin.TripPlanOptions;
import com.cytadex.app.useraccount.manager.UserAccountManager;
import com.cytadex.app.useraccount.manager.favorites.FavoriteRoute;
import com.cytadex.itinerary.TripPlanResult;
import com.cytadex.tripplanner.TripPlannerLocations;
import com.cytadex.tripplanner.TripPlannerOptions;
import com.passportparking.mobile.transit.jta.R;

import com.cytadex.commons.request.ResponseListenerAdapter;
import com.cytadex.request.RequestOptions;

import app.core.MetroContext;
import app.favorites.FavoritesManager;
import bridge.ContentUiState;
import config.AppConfiguration;
import app.itinerary2.ItineraryScheduleLoader;
import app.itinerary2.TripSuggestionsHandler;
import tripresults.FormTripPlannerResultsFragment;
import tripresults.TripPlanResultsAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import refresh.PeriodicRefresher;

public class ItineraryListFragment extends FormTripPlannerResultsFragment {

    /**
     * Created in onViewCreated, so it is null until the view exists; onStart and onStop check for
     * that, but onItinerariesUpdated uses it directly and so must only run after onViewCreated.
     */
    public ItineraryScheduleLoader listController;

    /** The list of the trip, its options and the results it is first handed (TripPlanSummaryFragment's results). */
    @NonNull
    public static ItineraryListFragment newInstance(@NonNull TripPlannerLocations locations, @NonNull TripPlannerOptions options,
                                                    @Nullable ArrayList<TripPlanResult> initialResults) {
        ItineraryListFragment fragment = new ItineraryListFragment();
        // The trip, its options and any initial results travel in the arguments bundle, so they
        // survive fragment recreation.
        fragment.setArguments(createArguments(locations, options, initialResults));
        return fragment;
    }

    /**
     * A removal or change of a favourite route redraws every row, while additions cause no redraw.
     */
    public final FavoritesManager.RouteListener favoritesListener = new FavoritesManager.RouteListener() {
        @Override
        public final void onRouteRemoved(@NonNull String removedRouteKey) {
            View v = getView();
            // Callbacks can arrive after the view is destroyed, so there is nothing to redraw
            // then.
            if (v == null) {
                return;
            }
            RecyclerView.Adapter adapter = ((RecyclerView) v.findViewById(R.id.results)).getAdapter();
            // Only a TripPlanResultsAdapter is refreshed; any other adapter is left alone.
            if (adapter instanceof TripPlanResultsAdapter) {
                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onRouteAdded(@NonNull FavoriteRoute route) {
        }

        @Override
        public final void onRouteChanged(@NonNull FavoriteRoute route) {
            View v = getView();
            if (v == null) {
                return;
            }
            RecyclerView.Adapter adapter = ((RecyclerView) v.findViewById(R.id.results)).getAdapter();
            if (adapter instanceof TripPlanResultsAdapter) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public final void onViewCreated(@NonNull View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // A new loader is made for each created view; each cache it produces replaces the
        // adapter's cache, and then all rows are redrawn.
        listController = new ItineraryScheduleLoader(v.getContext()) {
            @Override
            public final void onCacheChanged(@NonNull ItineraryCache cache) {
                FormTripPlannerResultsFragment.ItineraryAdapter adapter = ItineraryListFragment.this.resultsAdapter;
                adapter.itineraryCache = cache;
                adapter.notifyDataSetChanged();
            }
        };
    }

    @Override
    public final void saveState(@NonNull Bundle outState) {
    }

    @Override
    public final void restoreState(@NonNull Bundle savedInstanceState) {
    }

    @NonNull
    @Override
    public final Set<String> getRequiredAppDataParts() {
        // These four parts are the ones looked up through appData in this class.
        HashSet<String> parts = new HashSet<>(4);
        parts.add("USER_CONTEXT");
        parts.add("METRO_CONTEXT");
        parts.add("CONFIGURATION");
        parts.add("USER_ACCOUNT");
        return parts;
    }

    @Override
    public final void onAppDataReady() {
        super.onAppDataReady();
        // Results load only after the superclass has handled the ready data, and the favourites
        // listener is added after that.
        loadResults();
        ((UserAccountManager) appData.getPart("USER_ACCOUNT")).getFavoritesManager().addRouteListener(favoritesListener);
    }

    @Override
    public final void onAppDataRelease() {
        // Release can happen without the account part present; in that case there is no favourites
        // manager to remove the listener from.
        if (!appData.hasPart("USER_ACCOUNT")) {
            return;
        }
        ((UserAccountManager) appData.getPart("USER_ACCOUNT")).getFavoritesManager().removeRouteListener(favoritesListener);
    }

    @Override
    public final void onTripPlanRequested(@NonNull final TripPlannerLocations tripPlannerLocations, @NonNull final TripPlannerOptions tripPlannerOptions) {
        // This cast assumes the planner options are always TripPlanOptions; other options would
        // throw ClassCastException.
        TripPlanOptions tripPlanOptions = (TripPlanOptions) tripPlannerOptions;
        if (appData == null) {
            // Planned once the data is ready (loadResults), with these.
            requireArguments().putAll(createArguments(tripPlannerLocations, tripPlanOptions, null));
            return;
        }
        ContentUiState requests = ContentUiState.from(requireContext());
        // The request combines the metro context and configuration with the origin, destination,
        // route sequence, time, route type and transport types of this trip.
        TripPlanSuggestionRequest request = new TripPlanSuggestionRequest(requests.getRequestContext(),
                (MetroContext) appData.getPart("METRO_CONTEXT"), (AppConfiguration) appData.getPart("CONFIGURATION"),
                tripPlannerLocations.origin, tripPlannerLocations.destination, tripPlannerLocations.routeSequence, tripPlanOptions.time, tripPlanOptions.routeType, tripPlanOptions.transportTypes);
        RequestOptions options = requests.getDefaultRequestOptions();
        options.forceRefresh = true;
        requests.sendRequest(TripPlanSuggestionRequest.class.getName(), request, options,
                new ResponseListenerAdapter<TripPlanSuggestionRequest, TripSuggestionsHandler>() {
                    @Override
                    public void onResponse(TripPlanSuggestionRequest request, TripSuggestionsHandler response) {
                        // A response that comes back after the view is gone is dropped.
                        if (getView() != null) {
                            onItinerariesUpdated(response.itineraries);
                        }
                    }
                });
    }

    @Override
    public final void onItinerariesUpdated(@NonNull List itineraries) {
        super.onItinerariesUpdated(itineraries);
        // Super runs first so resultItineraries already holds the new list; the loader gets a
        // read-only view of it, which still reflects later changes to that list.
        List unmodifiableList = Collections.unmodifiableList(resultItineraries);
        listController.setItineraries(unmodifiableList);
        // Restarts loading for the new itineraries even if the loader is already running, while
        // started; otherwise onStart starts it.
        if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            listController.start();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Before onViewCreated the loader does not exist yet, so starting is skipped and
        // onItinerariesUpdated starts it later.
        PeriodicRefresher handler = listController;
        if (handler != null) {
            handler.start();
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        PeriodicRefresher handler = listController;
        if (handler != null) {
            // Stops the loader's refreshing while the fragment is not visible.
            handler.stop();
        }
    }
}
