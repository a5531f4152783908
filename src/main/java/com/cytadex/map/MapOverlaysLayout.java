package com.cytadex.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The layout of the views laid over a map (buttons, headers, banners), each placed by its gravity.
 */
public class MapOverlaysLayout extends FrameLayout {

    public MapOverlaysLayout(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public static class LayoutParams extends FrameLayout.LayoutParams {

        public LayoutParams(int gravity) {
            super(WRAP_CONTENT, WRAP_CONTENT, gravity);
        }
    }
}
