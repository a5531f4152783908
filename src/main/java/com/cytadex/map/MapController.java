/*
 * Declares what a map engine offers the rest of the app: camera position and movement, gesture
 * toggles, padding and viewport, tile layers, item collections for markers, lines and polygons,
 * the user location, and listeners for camera and controller events. The methods from onStart to
 * onSaveInstanceState pass the host's Android lifecycle on to the engine.
 */
package com.cytadex.map;

import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.map.cluster.Clusterer;
import app.map.overlay.MapItemCollection;
import app.map.overlay.MapItemList;
import app.map.overlay.OverlayLayer;
import app.map.overlay.PointZoomMarker;
import app.map.overlay.PolygonWithHoles;
import app.map.overlay.StyledPolyline;

import config.CameraListener;
import tile.TileProvider;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.developeroptions.ExtraTileLayer;

import java.util.List;

public interface MapController {
    boolean isReady();

    MapFragmentView getView();

    @NonNull
    TileProvider getRenderer();

    TileProvider<?, ?> getTileProvider();

    void setTileLayers(List<ExtraTileLayer> array);

    void setPadding(int left, int top, int right, int bottom);

    void setZoomControlsEnabled(boolean zoomControlsEnabled);

    BoxE6 getVisibleBox();

    /**
     * Takes a Rect of insets, which must not be null, and returns the visible bounds as a Polylon
     * rather than the BoxE6 that getVisibleBox gives.
     */
    Polylon getBoundsPolylon(@NonNull Rect padding);

    void setScrollEnabled(boolean scrollEnabled);

    void setZoomEnabled(boolean scrollEnabled);

    void setRotateEnabled(boolean isRotateEnabled);

    void setTiltEnabled(boolean isTiltEnabled);

    LatLonE6 getCenter();

    float getZoom();

    float getMaxZoom();

    float getRotation();

    /**
     * The centre is given in E6 coordinates and must not be null; the zoom travels with it in the
     * same call.
     */
    void animateTo(@NonNull LatLonE6 center, float zoom);

    void setZoom(float zoom);

    void setFollowMode(MapFragment.MapFollowMode followMode);

    void setViewport(float originX, float originY, int farX, int farY);

    void addCameraListener(@NonNull CameraListener cameraListener);

    MapItemCollection<PointZoomMarker> getItems();

    void addOverlay(@NonNull Object markers);

    void setOverlay(OverlayLayer overlay);

    MapItemList getLayer(int id);

    MapItemList getSelectedLayer();

    void setLayer(MapItemList layer);

    void setUserLocation(Location userLocation);

    /**
     * Indoor and traffic support are optional: the defaults ignore the setter and report the
     * feature as off, so an engine that lacks these features need not override anything here.
     */
    default void setIndoorEnabled(boolean isEnabled) {
    }

    default boolean isIndoorEnabled() {
        return false;
    }

    default boolean isTrafficEnabled() {
        return false;
    }

    /** Whether the engine can show the traffic layer at all. */
    default boolean isTrafficSupported() {
        return false;
    }

    default void setTrafficEnabled(boolean isEnabled) {
    }

    void setMyLocationEnabled(boolean isEnabled);

    MapItemCollection<PolygonWithHoles> getPolylines();

    MapItemCollection<StyledPolyline> getMarkers();

    /**
     * Unlike getLayer, this is marked never to return null for any id.
     */
    @NonNull
    MapItemCollection<StyledPolyline> getLayerItems(int id);

    void addListener(@NonNull MapControllerListener listener);

    /** A line collection of its own, drawn at the z-order. */
    MapItemCollection<StyledPolyline> createPolylineCollection(int zIndex);

    /** A marker collection of its own, drawn at the z-order. */
    MapItemList createMarkerCollection(int zIndex);

    /** A layer of outlined lines of its own. */
    app.map.tiles.TileProvider<?, ?> createTileProvider();

    void setMarkerStyleAdapter(@NonNull MapUtils.MarkerStyleAdapter markerStyleAdapter);

    MapOverlaysLayout getOverlaysLayout();

    Clusterer.PointProjector getMapCamera();

    /**
     * Lifecycle callbacks that follow the Android component lifecycle, ending with
     * onSaveInstanceState, which is handed the Bundle that the engine's state goes into.
     */
    void onStart();

    void onStop();

    void onResume();

    void onPause();

    void onDestroy();

    void onLowMemory();

    void onSaveInstanceState(Bundle outState);
}
