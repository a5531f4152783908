/*
 * Records each new follow mode on the shared map overlay and hides that overlay's location button
 * whenever the mode follows the user's location.
 */
package app.map.overlay;

import android.view.View;

import androidx.annotation.NonNull;

import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUiOverlay;

public final class MapFollowModeListener implements MapFragment.OnMapFollowModeChangedListener {
    @NonNull
    public final MapUiOverlay helper;

    public MapFollowModeListener(@NonNull MapUiOverlay helper) {
        this.helper = helper;
    }

    @Override
    public final void onMapFollowModeChanged(@NonNull final MapFragment.MapFollowMode followMode) {
        helper.followMode = followMode;
        // The button is only hidden here and is never made visible again by this listener when
        // following stops.
        if (followMode.isFollowLocation()) {
            helper.locationButton.setVisibility(View.GONE);
        }
    }
}
