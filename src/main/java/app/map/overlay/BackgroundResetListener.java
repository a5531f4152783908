/*
 * Clears the map view's background once the map reports it has loaded, because
 * setBackgroundResource(0) removes whatever background drawable the view had.
 */
package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.map.MapFragment;
import com.cytadex.map.MapFragmentView;

/**
 * Reset background.
 */
public final class BackgroundResetListener implements MapFragment.OnMapLoadedListener {

    @NonNull
    public final MapFragmentView view;

    public BackgroundResetListener(@NonNull MapFragmentView view) {
        this.view = view;
    }

    @Override
    public final void onMapLoaded() {
        view.setBackgroundResource(0);
    }
}
