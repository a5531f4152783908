package ticketing.purchase.station;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.impl.o0_2;

import tasks.ContextTask;

import app.util.TextUtilities;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.design.view.list.ListItemView;
import com.cytadex.app.mot.purchase.PurchaseCallbackDispatcher;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStep;
import com.cytadex.ticketing.purchase.station.PurchaseStationSelectionStepResult;

import app.clicks3.SelectionAdapter;
import app.clicks5.ClickHandler;
import app.dispatch.SwitchCallback;
import app.camera.capture.StationsLoadedListener;
import app.files2.ValueConverter;
import app.resources7.AttrIds;
import app.resources7.DrawableIds;
import app.resources7.LayoutIds;
import app.resources7.ViewIds;
import app.ui.helpers.TextWatcherAdapter;
import ui.recycler.SparseViewHolder;

import steps.BaseSelectionFragment;

import java.util.ArrayList;

import cache.MemoryLruCache;

import lists.BaseItemAdapter;
import lists.DividerItemDecoration;

import search.AnalyticsTracker;

/**
 * Fragment controller for {@link PurchaseStationSelectionStep}
 */
public class PurchaseStationSelectionFragment
        extends BaseSelectionFragment<PurchaseStationSelectionStep, PurchaseStationSelectionStepResult> {

    @NonNull
    public final StationAdapter stationAdapter = new StationAdapter();

    @NonNull
    public final SelectionAdapter selectionAdapter = new SelectionAdapter();

    public final class StationAdapter extends BaseItemAdapter {

        /**
         * The item click listener.
         */
        public final ClickHandler clickListener = new ClickHandler(this, 4);

        @Override // lists.BaseItemAdapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateHeader(@NonNull ViewGroup parent, int viewType) {
            ListItemView listItemView = new ListItemView(parent.getContext(), null, AttrIds.listItemSectionHeaderSmallVariantStyle);
            // Full width (-1, match parent) and wrapped height (-2, wrap content).
            listItemView.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
            return new SparseViewHolder(listItemView);
        }

        @Override // lists.BaseItemAdapter
        @NonNull
        public final RecyclerView.ViewHolder onCreateItem(@NonNull ViewGroup parent, int viewType) {
            View item = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.purchase_ticket_station_item, parent, false);
            return new SparseViewHolder(item);
        }

        @Override // lists.BaseItemAdapter
        public final void onBindHeader(@NonNull RecyclerView.ViewHolder holderX, int sectionPos) {
            SparseViewHolder holder = (SparseViewHolder) holderX;
            BaseItemAdapter.Section section = getSection(sectionPos);
            ListItemView itemView = (ListItemView) holder.itemView;
            itemView.setTitle(section.getName());
        }

        @Override // lists.BaseItemAdapter
        public final void onBindItem(@NonNull RecyclerView.ViewHolder holderX, int sectionPos, int itemPos) {
            SparseViewHolder holder = (SparseViewHolder) holderX;
            PurchaseStation item = getSection(sectionPos).getItem(itemPos);

            ListItemView itemView = (ListItemView) holder.itemView;
            // The station rides on the view's tag so the shared click listener can tell which one
            // was tapped.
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
     * Holds the loaded stations plus an LRU cache of up to 10 entries, presumably per query, so
     * repeated searches need not filter again.
     */
    public static final class StationSelectionCache {

        @NonNull
        public final ArrayList<PurchaseStation> stations;

        @NonNull
        public final MemoryLruCache cache;

        public StationSelectionCache(@NonNull ArrayList<PurchaseStation> stations) {
            this.stations = stations;
            cache = new MemoryLruCache<>(10);
        }
    }

    @NonNull
    public final AnalyticsTracker<PurchaseStation> stationSearchFilter = new AnalyticsTracker<>(new ValueConverter(3));

    @Override
    public final void onStart() {
        super.onStart();
        selectionAdapter.active = true;
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Reports the accumulated selection event each time the fragment stops; onStart
        // reactivates the adapter.
        this.reportEvent(selectionAdapter.createEvent());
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
                // Empty text becomes null, so searchStations can receive null despite its
                // annotation.
                String query = TextUtilities.toStringOrNull(s);
                // The selection adapter is told first so its query state matches the search about
                // to start.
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
        // Maps key 1 to the horizontal divider drawable for the decoration.
        SparseIntArray resIds = new SparseIntArray(1);
        resIds.append(1, DrawableIds.divider_horizontal);

        DividerItemDecoration decoration = new DividerItemDecoration(ctx, resIds, false);
        recyclerView.i(decoration);

        recyclerView.j(selectionAdapter);

        return view;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs the first search with whatever text the view already holds, e.g. after restore, so
        // the list is filled before the user types.
        String query = TextUtilities.toStringOrNull(searchView.getText());
        selectionAdapter.setInitialQuery(query);
        searchStations(query);
    }

    /**
     * Uses the cached stations if present, otherwise loads them first, then searches them for the query.
     */
    public final void searchStations(@NonNull String query) {
        PurchaseStationSelectionStep step = this.step;
        Task<?> task;
        // A wrapped completed task lets both paths share the same search chain below.
        if (cachedStations != null) {
            task = Tasks.forResult(cachedStations);
        } else {
            // Stations are loaded off the main thread once; the listener is expected to fill
            // cachedStations so later queries skip loading.
            task = Tasks.call(CytadexExecutors.COMPUTATION, new o0_2(step, 2));
            task.addOnSuccessListener(requireActivity(), new StationsLoadedListener(this, 4));
        }

        // Filtering runs on a single-thread executor so searches for successive queries are
        // handled one at a time, in order; results and failures come back tied to the activity's
        // lifecycle.
        task.onSuccessTask(CytadexExecutors.SINGLE, new PurchaseCallbackDispatcher(13, this, query))
                .addOnSuccessListener(requireActivity(), new ContextTask(query, 10, this))
                .addOnFailureListener(requireActivity(), new SwitchCallback(14, this, query));
    }
}
