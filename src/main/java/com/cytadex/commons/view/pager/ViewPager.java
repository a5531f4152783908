package com.cytadex.commons.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import pageradapter.LogicalPagerAdapter;

/**
 * The app's view pager: the library's pager as its layouts and screens inflate and subclass it.
 * Its logical items are those of a pageradapter.LogicalPagerAdapter (reading order); with another
 * adapter they are its positions.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int toLogicalPosition(int position) {
        return getAdapter() instanceof LogicalPagerAdapter
                ? ((LogicalPagerAdapter) getAdapter()).toLogicalPosition(position) : position;
    }

    public int getCurrentLogicalItem() {
        return toLogicalPosition(getCurrentItem());
    }

    public void setCurrentLogicalItem(int item) {
        setCurrentItem(toLogicalPosition(item));
    }

    /** Told of the logical index of the page that is selected. */
    public interface PageChangeListener {
        void onPageChanged(int index);
    }

    public void addOnPageChangeListener(PageChangeListener listener) {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                listener.onPageChanged(toLogicalPosition(position));
            }
        });
    }

    /** The view of the page at the logical index: the pages are the pager's children in their order. */
    public View getPageView(int index) {
        return getChildAt(toLogicalPosition(index));
    }
}
