/*
 * Forwards a map-loaded event to one of two targets, chosen by the kind passed at construction.
 */
package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.map.MapFragment;
import com.cytadex.map.MapFragmentView;

import nearby.NearbyHomeFragment;

public final class MapFragmentListener implements MapFragment.OnMapLoadedListener {

    public final Object target;

    public final int kind;

    public MapFragmentListener(@NonNull final Object target, final int kind) {

        this.kind = kind;
        this.target = target;

    }

    @Override
    public final void onMapLoaded() {
        // Kind 0 needs a MapFragmentView target and any other kind a NearbyHomeFragment; a
        // mismatched pair throws ClassCastException.
        switch (kind) {
            case 0: ((MapFragmentView) target).handleMapLoaded(); break;
            default: ((NearbyHomeFragment) target).handleMapLoaded(); break;
        }
    }

}
