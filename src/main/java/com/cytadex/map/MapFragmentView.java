package com.cytadex.map;

import android.content.Context;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

/**
 * The view of a {@link MapFragment}: the map engine's view at the bottom, the views laid over the
 * map (buttons, headers) above it.
 */
public class MapFragmentView extends FrameLayout {

    /** Takes the window insets that the map keeps clear, as map padding. */
    public interface InsetsListener {
        void setInsets(int top, int bottom, int left, int right);
    }

    public MapFragmentView(@NonNull Context context) {
        super(context);
    }
}
