package map.overlay;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import app.collections3.Converter;
import app.map.cluster.Clusterer;
import app.map.overlay.MapItemList;
import app.map.overlay.OverlayLayer;
import app.map.overlay.PointZoomMarker;
import app.map.overlay.PolygonWithHoles;
import app.map.overlay.StyledPolyline;

import config.CameraListener;

import tile.TileProvider;

import decoders.BitmapIcon;

import logging.Logger2;

import com.google.android.gms.common.GooglePlayServicesMissingManifestValueException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.Marker;
import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polylon;
import com.cytadex.commons.utils.PointD;
import com.cytadex.developeroptions.ExtraTileLayer;
import com.cytadex.map.MapController;
import com.cytadex.map.MapControllerListener;
import com.cytadex.map.MapFragmentView;
import com.cytadex.image.model.ResourceImage;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUtils;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.map.google.GoogleMapView;
import com.cytadex.map.google.GoogleMapViewParent;

import java.util.Arrays;
import java.util.List;

/**
 * The Google Maps engine of a {@link MapFragment}: it holds the map view, gets the GoogleMap through
 * {@link MapSetupCallback}, hands it to its hosts (markers, polygons, polylines, ground overlays)
 * and turns the fragment's camera, padding and layer requests into calls on the map. What is asked
 * before the map arrives waits and is applied when it does.
 */
