package com.cytadex.map;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The view of a {@link MapFragment}: the map engine's view at the bottom, the views laid over the
 * map (buttons, headers) above it.
 */
public class MapFragmentView extends MapOverlaysLayout {

    /** Takes the window insets that the map keeps clear, as map padding. */
    public interface InsetsListener {
        void setInsets(int top, int bottom, int left, int right);
    }

    public MapFragmentView(@NonNull Context context) {
        this(context, null, 0);
    }

    public MapFragmentView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
