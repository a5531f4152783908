/*
 * Shows a line's trips as a single pager page. createView builds a bare RecyclerView when the
 * shared LineRecyclerAdapter has pattern trips, and otherwise inflates an empty-state
 * AlertMessageView. bindView then sets up the RecyclerView with a linear layout, the caller's view
 * pool, the caller's item decorations, the adapter's decorator and the adapter itself. Both
 * methods test hasTrips, so the answer must not change between creating and binding a page. Change
 * notifications go to the pager and to the line adapter alike.
 */
package app.linedetail;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.k0_2;
import androidx.core.view.u0_2;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.layout.ViewInflater;
import app.linedetail2.LinePatternAdapter;
import app.listeners.ColorBarClickListener;
import app.pager.ViewCachePagerAdapter;
import app.util.Preconditions2;

import com.cytadex.design.view.AlertMessageView;
import com.passportparking.mobile.transit.jta.R;

import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;

public final class LineDetailPagerAdapter extends ViewCachePagerAdapter<View> {

    @NonNull
    public final LineRecyclerAdapter lineAdapter;

    public final List<RecyclerView.m_2> itemDecorations;

    @NonNull
    public final RecyclerView.RecycledViewPool recycledViewPool;

    public final LineAdapterListener listener;

    public interface LineAdapterListener extends LinePatternAdapter.LineStopListener {
    }

    public LineDetailPagerAdapter(@NonNull LineRecyclerAdapter lineRecyclerAdapter, @NonNull RecyclerView.RecycledViewPool pool, @NonNull List<RecyclerView.m_2> list, LineAdapterListener lineAdapterListener) {
        this.lineAdapter = lineRecyclerAdapter;
        Preconditions2.checkNotNull(list, "itemDecorations");
        this.itemDecorations = list;
        Preconditions2.checkNotNull(pool, "pool");
        this.recycledViewPool = pool;
        this.listener = lineAdapterListener;
    }

    @Override // app.pager.ViewCachePagerAdapter
    public final void bindView(int i, View view) {
        LineRecyclerAdapter lineRecyclerAdapter = this.lineAdapter;
        // The RecyclerView cast below holds only when hasTrips was also true in createView;
        // otherwise the page is an AlertMessageView and binding leaves it untouched.
        if (lineRecyclerAdapter.hasTrips()) {
            RecyclerView recyclerView = (RecyclerView) view;
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
            // The pool comes from the constructor, so holders can be reused by any other
            // RecyclerView given the same pool.
            recyclerView.setRecycledViewPool(this.recycledViewPool);
            Iterator<RecyclerView.m_2> it = this.itemDecorations.iterator();
            while (it.hasNext()) {
                // Each caller-supplied decoration is passed to the view in list order, before the
                // adapter's own decorator.
                recyclerView.i(it.next());
            }
            recyclerView.i(lineRecyclerAdapter.decorator);
            recyclerView.setAdapter(lineRecyclerAdapter);
            // The adapter's selectedPosition is passed only after the adapter is attached.
            recyclerView.k0(lineRecyclerAdapter.selectedPosition);
        }
    }

    @Override // app.pager.ViewCachePagerAdapter
    public final View createView(ViewGroup viewGroup, int i) {
        ViewGroup recyclerView;
        if (this.lineAdapter.hasTrips()) {
            recyclerView = new RecyclerView(viewGroup.getContext(), null);
            WeakHashMap<View, u0_2> viewAnimators = k0_2.a;
            k0_2.d_2.m(recyclerView, false);
        } else {
            AlertMessageView alertMessageView = (AlertMessageView) ViewInflater.inflate(viewGroup, R.layout.line_detail_empty_view, viewGroup, false);
            recyclerView = alertMessageView;
            // The empty view's positive button gets a listener bound to this pager adapter.
            alertMessageView.setPositiveButtonClickListener(new ColorBarClickListener(this, 4));
        }
        // With getCount fixed at 1, the page is built for position 0 and is tagged "item#0".
        recyclerView.setTag("item#" + i);
        return recyclerView;
    }

    @Override
    public final int getCount() {
        // There is always exactly one page, whether it holds the trip list or the empty view.
        return 1;
    }

    @Override
    public final void notifyDataSetChanged() {
        // Both notifications are needed: the pager side and the inner list each refresh from their
        // own call.
        super.notifyDataSetChanged();
        this.lineAdapter.notifyDataSetChanged();
    }
}
