package app.itinerary.ui;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/** Layout manager whose smooth scrolls align the target item with the top of the viewport. */
public final class SmoothScrollLayoutManager extends LinearLayoutManager {

    public SmoothScrollLayoutManager(Context context) {
        super(context);
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        // A new scroller is built for each call so the snap-to-start rule applies to every smooth
        // scroll.
        TopSnapScroller scroller = new TopSnapScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    /** Force the scrolling to be aligned at the top of the viewport. */
    public static final class TopSnapScroller extends LinearSmoothScroller {

        public TopSnapScroller(Context context) {
            super(context);
        }

        @Override
        public final int getVerticalSnapPreference() {
            // SNAP_TO_START puts the target item at the top, even when it is already partly
            // visible.
            return SNAP_TO_START;
        }
    }
}
