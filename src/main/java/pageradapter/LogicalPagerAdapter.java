/*
 * Wraps another pager adapter and forwards the pager's calls to it, so that in a right-to-left
 * layout the pages appear in reversed order. Each position argument is mirrored through
 * toLogicalPosition before it reaches the wrapped adapter, and the page count, saved state and
 * data set observers are passed straight through.
 */
package pageradapter;

import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Shows an adapter's pages in reading order: in a right-to-left layout the pager's first position
 * holds the adapter's last page. Logical positions are the adapter's own.
 */
public class LogicalPagerAdapter extends PagerAdapter {

    @NonNull
    private final PagerAdapter adapter;
    @NonNull
    private final ViewPager pager;

    public LogicalPagerAdapter(@NonNull PagerAdapter adapter, @NonNull ViewPager pager) {
        this.adapter = adapter;
        this.pager = pager;
    }

    /** The adapter's position of a pager position, and back (the mapping is its own inverse). */
    public int toLogicalPosition(int position) {
        // The direction is read on each call, so a change of the pager's layout direction takes
        // effect without rebuilding the adapter.
        boolean rtl = ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL;
        // With 5 pages in right-to-left, pager position 0 maps to page 4 and position 4 maps to
        // page 0; applying the mapping twice returns the original position.
        return rtl ? getCount() - 1 - position : position;
    }

    @Override
    public int getCount() {
        return adapter.getCount();
    }

    @Override
    public void startUpdate(@NonNull ViewGroup container) {
        adapter.startUpdate(container);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        return adapter.instantiateItem(container, toLogicalPosition(position));
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.destroyItem(container, toLogicalPosition(position), object);
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        adapter.setPrimaryItem(container, toLogicalPosition(position), object);
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        adapter.finishUpdate(container);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return adapter.isViewFromObject(view, object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int position = adapter.getItemPosition(object);
        // Negative results are the PagerAdapter flags POSITION_UNCHANGED (-1) and POSITION_NONE
        // (-2), not positions, so they pass through unmirrored.
        return position >= 0 ? toLogicalPosition(position) : position;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return adapter.getPageTitle(toLogicalPosition(position));
    }

    @Override
    public float getPageWidth(int position) {
        return adapter.getPageWidth(toLogicalPosition(position));
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // The wrapped adapter's state is saved as it is, with no position mapping applied.
        return adapter.saveState();
    }

    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        adapter.restoreState(state, loader);
    }

    @Override
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        // Observers are registered on the wrapped adapter, so its notifyDataSetChanged reaches the
        // pager directly, and getCount then reads the new count from it.
        adapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        adapter.unregisterDataSetObserver(observer);
    }
}
