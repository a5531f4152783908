package com.cytadex.map.items;

import android.content.Context;
import android.graphics.Point;

import androidx.annotation.NonNull;

import app.core.MetroContext;
import app.map.overlay.ZoomStyleSpec;

import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexExecutors;
import com.cytadex.app.map.layers.MapLayersSettingsAdapter;
import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.extension.ContextExtKt;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;

import java.util.HashSet;
import java.util.Set;

/**
 * Shows the metro's stops on a map: when the camera comes to rest, the stops of each tile that it
 * shows (or, with no visible box, of the tiles near its center) are fetched once through a
 * {@link MapItemsRequest} (stored tiles are read from the store) and each becomes a marker.
 */
public final class MapItemsLoader extends MapFragment.MapFragmentListener {

    /** Below this zoom the map shows no stops, and none are fetched. */
    public static final float MIN_ZOOM = 14;
    /** The radius in meters around the camera's center whose tiles are fetched when the map gives no visible box. */
    public static final int RADIUS = 500;

    @NonNull
    public final MapFragment mapFragment;
    /** The tiles asked for; a tile whose request fails is asked for again at the next rest. */
    public final HashSet<Point> requestedTiles = new HashSet<>();
    public final MarkerZoomStyle stopStyle = new MarkerZoomStyle(new ResourceImage(R.drawable.ic_stop_24));

    public MapItemsLoader(@NonNull MapFragment mapFragment) {
        this.mapFragment = mapFragment;
    }

    @Override
    public void onCameraEvent(int flags) {
        Context context = mapFragment.getContext();
        LatLonE6 center = mapFragment.getCenter();
        if (!hasFlag(flags, MapFragment.EVENT_CAMERA_IDLE) || context == null || center == null
                || mapFragment.getZoom() < MIN_ZOOM || MetroContext.get(context) == null) {
            return;
        }
        BoxE6 box = mapFragment.getVisibleBox();
        Set<Point> tiles = box != null ? MapItemsRequest.tilesInBox(box) : MapItemsRequest.tilesInRadius(center, RADIUS);
        RequestContext requestContext = ContextExtKt.getRequestContext(context);
        for (Point tile : tiles) {
            if (requestedTiles.add(tile)) {
                MapItemsRequest request = new MapItemsRequest(requestContext, MapItem.Type.STOP, tile);
                Tasks.call(CytadexExecutors.IO, request)
                        .addOnSuccessListener(CytadexExecutors.MAIN_THREAD, response -> show((FullTransitStopRepository) response))
                        .addOnFailureListener(CytadexExecutors.MAIN_THREAD, e -> requestedTiles.remove(tile));
            }
        }
    }

    private void show(@NonNull FullTransitStopRepository response) {
        if (mapFragment.getEngine() == null) {
            return;
        }
        for (MapItem item : response.items) {
            mapFragment.addMarker(item.location, item, new ZoomStyleSpec<>(stopStyle), mapFragment.getLayer(MapLayersSettingsAdapter.UiMapLayer.STOPS.mapLayers));
        }
    }
}
