/*
 * Forwards each adapter swap on a ViewPager to the binder's updateAdapter, which moves the
 * binder's data observer from the old adapter to the new one.
 */
package app.pager;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public final class PagerAdapterChangeListener implements ViewPager.OnAdapterChangeListener {

    public final ViewPagerBinder binder;

    public PagerAdapterChangeListener(final ViewPagerBinder binder) {
        this.binder = binder;
    }

    @Override
    public final void onAdapterChanged(final ViewPager viewPager, final PagerAdapter oldAdapter, final PagerAdapter newAdapter) {
        binder.updateAdapter();
    }
}
