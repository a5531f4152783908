/*
 * Finds a custom ViewPager by id under a root view, attaches page and adapter-change listeners to
 * it, and keeps a data-set observer on its current adapter. setRootView and setViewPagerId can be
 * called in either order; the lookup runs once both are set. Each attach removes the listeners
 * from the previous pager before reading the adapter again. Subclasses receive events through
 * onPageScrolled2, onPageSelected2 and onDataSetChanged.
 */
package app.pager;

import android.database.DataSetObserver;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cytadex.commons.utils.UiUtils;

/**
 * Finds a {@link com.cytadex.commons.view.pager.ViewPager} inside a root view and listens to its page and data set events.
 * <br>
 * Use {@link #setRootView(View)} and {@link #setViewPagerId(int)} with the resource id of the view pager.
 */

public class ViewPagerBinder {

    public com.cytadex.commons.view.pager.ViewPager viewPager;
    /**
     * The adapter the data observer is currently registered on; only updateAdapter replaces it.
     */
    public PagerAdapter adapter;

    public int viewPagerId;
    public View rootView;

    // region Binder implementation

    public final ViewPager.SimpleOnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public final void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
            // The hook takes the offset first and the position second, the reverse of the
            // listener's order.
            onPageScrolled2(positionOffset, position);
        }

        @Override
        public final void onPageSelected(final int position) {
            onPageSelected2(position);
        }
    };

    public final PagerAdapterChangeListener adapterListener = new PagerAdapterChangeListener(this);

    public final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public final void onChanged() {
            onDataSetChanged();
        }
    };

    public final boolean hasRootView() {
        return rootView != null;
    }

    /**
     * Does nothing until both a root and an id are set. A match that is not the custom ViewPager
     * is ignored, leaving any earlier pager attached.
     */
    public final void findViewPager() {
        if (hasRootView() && viewPagerId != View.NO_ID) {
            final View findViewPager = UiUtils.findViewById(viewPagerId, rootView);
            if (findViewPager instanceof com.cytadex.commons.view.pager.ViewPager) {
                attachViewPager((com.cytadex.commons.view.pager.ViewPager) findViewPager);
            }
        }
    }

    public void onPageScrolled2(final float positionOffset, final int position) {
        throw null;
    }

    public void onPageSelected2(final int position) {

    }

    /**
     * Called when the adapter is replaced or its data set changes.
     */
    public void onDataSetChanged() {
        throw null;
    }

    // endregion

    public final void setRootView(@NonNull final View rootView) {
        this.rootView = rootView;
        rootView.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        findViewPager();
    }

    /**
     * Unregisters from the old adapter before registering on the new one, so the observer is on at
     * most one adapter. With no pager attached, the adapter becomes null.
     */
    public final void updateAdapter() {
        final PagerAdapter newAdapter = viewPager != null ? viewPager.getAdapter() : null;
        if (adapter != null) {
            adapter.unregisterDataSetObserver(dataObserver);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
        }
        onDataSetChanged();
    }

    public final void setViewPagerId(final int viewPagerId) {
        this.viewPagerId = viewPagerId;
        if (hasRootView()) {
            findViewPager();
        }
    }

    /**
     * Passing null detaches from the current pager. Listeners are removed before they are added,
     * so re-attaching the same pager does not register them twice.
     */
    public final void attachViewPager(final com.cytadex.commons.view.pager.ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(pageListener);
            this.viewPager.removeOnAdapterChangeListener(adapterListener);
        }
        this.viewPager = viewPager;
        if (this.viewPager != null) {
            this.viewPager.addOnPageChangeListener(pageListener);
            this.viewPager.addOnAdapterChangeListener(adapterListener);
        }
        updateAdapter();
    }
}
