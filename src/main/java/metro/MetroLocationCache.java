package metro;

import androidx.annotation.Nullable;

import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.network.model.ServerId;

/**
 * The metro and the location last known for choosing the user's metro, kept for the run of the
 * app; empty until something is cached.
 */
public final class MetroLocationCache {

    public static final MetroLocationCache instance = new MetroLocationCache();

    @Nullable
    private volatile ServerId cachedMetroId;

    @Nullable
    private volatile LatLonE6 cachedLocation;

    @Nullable
    public ServerId getCachedMetroId() {
        return cachedMetroId;
    }

    @Nullable
    public LatLonE6 getCachedLocation() {
        return cachedLocation;
    }
}
