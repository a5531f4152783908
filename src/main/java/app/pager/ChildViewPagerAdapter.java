/*
 * Treats the pager's own child views as its pages, so the page count and each page follow the
 * children currently in the pager. instantiateItem hands back the existing child without adding it
 * to the container. A TextView child titles its page with its text. The pager field must be set
 * before any call.
 */
package app.pager;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.cytadex.commons.view.pager.ViewPager;

/**
 * A {@link PagerAdapter} whose pages are the child views of its pager.
 */

public final class ChildViewPagerAdapter extends PagerAdapter {

    public ViewPager pager;

    @Override
    public final int getCount() {
        return pager.getChildCount();
    }

    @Override
    public final boolean isViewFromObject(final View view, final Object object) {
        return view == object;
    }

    @Override
    public final CharSequence getPageTitle(final int position) {
        final View child = pager.getChildAt(position);
        return child instanceof TextView ? ((TextView) child).getText() : super.getPageTitle(position);
    }

    @Override
    public final Object instantiateItem(final ViewGroup container, final int position) {
        return pager.getChildAt(position);
    }
}
