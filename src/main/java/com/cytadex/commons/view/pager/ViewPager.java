package com.cytadex.commons.view.pager;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's view pager: the library's pager as its layouts and screens inflate and subclass it.
 */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
