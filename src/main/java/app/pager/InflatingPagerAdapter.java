package app.pager;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

/**
 * A pager adapter that inflates children based on the layouts ids that passed to this class.
 */
public class InflatingPagerAdapter extends ViewCachePagerAdapter<View> {

    @NonNull public final LayoutInflater inflater;
    public final int[] layoutIds;

    public InflatingPagerAdapter(@NonNull final Context context, final int... layoutIds) {
        this.inflater = LayoutInflater.from(context);
        this.layoutIds = layoutIds;
    }

    @Override
    public final View createView(final ViewGroup parent, final int position) {
        // Position indexes layoutIds directly, so it must be below the array length or this
        // throws.
        final int layoutId = layoutIds[position];
        // Inflated without attaching; instantiateItem adds the view to the container itself.
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void bindView(final int position, final View view) {
        // Bind nothing to the view
    }

    @Override
    public int getCount() {
        // One page per layout id; an empty array gives zero pages.
        return layoutIds.length;
    }
}
