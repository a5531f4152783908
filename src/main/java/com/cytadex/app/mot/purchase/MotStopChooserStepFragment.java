/*
 * Lets the user pick one stop from a searchable list and hands it to the host through
 * OnStationSelectedListener. onCreate reads the step from the arguments and builds the list: a
 * StationsAdapter of the step's stops, wrapped in StationSelectionFilter, whose AnalyticsTracker
 * holds the current query. SearchQueryListener updates that query and refilters as the user types.
 * The adapter's selectedIndex and the tracker's query are the shared state: onSaveInstanceState
 * stores both, onCreate restores them, and onViewCreated relies on onCreate having built them.
 * onStart logs an impression and onStop submits the search analytics gathered while typing and
 * scrolling.
 */
package com.cytadex.app.mot.purchase;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvent;
import tracking.StationSearchAnalytics;
import app.util.TextUtilities;

import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.CytadexAppActivity;
import com.cytadex.app.mot.model.MotStopSelectionStep;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitType;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;

import filtering.AnalyticsTracker;
import ui.recycler.BaseListAdapter;
import ui.recycler.SparseViewHolder;
import decoration.DividerItemDecoration;
import recycler.FilteredAdapter;
import views.ViewInflater;

public class MotStopChooserStepFragment extends CytadexFragment<CytadexAppActivity> {
    /**
     * This filtering wrapper is what the RecyclerView shows; its adapter field holds the
     * StationsAdapter and its filter field the AnalyticsTracker, so the rest of the class reaches
     * both through casts.
     */
    public StationSelectionFilter searchResults;
    @NonNull
    public final KeyboardHidingScrollListener scrollListener = new KeyboardHidingScrollListener();
    /**
     * Collects search and scroll analytics: it is registered as a scroll listener,
     * SearchQueryListener feeds it queries and result counts, and onStop builds and sends its
     * event.
     */
    @NonNull
    public final StationSearchAnalytics analytics = new StationSearchAnalytics();

    /**
     * Set from the step's isOptional flag and passed unchanged to the impression event and to the
     * selection listener.
     */
    public boolean isOrigin;
    public String reason;
    public TransitType transitType;

    public RecyclerView recyclerView;
    public Button continueButton;

    public MotStopChooserStepFragment() {
        super(CytadexAppActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle arguments = requireArguments();
        MotStopSelectionStep step = arguments.getParcelable("stopSelectionStep");
        // A missing step means the fragment was created without its required arguments, which is
        // treated as a programming error rather than shown as an empty list.
        if (step == null) {
            throw new ApplicationBugException("Did you use MotStopChooserStepFragment.newInstance(...)?");
        }
        // On a fresh start the query is empty and the selection is -1, which means no stop is
        // chosen; after recreation both come back from onSaveInstanceState.
        String initialQuery = savedInstanceState != null ? savedInstanceState.getString("searchQuery", "") : "";
        int selectedPosition = savedInstanceState != null ? savedInstanceState.getInt("selectedPosition", -1) : -1;
        searchResults = new StationSelectionFilter(new StationsAdapter(step.getStations(), selectedPosition), new AnalyticsTracker<TransitStop>(stop -> stop.name));
        ((AnalyticsTracker) searchResults.filter).setQuery(initialQuery);
        // The tracker gets the query first, so the analytics start from the same text, restored or
        // empty.
        analytics.setInitialQuery(((AnalyticsTracker) searchResults.filter).getQuery());
        isOrigin = step.isOptional();
        reason = step.getSubtitle();
        transitType = arguments.getParcelable("transitType");
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mot_stop_chooser_step_fragment, container, false);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the raw query and the checked row so a recreated fragment shows the same filter
        // and selection.
        outState.putString("searchQuery", ((AnalyticsTracker) searchResults.filter).getQuery());
        outState.putInt("selectedPosition", ((StationsAdapter) searchResults.adapter).selectedIndex);
    }

