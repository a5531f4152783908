/*
 * Keeps a ChildViewPagerAdapter in step with its pager's children. After each child is added or
 * removed, it notifies the adapter so the count is read again and sets the offscreen page limit to
 * the child count (for example 4 after a fourth child), so every child page stays created.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;

import com.cytadex.commons.view.pager.ViewPager;

public final class PagerChildChangeListener implements ViewGroup.OnHierarchyChangeListener {

    public final ChildViewPagerAdapter adapter;

    public PagerChildChangeListener(final ChildViewPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onChildViewAdded(final View ignored1, final View ignored2) {
        adapter.notifyDataSetChanged();

        final ViewPager viewPager = adapter.pager;
        viewPager.setOffscreenPageLimit(viewPager.getChildCount());
    }

    @Override
    public final void onChildViewRemoved(final View ignored1, final View ignored2) {
        adapter.notifyDataSetChanged();

        final ViewPager viewPager = adapter.pager;
        viewPager.setOffscreenPageLimit(viewPager.getChildCount());
    }
}
