/*
 * Lets the user pick a station for a ticket purchase step by typing into a search field above a
 * list. Stations are loaded once on a background executor and kept in cachedStations. Each query
 * is filtered on another executor, its sections are kept in a per-query cache, and the result is
 * handed to stationAdapter on the activity. Every edit of the search text, and the creation of the
 * view, run searchStations, and tapping a row completes the step with that row's station.
 * selectionAdapter receives every query and scroll, is activated in onStart, and its event is
 * submitted in onStop.
 */
package ticketing.purchase.station;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.util.TextUtilities;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStep;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult;

import app.clicks3.SelectionAdapter;
import app.resources7.AttrIds;
import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.ui.helpers.TextWatcherAdapter;
import ui.recycler.SparseViewHolder;

import ticketstep.PurchaseTicketStepFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.cache.MemoryLruCache;

import adapters.BaseItemAdapter;
import decoration.DividerItemDecoration;

import filtering.AnalyticsTracker;

/**
 * Fragment controller for {@link PurchaseStationSelectionStep}
 */
public class PurchaseStationSelectionFragment
        extends PurchaseTicketStepFragment<PurchaseStationSelectionStep, PurchaseStationSelectionStepResult> {

    /**
     * Attached to the recycler in onCreateView; search results reach it through setSections.
     */
    @NonNull
    public final StationAdapter stationAdapter = new StationAdapter();

    @NonNull
    public final SelectionAdapter selectionAdapter = new SelectionAdapter();

    /**
     * An inner class so the shared click listener can reach getStep and completeStep of the
     * fragment; headers show the section name and rows show the station's name and icon.
     */
    public final class StationAdapter extends BaseItemAdapter<PurchaseStation, BaseItemAdapter.Section2<PurchaseStation>, RecyclerView.ViewHolder> {

        /**
         * The item click listener.
         */
        public final View.OnClickListener clickListener = view ->
                completeStep(new PurchaseStationSelectionStepResult(getStep().contextId, (PurchaseStation) view.getTag()));

        @Override // adapters.BaseItemAdapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateSectionViewHolder(@NonNull ViewGroup parent, int viewType) {
            ListItemView listItemView = new ListItemView(parent.getContext(), null, AttrIds.listItemSectionHeaderSmallVariantStyle);
            // The header is built in code rather than inflated into the parent, so it is given
            // explicit params to span the full width.
            listItemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new SparseViewHolder(listItemView);
        }

        @Override // adapters.BaseItemAdapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateItemViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Passing parent with attach set to false takes layout params from the XML while
            // leaving it to the RecyclerView to add the row.
            View item = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.purchase_ticket_station_item, parent, false);
            return new SparseViewHolder(item);
        }

        @Override // adapters.BaseItemAdapter
        public final void onBindSectionViewHolder(@NonNull RecyclerView.ViewHolder holderX, int sectionPos) {
            SparseViewHolder holder = (SparseViewHolder) holderX;
            BaseItemAdapter.Section2<PurchaseStation> section = getSection(sectionPos);
            ListItemView itemView = (ListItemView) holder.itemView;
            itemView.setTitle(section.getName());
        }

        @Override // adapters.BaseItemAdapter
        public final void onBindItemViewHolder(@NonNull RecyclerView.ViewHolder holderX, int sectionPos, int itemPos) {
            SparseViewHolder holder = (SparseViewHolder) holderX;
            PurchaseStation item = getSection(sectionPos).getItem(itemPos);

            ListItemView itemView = (ListItemView) holder.itemView;
            // The tag carries the bound station, so one listener for all rows can tell which was
            // tapped; rebinding a recycled row replaces it.
            itemView.setTag(item);
            itemView.setOnClickListener(clickListener);
            itemView.setText(item.name);
            itemView.setIcon(item.icon);
        }
    }

    /**
     * The search view.
     */
    public EditText searchView;

    /**
     * The search view divider.
     */
    public View divider;

    /**
     * The recycler view.
     */
    public RecyclerView recyclerView;

    /**
     * The stations of the step, reused by later searches once set.
     */
    public StationSelectionCache cachedStations;

    /**
     * Pairs the loaded stations with a cache of filtered sections keyed by query, built with size
     * 10.
     */
    public static final class StationSelectionCache {

        @NonNull
        public final ArrayList<PurchaseStation> stations;

        @NonNull
        public final MemoryLruCache<String, List<BaseItemAdapter.Section2<PurchaseStation>>> cache;

        public StationSelectionCache(@NonNull ArrayList<PurchaseStation> stations) {
            this.stations = stations;
            cache = new MemoryLruCache<>(10);
        }
    }

    /**
     * A single filter instance that matches on station name; filterStations resets its query
     * before each pass.
     */
    @NonNull
    public final AnalyticsTracker<PurchaseStation> stationSearchFilter = new AnalyticsTracker<>(station -> station.name);

    @Override
    public final void onStart() {
        super.onStart();
        selectionAdapter.active = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        submitEvent(selectionAdapter.createEvent());
    }

    @Override
    @NonNull
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.purchase_ticket_station_selection_fragment, container, false);

        // Search View
        searchView = view.findViewById(ViewIds.search_view);
        searchView.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public final void afterTextChanged(@Nullable Editable s) {
                // If the text gives a null query, filterStations treats it as an empty string.
                String query = TextUtilities.toStringOrNull(s);
                selectionAdapter.onQueryChanged(query);
                searchStations(query);
            }
        });

        // Divider
        divider = view.findViewById(ViewIds.divider);

        // Recycler View
        recyclerView = view.findViewById(ViewIds.recycler_view);

        Context viewCtx = recyclerView.getContext();

        LinearLayoutManager llm = new LinearLayoutManager(viewCtx);
        recyclerView.setLayoutManager(llm);

        Context ctx = inflater.getContext();
        DividerItemDecoration decoration = new DividerItemDecoration(ctx, DrawableIds.divider_horizontal);
        recyclerView.addItemDecoration(decoration);

        recyclerView.addOnScrollListener(selectionAdapter);
        recyclerView.setAdapter(stationAdapter);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs one search with the text already in the field, so the list is filled before any
        // typing.
        String query = TextUtilities.toStringOrNull(searchView.getText());
        selectionAdapter.setInitialQuery(query);
        searchStations(query);
    }

    /**
     * Uses the cached stations if present, otherwise loads them first, then searches them for the query.
     */
    public final void searchStations(@NonNull String query) {
        PurchaseStationSelectionStep step = getStep();
        Task<StationSelectionCache> task;
        // Once stations are loaded, later searches skip loading and go straight to filtering.
        if (cachedStations != null) {
            task = Tasks.forResult(cachedStations);
        } else {
            // Until a load succeeds, every search starts its own load, and each success overwrites
            // cachedStations.
            task = Tasks.call(CytadexExecutors.COMPUTATION, () -> new StationSelectionCache(step.loadStations()));
            // The activity-scoped listener is dropped when the activity stops, so a load that
            // finishes after that is not cached.
            task.addOnSuccessListener(requireActivity(), loaded -> cachedStations = loaded);
        }

        // Filtering runs on the SINGLE executor, and results reach the adapter on the activity; a
        // failure is only logged with the query, leaving the list as it was.
        task.onSuccessTask(CytadexExecutors.SINGLE, stations -> Tasks.forResult(filterStations(stations, query)))
                .addOnSuccessListener(requireActivity(), stationAdapter::setSections)
                .addOnFailureListener(requireActivity(), e -> Log.e("PurchaseStationSelection", "Station search failed: " + query, e));
    }

    /** The step's stations whose names hold the query, under the step's title; kept per query. */
    @NonNull
    private List<BaseItemAdapter.Section2<PurchaseStation>> filterStations(@NonNull StationSelectionCache stations, String query) {
        // A null query and an empty one share the "" entry.
        String key = query == null ? "" : query;
        // For example, a second search for "Ce" reuses the stored sections and skips the loop.
        List<BaseItemAdapter.Section2<PurchaseStation>> sections = stations.cache.cache.get(key);
        if (sections == null) {
            // The query is set before the loop because matches reads it from the shared filter.
            stationSearchFilter.setQuery(query);
            ArrayList<PurchaseStation> found = new ArrayList<>();
            for (PurchaseStation station : stations.stations) {
                if (stationSearchFilter.matches(station)) found.add(station);
            }
            // With no match the adapter gets no sections at all, not an empty titled section.
            sections = found.isEmpty() ? Collections.emptyList()
                    : Collections.singletonList(new BaseItemAdapter.Section2<>(getStep().detail, found));
            // Empty results are cached too, so repeating a query that matches nothing also skips
            // the loop.
            stations.cache.put(key, sections);
        }
        return sections;
    }
}