    @Override
    public void onStart() {
        super.onStart();

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CONTENT_SHOWN);
        builder.putString(AnalyticsAttributeKey.TYPE, "mot_out_of_radius_stations_impression");
        // The transit type name is null when no transit type was passed in the arguments.
        builder.putOptional(AnalyticsAttributeKey.TRANSIT_TYPE, transitType != null ? transitType.name : null);
        builder.putBoolean(AnalyticsAttributeKey.IS_ORIGIN, isOrigin);
        builder.putOptionalString(AnalyticsAttributeKey.REASON, reason);
        submitEvent(builder.build());
        analytics.impressionLogged = true;
    }

    @Override
    public void onStop() {
        super.onStop();

        // A search summary is sent on every stop of the fragment, for example each time it leaves
        // the screen.
        AnalyticsEvent event = analytics.buildEvent();
        submitEvent(event);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Activity activity = requireActivity();
        // The step's title goes into the layout's own title view, so the activity title is
        // cleared.
        activity.setTitle(null);

        // No null check is needed here, because onCreate already threw if the step argument was
        // missing.
        MotStopSelectionStep step = requireArguments().getParcelable("stopSelectionStep");

        ((TextView) view.findViewById(com.appsflyer.R.id.title)).setText(step.getTitle());
        SearchView searchView = view.findViewById(R.id.search_view);
        searchView.setQueryHint(step.getSearchHint());
        searchView.setOnQueryTextListener(new SearchQueryListener(this));

        recyclerView = view.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.addItemDecoration(new DividerItemDecoration(recyclerView.getContext(), R.drawable.divider_horizontal));
        // The list shows the filtering wrapper, not StationsAdapter directly; SearchQueryListener
        // may swap in an empty-state adapter and later put this one back.
        recyclerView.setAdapter(searchResults);
        recyclerView.addOnScrollListener(analytics);
        // The analytics receive scroll events and so does this listener, which hides the keyboard
        // when a drag starts.
        recyclerView.addOnScrollListener(scrollListener);

        continueButton = view.findViewById(R.id.continue_button);
        continueButton.setText(step.getActionButtonText());
        // The button starts enabled only when a restored selection exists; otherwise the first row
        // click enables it.
        continueButton.setEnabled(((StationsAdapter) searchResults.adapter).accessGetSelectedIem() != null);
        continueButton.setOnClickListener(v -> {
            StationsAdapter adapter = (StationsAdapter) searchResults.adapter;
            // Continue does nothing, not even tracking, while no stop is chosen.
            TransitStop selected = adapter.accessGetSelectedIem();
            if (selected != null) {
                // The click is logged with the chosen stop's server id, then the stop and the
                // isOrigin flag go to the OnStationSelectedListener callback.
                submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK).putString(AnalyticsAttributeKey.TYPE, "mot_out_of_radius_stations_continue_clicked").putId(AnalyticsAttributeKey.STOP_ID, selected.serverId).build());
                notifyCallback(OnStationSelectedListener.class, listener -> {
                    listener.onStopSelected(selected, isOrigin);
                    return true;
                });
            }
        });
    }

    public interface OnStationSelectedListener {
        void onStopSelected(@NonNull TransitStop stop, boolean isOrigin);
    }

    /**
     * Plain list of the step's stops with a single-choice state; selectedIndex is -1 while nothing
     * is chosen, and row clicks change it through itemClickListener.
     */
    public final class StationsAdapter extends BaseListAdapter {
        public int selectedIndex;

        /**
         * One listener is shared by all rows; it finds the row from the position tag set in
         * onBindViewHolder and ignores a view that has no tag.
         */
        public final View.OnClickListener itemClickListener = v -> {
            Integer newIndex = (Integer) v.getTag(R.id.view_tag_param1);
            if (newIndex == null) {
                return;
            }
            selectedIndex = setCurrentSelection(newIndex, selectedIndex);
            // Once any row has been clicked the button stays enabled, since clicks can move the
            // selection but never clear it.
            continueButton.setEnabled(true);
        };

        public StationsAdapter(@NonNull ArrayList stations, int selectedIndex) {
            super(stations);
            this.selectedIndex = selectedIndex;
        }

        // Refreshes the previously selected row and the newly selected one, returning the new selection.
        private int setCurrentSelection(int idx, int currentSelection) {
            // Example: with row 2 selected, a click on row 5 redraws rows 2 and 5 and returns 5;
            // with -1 only the new row is redrawn.
            if (currentSelection != -1) {
                notifyItemChanged(currentSelection);
            }

            notifyItemChanged(idx);

            return idx;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            TransitStop station = (TransitStop) items.get(position);
            ListItemView item = (ListItemView) ((SparseViewHolder) holder).itemView;
            // Views are recycled across positions, so the tag that itemClickListener reads has to
            // be reset on every bind.
            item.setTag(R.id.view_tag_param1, position);
            // The checked state comes from selectedIndex on each bind, so redrawing the old and
            // the new row is enough to move the check mark.
            item.setChecked(selectedIndex == position);
            item.setTitle(station.name);
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = ViewInflater.inflate(parent, R.layout.mot_station_exit_chooser_item, parent, false);
            view.setOnClickListener(itemClickListener);
            return new SparseViewHolder(view);
        }

        private TransitStop accessGetSelectedIem() {
            // A selection of -1 gives null, which keeps the continue click from doing anything.
            return selectedIndex == -1 ? null : (TransitStop) items.get(selectedIndex);
        }
    }

    public final class StationSelectionFilter extends FilteredAdapter {
        public StationSelectionFilter(RecyclerView.Adapter adapter, Object filter) {
            super(adapter, filter);
        }

        @Override
        public final boolean isIncluded(RecyclerView.Adapter adapter, int pos, Object filter) {
            StationsAdapter primary = (StationsAdapter) adapter;
            AnalyticsTracker tracker = (AnalyticsTracker) filter;
            // An empty query shows every stop; otherwise the tracker, built in onCreate with a
            // stop-to-name function, decides whether the stop matches.
            if (TextUtilities.isEmpty(tracker.getQuery())) {
                return true;
            }

            return tracker.matches((TransitStop) primary.items.get(pos));
        }
    }
}
