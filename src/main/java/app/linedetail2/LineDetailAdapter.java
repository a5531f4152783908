/*
 * Backs a pager for one transit line, with one page per trip pattern, each page a RecyclerView
 * driven by a LinePatternAdapter built up front in the constructor. The constructor walks the
 * patterns in order, building each adapter with its focused stop and recording each pattern's
 * server id against its page index. createView only creates an empty RecyclerView, and bindView
 * then attaches the layout manager, the shared pool, the adapter, the scroll position and the
 * decorations. With no patterns the pager still shows one page, an empty-state view whose button
 * reaches the listener through ClickDispatcher kind 0.
 */
package app.linedetail2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.ArrayMap;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.pager.ViewCachePagerAdapter;
import app.util.Preconditions2;
import inflation.ViewInflater;

import com.cytadex.database.DbEntityRef;
import com.cytadex.design.view.AlertMessageView;
import com.cytadex.network.model.ServerId;
import com.cytadex.transit.TransitLine;
import com.cytadex.transit.TransitPattern;
import com.cytadex.transit.TransitPatternTrips;
import com.cytadex.transit.TransitStop;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public final class LineDetailAdapter extends ViewCachePagerAdapter<View> {

    @NonNull
    public final TransitLine line;

    /**
     * Each entry is added to every page's RecyclerView in bindView, ahead of the pattern's own
     * decorator.
     */
    public final List<RecyclerView.m_2> itemDecorations;

    /**
     * One pool is shared by every page, so row views can be reused across the pattern lists.
     */
    @NonNull
    public final RecyclerView.RecycledViewPool pool;

    /**
     * May be null; the empty-view click in ClickDispatcher checks it before use.
     */
    public final LineDetailListener listener;

    @NonNull
    public final List<LinePatternAdapter> patternAdapters;

    /**
     * When two patterns share a server id, the later put overwrites, so the id maps to the last
     * page that has it.
     */
    @NonNull
    public final Map<ServerId, Integer> patternIndexById;

    public interface LineDetailListener extends LinePatternAdapter.LineStopListener {
    }

    /**
     * map supplies, per pattern server id, an argument for that pattern's adapter, and map2
     * supplies the argument for getStopIndices; a missing key yields null.
     */
    public LineDetailAdapter(@NonNull Context context, @NonNull TransitLine transitLine, @NonNull List<TransitPatternTrips> list, Map<ServerId, ServerId> map, Map<ServerId, ServerId> map2, List<RecyclerView.m_2> list2, @NonNull RecyclerView.RecycledViewPool recycledViewPool, @NonNull LinePatternAdapter.ScheduleHost scheduleHost, LineDetailListener lineDetailListener) {
        this.line = transitLine;
        this.itemDecorations = list2;
        Preconditions2.checkNotNull(recycledViewPool, "pool");
        this.pool = recycledViewPool;
        this.listener = lineDetailListener;
        int size = list.size();
        ArrayList arrayList = new ArrayList(size);
        ArrayMap<ServerId, Integer> arrayMap = new ArrayMap<>(size);
        Iterator<TransitPatternTrips> it = list.iterator();
        int i = 0;
        while (it.hasNext()) {
            TransitPatternTrips trips = it.next();
            TransitPattern transitPattern = trips.pattern;
            // For example, indices {5, 9} with 12 stop references make stop 5 the focused stop.
            int[] stopIndices = transitPattern.getStopIndices(map2.get(transitPattern.serverId));
            ServerId serverId = transitPattern.serverId;
            List<DbEntityRef<TransitStop>> list3 = transitPattern.stopRefs;
            DbEntityRef dbEntityRef = null;
            // The first stop index is used only when it falls inside stopRefs. Otherwise
            // dbEntityRef stays null, and no focused stop is passed.
            if (stopIndices.length != 0) {
                int index = stopIndices[0];
                if (index >= 0 && index < list3.size()) {
                    dbEntityRef = list3.get(index);
                }
            }
            arrayList.add(new LinePatternAdapter(context, transitLine, DbEntityRef.getEntities(list3), trips, map.get(serverId), dbEntityRef != null ? (TransitStop) dbEntityRef.get() : null, scheduleHost, lineDetailListener));
            // i matches the adapter's position in arrayList because both grow once per pattern.
            arrayMap.put(serverId, Integer.valueOf(i));
            i++;
        }
        // Both collections are wrapped read-only, so the page order and index map stay fixed after
        // construction.
        this.patternAdapters = Collections.unmodifiableList(arrayList);
        this.patternIndexById = Collections.unmodifiableMap(arrayMap);
    }

    /**
     * Returns null rather than throwing for an out-of-range index, such as -1 or the list size.
     */
    public final LinePatternAdapter getPatternAdapter(int i) {
        List<LinePatternAdapter> list = this.patternAdapters;
        if (i < 0 || i >= list.size()) {
            return null;
        }
        return list.get(i);
    }

    @Override
    public final View createView(ViewGroup viewGroup, int i) {
        View view;
        if (this.patternAdapters.isEmpty()) {
            AlertMessageView alertMessageView = (AlertMessageView) ViewInflater.inflate(viewGroup, R.layout.line_detail_empty_view, viewGroup, false);
            alertMessageView.setPositiveButtonClickListener(new ClickDispatcher(this, 0));
            view = alertMessageView;
        } else {
            RecyclerView recyclerView = new RecyclerView(viewGroup.getContext(), null);
            WeakHashMap<View, ViewPropertyAnimatorCompat> animatorMap = ViewCompat.a;
            ViewCompat.d_2.m(recyclerView, false);
            view = recyclerView;
        }
        // Position 2, for example, is tagged "item#2".
        view.setTag("item#" + i);
        return view;
    }

    @Override
    public final void bindView(int i, View view) {
        // The empty-state view needs no binding.
        if (this.patternAdapters.isEmpty()) {
            return;
        }
        RecyclerView recyclerView = (RecyclerView) view;
        LinePatternAdapter patternAdapter = getPatternAdapter(i);
        // Leave a few rows visible above the focused stop
        int max = Math.max(0, patternAdapter.stopPosition - 3);
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        recyclerView.setRecycledViewPool(this.pool);
        recyclerView.setAdapter(patternAdapter);
        // max comes from the focused stop's row: stopPosition 10 gives 7, and stopPosition 1 gives
        // 0.
        recyclerView.k0(max);
        for (RecyclerView.m_2 itemDecoration : this.itemDecorations) {
            recyclerView.i(itemDecoration);
        }
        // The pattern's own decorator is added after the shared ones.
        recyclerView.i(patternAdapter.decorator);
    }

    @Override
    public final int getCount() {
        // At least one page is reported so the empty-state view can show: 0 patterns gives 1 and 3
        // patterns give 3.
        return Math.max(1, this.patternAdapters.size());
    }

    @Override
    public final void notifyDataSetChanged() {
        // Refreshes the pager itself first and then each page's list adapter.
        super.notifyDataSetChanged();
        for (LinePatternAdapter patternAdapter : this.patternAdapters) {
            patternAdapter.notifyDataSetChanged();
        }
    }
}
