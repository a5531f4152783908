package app.map.overlay;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUiOverlay;

public interface MapFragmentHost {

    /**
     * @return host map fragment.
     */
    @NonNull
    MapFragment getMapFragment();

    /**
     * @return map ui overlay
     */
    @Nullable
    default MapUiOverlay getOverlay() {
        // Default: hosts without an overlay return null, so callers must handle its absence.
        return null;
    }
}
