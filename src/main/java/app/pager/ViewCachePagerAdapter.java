package app.pager;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * Use a {@link SparseArray} to hold every created view in the adapter and reuse it when needed.
 * <br>
 * Subclasses must still bind data to the view by overriding {@code bindView(int position, View view)} method.
 */

public abstract class ViewCachePagerAdapter<T extends View> extends PagerAdapter {

    /**
     * Keyed by page position; an entry lives from instantiateItem until destroyItem for that same
     * position.
     */
    public final SparseArray<T> views = new SparseArray<>();

    public abstract T createView(final ViewGroup parent, final int position);

    public abstract void bindView(final int position, final View view);

    @Override
    public final boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public final Object instantiateItem(@NonNull final ViewGroup parent, final int position) {
        // A cached view is reused without calling createView again, but bindView still runs on
        // every instantiation.
        T view = views.get(position);
        if (view == null) {
            view = createView(parent, position);
            views.put(position, view);
        }
        bindView(position, view);
        // The view is added to the container each time, so it must have no parent here;
        // destroyItem removes it first.
        parent.addView(view);
        return view;
    }

    @Override
    public final void destroyItem(@NonNull final ViewGroup parent, final int position, @NonNull final Object object) {
        // Looks up by position rather than using the passed object, so a position with no cached
        // view is ignored.
        final T view = views.get(position);
        if (view != null) {
            parent.removeView(view);
            // Dropping the entry means the next instantiateItem for this position creates a fresh
            // view.
            views.remove(position);
        }
    }
}