public final class GoogleMapFragmentImpl implements MapController, GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveCanceledListener,
        GoogleMap.OnMarkerClickListener, GoogleMap.InfoWindowAdapter, GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener {

    /** Map layer collections are drawn above the fragment's own markers, from this z-index on. */
    public static final int LAYERS_Z_INDEX = 100;

    private static final String TAG = "GoogleMapFragmentImpl";
    /** The Google map's closest zoom, told before the map arrives. */
    private static final float MAX_ZOOM = 21;

    public static final Converter<LatLonE6, LatLng, RuntimeException> LATLNG_CONVERTER = GoogleMapFragmentImpl::toLatLng;

    @NonNull
    public final MapFragment parent;
    @NonNull
    public final Context context;
    @NonNull
    public final GoogleMapViewParent view;
    @NonNull
    public final GoogleMapView mapView;

    public final GroundOverlayHost groundOverlayHost = new GroundOverlayHost();
    public final MarkerHost markerHost = new MarkerHost();
    public final PolygonHost polygonHost = new PolygonHost();
    public final PolylineHost polylineHost = new PolylineHost();
    /** Lines drawn as map polylines, or as a bitmap repeated along them on the ground overlays. */
    public final PolylineLayer extraHost = new PolylineLayer(groundOverlayHost.addCollection(0));

    public final MarkerCollection markers = markerHost.addCollection(0);
    public final PolygonCollection polygons = polygonHost.addCollection(0);
    @SuppressWarnings("rawtypes")
    public final MapItemCollection lines = extraHost.addCollection(0);

    /** The marker collection of each map layer bit, shown while the layer mask holds the bit. */
    public final SparseArray<MarkerCollection> layerCollections = new SparseArray<>();
    /** The line collection of each id that a screen asked for. */
    @SuppressWarnings("rawtypes")
    public final SparseArray<MapItemCollection> lineCollections = new SparseArray<>();
    /** The layer a screen selected, and the overlay it laid on the map. */
    public MapItemList selectedLayer;
    public OverlayLayer overlay;
    public Location userLocation;
    public MapUtils.MarkerStyleAdapter markerStyleAdapter;

    @NonNull
    public MapControllerListener listener = () -> {
    };

    /** Whether the map view was created: only then does it take the lifecycle and give a map. */
    public boolean mapViewCreated;

    public GoogleMap googleMap;
    public CameraPosition cameraPosition;
    public CameraPosition lastCameraPosition;

    /** The camera the map starts with, asked for before the map arrived. */
    public LatLonE6 initialLocation;
    public float initialZoom = MapFragment.DEFAULT_ZOOM;
    /** A box to show, asked for before the map arrived. */
    @Nullable
    public BoxE6 pendingBounds;

    @NonNull
    public final Rect mapPadding = new Rect();
    public boolean mapGesturesEnabled = true;
    /** Single gestures a screen set; null where it set none. */
    @Nullable
    public Boolean scrollGesturesEnabled, zoomGesturesEnabled, rotateGesturesEnabled, tiltGesturesEnabled;
    public boolean trafficEnabled;
    public boolean started;
    /** The layers shown, a mask of layer bits; -1 shows every layer. */
    public int layers = -1;

    public GoogleMapFragmentImpl(@NonNull MapFragment parent, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.parent = parent;
        this.context = inflater.getContext();
        this.view = new GoogleMapViewParent(context, null);
        this.mapView = new GoogleMapView(context, null);
        view.addView(mapView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setOwner(this);
        try {
            mapView.onCreate(savedInstanceState);
        } catch (GooglePlayServicesMissingManifestValueException e) {
            // Play services cannot be asked for the map where the app declares no Play services
            // version: no map comes, and the fragment keeps its state alone.
            Logger2.warn(TAG, "No Google map: %s", e.getMessage());
            return;
        }
        mapViewCreated = true;
        mapView.getMapAsync(new MapSetupCallback(this));
    }

    /** The point as Google Maps takes it. */
    @NonNull
    public static LatLng toLatLng(@NonNull LatLonE6 point) {
        return new LatLng(point.getLatitude(), point.getLongitude());
    }

    @NonNull
    @Override
    public MapFragmentView getView() {
        return view;
    }

    @Override
    public boolean isReady() {
        return googleMap != null;
    }

    /** The polyline layer: lines drawn as map lines, or as tiles along them. */
    @NonNull
    @Override
    public TileProvider getRenderer() {
        return extraHost;
    }

    @Override
    public TileProvider<?, ?> getTileProvider() {
        return extraHost;
    }

    /** The Google map draws no developer tile layers. */
    @Override
    public void setTileLayers(List<ExtraTileLayer> array) {
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        mapPadding.set(left, top, right, bottom);
        applyMapPadding();
    }

    @Override
    public void setZoomControlsEnabled(boolean zoomControlsEnabled) {
        if (googleMap != null) {
            googleMap.getUiSettings().setZoomControlsEnabled(zoomControlsEnabled);
        }
    }

    @Override
    public BoxE6 getVisibleBox() {
        return parent.visibleBox;
    }

    /** The map's visible area less the padding, as its four corners; null until the map comes. */
    @Override
    public Polylon getBoundsPolylon(@NonNull Rect padding) {
        if (googleMap == null) {
            return null;
        }
        Projection projection = googleMap.getProjection();
        int right = view.getWidth() - padding.right;
        int bottom = view.getHeight() - padding.bottom;
        return new Polylon(Arrays.asList(
                LatLonE6.from(projection.fromScreenLocation(new Point(padding.left, padding.top))),
                LatLonE6.from(projection.fromScreenLocation(new Point(right, padding.top))),
                LatLonE6.from(projection.fromScreenLocation(new Point(right, bottom))),
                LatLonE6.from(projection.fromScreenLocation(new Point(padding.left, bottom)))), false);
    }

    @Override
    public void setScrollEnabled(boolean scrollEnabled) {
        scrollGesturesEnabled = scrollEnabled;
        if (googleMap != null) {
            googleMap.getUiSettings().setScrollGesturesEnabled(scrollEnabled);
        }
    }

    @Override
    public void setZoomEnabled(boolean zoomEnabled) {
        zoomGesturesEnabled = zoomEnabled;
        if (googleMap != null) {
            googleMap.getUiSettings().setZoomGesturesEnabled(zoomEnabled);
        }
    }

    @Override
    public void setRotateEnabled(boolean isRotateEnabled) {
        rotateGesturesEnabled = isRotateEnabled;
        if (googleMap != null) {
            googleMap.getUiSettings().setRotateGesturesEnabled(isRotateEnabled);
        }
    }

    @Override
    public void setTiltEnabled(boolean isTiltEnabled) {
        tiltGesturesEnabled = isTiltEnabled;
        if (googleMap != null) {
            googleMap.getUiSettings().setTiltGesturesEnabled(isTiltEnabled);
        }
    }

    @Override
    public LatLonE6 getCenter() {
        return parent.center;
    }

    @Override
    public float getZoom() {
        return parent.zoom;
    }

    @Override
    public float getMaxZoom() {
        return googleMap != null ? googleMap.getMaxZoomLevel() : MAX_ZOOM;
    }

    @Override
    public float getRotation() {
        return cameraPosition != null ? cameraPosition.bearing : 0;
    }

    @Override
    public void animateTo(@NonNull LatLonE6 center, float zoom) {
        MapControllerListener.CameraChange change = new MapControllerListener.CameraChange();
        change.target = new MapControllerListener.LocationTarget(center, 0);
        change.zoom = new MapControllerListener.ZoomTarget(zoom);
        change.mode = 1;
        moveCamera(change);
    }

    @Override
    public void setZoom(float zoom) {
        MapControllerListener.CameraChange change = new MapControllerListener.CameraChange();
        change.zoom = new MapControllerListener.ZoomTarget(zoom);
        moveCamera(change);
    }

    @Override
    public void setFollowMode(MapFragment.MapFollowMode followMode) {
        parent.setFollowMode(followMode);
    }

    /** The Google map takes its viewport from its padding. */
    @Override
    public void setViewport(float originX, float originY, int farX, int farY) {
    }

    @Override
    public void addCameraListener(@NonNull CameraListener cameraListener) {
        parent.addMapListener(new MapFragment.MapFragmentListener() {
            @Override
            public void onCameraEvent(int flags) {
                cameraListener.onCameraEvent(flags);
            }
        });
    }

    @Override
    public app.map.overlay.MapItemCollection<PointZoomMarker> getItems() {
        return markers;
    }

    /** The Google map's overlays are its hosts' collections: it takes no other. */
    @Override
    public void addOverlay(@NonNull Object markers) {
    }

    @Override
    public void setOverlay(OverlayLayer overlay) {
        this.overlay = overlay;
    }

    @Override
    public MapItemList getSelectedLayer() {
        return selectedLayer;
    }

    @Override
    public void setLayer(MapItemList layer) {
        selectedLayer = layer;
    }

    @Override
    public void setUserLocation(Location userLocation) {
        this.userLocation = userLocation;
    }

    @Override
    public boolean isTrafficSupported() {
        return true;
    }

    @Override
    public boolean isTrafficEnabled() {
        return trafficEnabled;
    }

    /** Kept for a map still to come (MapSetupCallback applies it), and applied to the map there is. */
    @Override
    public void setTrafficEnabled(boolean isEnabled) {
        trafficEnabled = isEnabled;
        if (googleMap != null) {
            googleMap.setTrafficEnabled(isEnabled);
        }
    }

    @Override
    public void setMyLocationEnabled(boolean isEnabled) {
        if (googleMap != null) {
            googleMap.setMyLocationEnabled(isEnabled);
        }
    }

    @Override
    public app.map.overlay.MapItemCollection<PolygonWithHoles> getPolylines() {
        return polygons;
    }

    @SuppressWarnings("unchecked")
    @Override
    public app.map.overlay.MapItemCollection<StyledPolyline> getMarkers() {
        return lines;
    }

    /** The line collection of the id, made on first use above the layers' markers. */
    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public app.map.overlay.MapItemCollection<StyledPolyline> getLayerItems(int id) {
        MapItemCollection collection = lineCollections.get(id);
        if (collection == null) {
            collection = extraHost.addCollection(LAYERS_Z_INDEX + id);
            lineCollections.put(id, collection);
        }
        return collection;
    }

    @SuppressWarnings("unchecked")
    @Override
    public app.map.overlay.MapItemCollection<StyledPolyline> createPolylineCollection(int zIndex) {
        return extraHost.addCollection(zIndex);
    }

    @Override
    public MapItemList createMarkerCollection(int zIndex) {
        return markerHost.addCollection(zIndex);
    }

    /** Its lines sit between the screens' collections 103 and 105. */
    @SuppressWarnings("unchecked")
    @Override
    public app.map.tiles.TileProvider<?, ?> createTileProvider() {
        return new app.map.tiles.TileProvider<>(extraHost.addCollection(104));
    }

    @Override
    public void setMarkerStyleAdapter(@NonNull MapUtils.MarkerStyleAdapter markerStyleAdapter) {
        this.markerStyleAdapter = markerStyleAdapter;
    }

    @Override
    public void addListener(@NonNull MapControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public MapFragmentView getOverlaysLayout() {
        return (MapFragmentView) parent.getOverlaysParent();
    }

    /** The Web Mercator pixel plane of 256 px tiles at a zoom. */
    @Override
    public Clusterer.PointProjector getMapCamera() {
        return (point, zoom) -> {
            double size = 256.0 * (1 << zoom);
            double sinLatitude = Math.sin(Math.toRadians(point.getLatitude()));
            double x = (point.getLongitude() + 180) / 360 * size;
            double y = (0.5 - Math.log((1 + sinLatitude) / (1 - sinLatitude)) / (4 * Math.PI)) * size;
            return new PointD(x, y);
        };
    }

    /** The marker collection of a map layer bit, made on first use. */
    @NonNull
    @Override
    public MarkerCollection getLayer(int layer) {
        MarkerCollection collection = layerCollections.get(layer);
        if (collection == null) {
            collection = markerHost.addCollection(LAYERS_Z_INDEX + Integer.numberOfTrailingZeros(layer));
            collection.setVisible((layers & layer) != 0);
            layerCollections.put(layer, collection);
        }
        return collection;
    }

    /**
     * Loads a marker style's icon from its drawable resource when it has none yet; the icon's
     * bottom centre sits on the marker's point.
     */
    public void loadIcon(@NonNull MarkerZoomStyle style) {
        if (style.icon != null || !(style.image instanceof ResourceImage)) {
            return;
        }
        Drawable drawable = AppCompatResources.getDrawable(context, ((ResourceImage) style.image).resId);
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        style.icon = new BitmapIcon(bitmap, MarkerHost.DEFAULT_ANCHOR);
    }

    /** Moves the camera; before the map arrives the move becomes the map's initial camera. */
    public void moveCamera(@NonNull MapControllerListener.CameraChange change) {
        GoogleMap map = googleMap;
        if (map == null) {
            if (change.target != null) {
                initialLocation = change.target.location;
                pendingBounds = null;
            }
            if (change.zoom != null) {
                initialZoom = change.zoom.zoom;
            }
            return;
        }
        CameraUpdate update;
        if (change.target == null) {
            update = CameraUpdateFactory.zoomTo(change.zoom.zoom);
        } else if (change.zoom == null) {
            update = CameraUpdateFactory.newLatLng(toLatLng(change.target.location));
        } else {
            update = CameraUpdateFactory.newLatLngZoom(toLatLng(change.target.location), change.zoom.zoom);
        }
        applyCameraUpdate(map, update, change.mode != 0);
    }

    /** Shows the whole box inside the map's padding. */
    public void zoomToBounds(@NonNull BoxE6 box, boolean animate) {
        GoogleMap map = googleMap;
        if (map == null) {
            pendingBounds = box;
            initialLocation = null;
            return;
        }
        LatLngBounds bounds = new LatLngBounds(toLatLng(box.getSouthWest()), toLatLng(box.getNorthEast()));
        applyCameraUpdate(map, CameraUpdateFactory.newLatLngBounds(bounds, 0), animate);
    }

    private static void applyCameraUpdate(@NonNull GoogleMap map, @NonNull CameraUpdate update, boolean animate) {
        if (animate) {
            map.animateCamera(update);
        } else {
            map.moveCamera(update);
        }
    }

    /** Sets the padding the map keeps clear of the views laid over it. */
    public void applyMapPadding() {
        GoogleMap map = googleMap;
        if (map != null) {
            map.setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom);
        }
    }

    /** Shows the layers of the mask (-1: every layer). */
    public void setLayers(int layers) {
        this.layers = layers;
        applyPendingLayers();
    }

    /** Applies what was asked for before the map arrived: padding, gestures and a box to show. */
    public void applyPendingState() {
        applyMapPadding();
        googleMap.getUiSettings().setAllGesturesEnabled(mapGesturesEnabled);
        if (scrollGesturesEnabled != null) {
            googleMap.getUiSettings().setScrollGesturesEnabled(scrollGesturesEnabled);
        }
        if (zoomGesturesEnabled != null) {
            googleMap.getUiSettings().setZoomGesturesEnabled(zoomGesturesEnabled);
        }
        if (rotateGesturesEnabled != null) {
            googleMap.getUiSettings().setRotateGesturesEnabled(rotateGesturesEnabled);
        }
        if (tiltGesturesEnabled != null) {
            googleMap.getUiSettings().setTiltGesturesEnabled(tiltGesturesEnabled);
        }
        BoxE6 bounds = pendingBounds;
        if (bounds != null) {
            pendingBounds = null;
            zoomToBounds(bounds, false);
        }
    }

    public void applyPendingLayers() {
        for (int i = 0, n = layerCollections.size(); i < n; i++) {
            layerCollections.valueAt(i).setVisible((layers & layerCollections.keyAt(i)) != 0);
        }
    }

    @Override
    public void onStart() {
        if (mapViewCreated) {
            mapView.onStart();
        }
        started = true;
        if (googleMap != null) {
            refreshHosts();
        }
    }

    @Override
    public void onResume() {
        if (mapViewCreated) {
            mapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mapViewCreated) {
            mapView.onPause();
        }
    }

    @Override
    public void onStop() {
        started = false;
        if (mapViewCreated) {
            mapView.onStop();
        }
    }

    @Override
    public void onDestroy() {
        if (mapViewCreated) {
            mapView.onDestroy();
        }
    }

    @Override
    public void onLowMemory() {
        if (mapViewCreated) {
            mapView.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (mapViewCreated) {
            mapView.onSaveInstanceState(outState);
        }
    }

    private void refreshHosts() {
        groundOverlayHost.refreshCollections();
        markerHost.refreshCollections();
        polylineHost.refreshCollections();
        polygonHost.refreshCollections();
        extraHost.refreshCollections();
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        parent.dispatchMapEvent(reason == REASON_GESTURE ? MapFragment.EVENT_MOVE_STARTED_BY_USER : MapFragment.EVENT_MOVE_STARTED_BY_APP);
    }

    @Override
    public void onCameraMove() {
        cameraPosition = googleMap.getCameraPosition();
    }

    @Override
    public void onCameraMoveCanceled() {
    }

    /** The camera stopped: the fragment takes its center, zoom and box, and the hosts restyle for the zoom. */
    @Override
    public void onCameraIdle() {
        GoogleMap map = googleMap;
        lastCameraPosition = cameraPosition;
        cameraPosition = map.getCameraPosition();
        parent.center = LatLonE6.from(cameraPosition.target);
        parent.zoom = cameraPosition.zoom;
        LatLngBounds bounds = map.getProjection().getVisibleRegion().latLngBounds;
        parent.visibleBox = BoxE6.fromCorners(LatLonE6.from(bounds.southwest), LatLonE6.from(bounds.northeast));
        if (started) {
            refreshHosts();
        }
        parent.dispatchMapEvent(MapFragment.EVENT_CAMERA_IDLE);
    }

    /**
     * Marker clicks are taken here: the map shows no info window of its own and keeps its camera; the
     * item that the marker stands for goes to the map fragment's item click listeners.
     */
    @Override
    public boolean onMarkerClick(@NonNull Marker marker) {
        if (marker.getTag() instanceof MapItem2) {
            parent.onItemClick(((MapItem2<?, ?, ?>) marker.getTag()).source.tag);
        }
        return true;
    }

    @Override
    public View getInfoWindow(@NonNull Marker marker) {
        return null;
    }

    @Override
    public View getInfoContents(@NonNull Marker marker) {
        return null;
    }

    @Override
    public void onMapClick(@NonNull LatLng latLng) {
        parent.onLocationClick(LatLonE6.fromDegrees(latLng.latitude, latLng.longitude), false);
    }

    @Override
    public void onMapLongClick(@NonNull LatLng latLng) {
        parent.onLocationClick(LatLonE6.fromDegrees(latLng.latitude, latLng.longitude), true);
    }
}
