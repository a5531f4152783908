package app.map.overlay;

import androidx.annotation.NonNull;

import com.cytadex.commons.geo.LatLonE6;

/**
 * A layer of markers, each of which can be moved by its token.
 */
public interface MapItemList extends MapItemLayer<PointZoomMarker> {

    @NonNull
    LatLonE6 getPosition(@NonNull Object token);

    void setPosition2(@NonNull Object token, @NonNull LatLonE6 position);
}
