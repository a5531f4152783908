package com.cytadex.map;

import android.graphics.Rect;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.image.model.ResourceImage;
import com.passportparking.mobile.transit.jta.R;

import app.map.overlay.MapItemCollection;
import app.map.overlay.MapItemLayer;
import app.map.overlay.MapItemList;
import app.map.tiles.TileProvider;

import app.map.overlay.PointZoomMarker;
import app.map.overlay.PolygonWithHoles;
import app.map.overlay.StyledPolyline;
import app.map.overlay.ZoomStyleSpec;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.commons.utils.Color;

import com.cytadex.map.items.MapItem;
import com.cytadex.map.items.MapItemsLoader;

import com.cytadex.map.google.GoogleMapsFactory;

import map.overlay.GoogleMapFragmentImpl;
import map.overlay.MapItem2;

import java.util.ArrayList;
import java.util.List;

/**
 * The map screen piece: holds the camera (center, zoom, padding, follow mode), runs work queued
 * until the map is ready and tells map listeners about camera events. The Google Maps engine
 * ({@link GoogleMapFragmentImpl}) draws into this fragment's view: the camera, padding, layers and
 * map items given here reach its GoogleMap, or wait for it. Until the engine holds its map (the
 * Google map never comes under Robolectric) the fragment keeps the camera state itself and tells its
 * listeners of each move at once.
 */
public class MapFragment extends Fragment {

    /** Camera events passed to {@link MapFragmentListener}; the odd bits (mask 85) mean moving. */
    public static final int EVENT_MOVE_STARTED_BY_USER = 1;
    public static final int EVENT_CAMERA_IDLE = 2;
    public static final int EVENT_MOVE_STARTED_BY_APP = 4;

    public static final float DEFAULT_ZOOM = 15.0f;

    public enum MapFollowMode {
        NONE, LOCATION, BOTH;

        public boolean isFollowLocation() {
            return this != NONE;
        }
    }

    public interface OnMapReadyListener {
        void onMapReady();
    }

    public interface MapReadyCallback {
        void onMapReady();
    }

    public interface MapTask {
        void execute();
    }

    public interface OnMapLoadedListener {
        void onMapLoaded();
    }

    public interface OnMapFollowModeChangedListener {
        void onMapFollowModeChanged(@NonNull MapFollowMode followMode);
    }

    public interface OnMyLocationClickListener {
        void onMyLocationClick(MapFollowMode newMode);
    }

    public interface OnMapLongPressListener {
        void onMapLongPress(LatLonE6 location, boolean fromPressAndHold);
    }

    /** Told of a click on an item of the map (a stop, ...). */
    public interface OnMapItemClickListener {
        void onMapItemClick(MapFragment mapFragment, Object item);
    }

    /** Told of a click on an item of the map items service (a stop). */
    public interface MapItemClickListener {
        void onMapItemClick(@NonNull MapItem mapItem);
    }

    /** Told of a click on a clustered map item (a station, a vehicle, an ad). */
    public interface MapItem2ClickListener {
        void onMapItem2Click(@NonNull app.map.cluster.MapItem2 mapItem2);
    }

    public interface LocationClickListener {
        void onLocationClick(@NonNull LatLonE6 location, boolean handled);
    }

    /**
     * Receives the camera events of the map as a bit mask; callers override whichever of the three
     * names they use, each gets the same mask.
     */
    public abstract static class MapFragmentListener {
        public static boolean hasFlag(int flags, int mask) {
            return (flags & mask) != 0;
        }

        public static boolean hasEvents(int eventMask, int mask) {
            return hasFlag(eventMask, mask);
        }

        public void onMapEvent(int eventMask) {
            onCameraEvent(eventMask);
            onMapMoved(eventMask);
        }

        public void onCameraEvent(int flags) {
        }

        public void onMapMoved(int reason) {
        }
    }

    @NonNull
    public final ArrayList<MapFragmentListener> mapListeners = new ArrayList<>();
    @NonNull
    public final ArrayList<Runnable> pendingReadyTasks = new ArrayList<>();
    /** Told of clicks on the map's items: MapItemClickListener, MapItem2ClickListener and OnMapItemClickListener. */
    @NonNull
    public final ArrayList<Object> itemClickListeners = new ArrayList<>();
    @NonNull
    public final ArrayList<OnMapFollowModeChangedListener> followModeListeners = new ArrayList<>();
    @NonNull
    public final Rect mapPadding = new Rect();
    @NonNull
    public MapFollowMode followMode = MapFollowMode.NONE;
    @Nullable
    public LatLonE6 center;
    @Nullable
    public BoxE6 visibleBox;
    public float zoom = DEFAULT_ZOOM;
    public boolean mapReady;
    /** The map layers shown, a mask of layer bits; -1 shows every layer. */
    public int layers = -1;

    /** The fragment's view, made on first use: overlays may be added before the view is created. */
    @Nullable
    private MapFragmentView rootView;

    /** Shows the metro's stops as markers while the fragment has its view. */
    @NonNull
    public final MapItemsLoader itemsLoader = new MapItemsLoader(this);

    /**
     * The map engine, made with the fragment's view by the Google maps factory, as the screens call
     * it: lifecycle, camera, markers, lines and layers.
     */
    @Nullable
    public MapController mapController;

    /** The marker styles' adapter that a screen gives; handed to the engine that it is set on. */
    @Nullable
    public MapUtils.MarkerStyleAdapter markerStyleAdapter;

    /** The engine while the fragment has its view (the traffic button's calls). */
    @NonNull
    public MapController getMapHolder() {
        return java.util.Objects.requireNonNull(mapController);
    }

    /** The screen that holds the map, when it is one of the app's. */
    @Nullable
    public CytadexBaseComponentActivity getCytadexActivity() {
        return getActivity() instanceof CytadexBaseComponentActivity ? (CytadexBaseComponentActivity) getActivity() : null;
    }

    /** The same engine for its Google map's own members (camera moves, padding); null without a view. */
    @Nullable
    public GoogleMapFragmentImpl getEngine() {
        return (GoogleMapFragmentImpl) mapController;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewGroup root = getOverlaysParent();
        mapController = new GoogleMapsFactory().createMapImpl(this, inflater, container, savedInstanceState);
        GoogleMapFragmentImpl engine = getEngine();
        engine.mapPadding.set(mapPadding);
        engine.setLayers(layers);
        if (center != null) {
            engine.initialLocation = center;
            engine.initialZoom = zoom;
        }
        root.addView(mapController.getView(), 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        mapController.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapController.onResume();
    }

    @Override
    public void onPause() {
        mapController.onPause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mapController.onStop();
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (mapController != null) {
            mapController.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mapReady = true;
        itemsLoader.requestedTiles.clear();
        addMapListener(itemsLoader);
        // Tasks may queue further tasks, which then run at once since the map is ready.
        List<Runnable> tasks = new ArrayList<>(pendingReadyTasks);
        pendingReadyTasks.clear();
        for (Runnable task : tasks) {
            task.run();
        }
        view.setPadding(mapPadding.left, mapPadding.top, mapPadding.right, mapPadding.bottom);
    }

    @Override
    public void onDestroyView() {
        mapReady = false;
        removeMapListener(itemsLoader);
        mapController.onDestroy();
        mapController = null;
        rootView = null;
        super.onDestroyView();
    }

    /** The view that overlays of the map (buttons, headers) are added to, above the map. */
    @NonNull
    public ViewGroup getOverlaysParent() {
        if (rootView == null) {
            rootView = new MapFragmentView(requireContext());
            rootView.setBackgroundColor(0xFFE8E4DC);
            // The screens' map buttons (live navigation, traffic) go in this row, at the map's bottom end.
            LinearLayout actionButtons = new LinearLayout(requireContext());
            actionButtons.setId(R.id.action_buttons_container);
            rootView.addView(actionButtons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.END));
            // The map's own buttons (the layers button) go in this column, at the map's top end.
            LinearLayout mapButtons = new LinearLayout(requireContext());
            mapButtons.setId(R.id.map_buttons_container);
            mapButtons.setOrientation(LinearLayout.VERTICAL);
            rootView.addView(mapButtons, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        return rootView;
    }

    /** Fits the camera to the lines the map shows; with no line the camera stays. */
    public void zoomToLine() {
        BoxE6 box = null;
        for (Object item : requireEngine().lines.items) {
            BoxE6 bounds = ((StyledPolyline) ((MapItem2<?, ?, ?>) item).source).geometry.getBounds();
            box = box == null ? bounds : box.union(bounds);
        }
        if (box != null) {
            zoomToBounds(new Rect(), box, true);
        }
    }

    public boolean isMapReady() {
        return mapReady;
    }

    public boolean isReady() {
        return isMapReady();
    }

    /** Runs the task now when the map is ready, else once it becomes ready. */
    public void runOnMap(@NonNull Runnable task) {
        if (mapReady) {
            task.run();
        } else {
            pendingReadyTasks.add(task);
        }
    }

    public void addOnMapReadyRunnable(@NonNull Runnable runnable) {
        runOnMap(runnable);
    }

    public void addOnMapReadyListener(@NonNull OnMapReadyListener listener) {
        runOnMap(listener::onMapReady);
    }

    public void runWhenMapReady(@NonNull MapTask task) {
        runOnMap(task::execute);
    }

    public void runWhenMapReady(@NonNull MapReadyCallback callback) {
        runOnMap(callback::onMapReady);
    }

    public void addMapListener(@NonNull MapFragmentListener listener) {
        mapListeners.add(listener);
    }

    public void removeMapListener(@NonNull MapFragmentListener listener) {
        mapListeners.remove(listener);
    }

    public void addItemClickListener(@NonNull Object listener) {
        itemClickListeners.add(listener);
    }

    public void removeItemClickListener(@NonNull Object listener) {
        itemClickListeners.remove(listener);
    }

    /**
     * Tells of a click on the item that a marker stands for: a stop of the map items service goes to
     * the MapItemClickListeners, a clustered item (a station, a vehicle, an ad) to the
     * MapItem2ClickListeners, any other item (a favourite stop) to the OnMapItemClickListeners.
     */
    public void onItemClick(@Nullable Object item) {
        for (Object listener : new ArrayList<>(itemClickListeners)) {
            if (item instanceof MapItem && listener instanceof MapItemClickListener) {
                ((MapItemClickListener) listener).onMapItemClick((MapItem) item);
            } else if (item instanceof app.map.cluster.MapItem2 && listener instanceof MapItem2ClickListener) {
                ((MapItem2ClickListener) listener).onMapItem2Click((app.map.cluster.MapItem2) item);
            } else if (!(item instanceof MapItem) && !(item instanceof app.map.cluster.MapItem2)
                    && listener instanceof OnMapItemClickListener) {
                ((OnMapItemClickListener) listener).onMapItemClick(this, item);
            }
        }
    }

    public void addOnMapFollowModeChangedListener(@NonNull OnMapFollowModeChangedListener listener) {
        followModeListeners.add(listener);
    }

    public void setMapPadding(@NonNull Rect padding) {
        setMapPadding(padding.left, padding.top, padding.right, padding.bottom);
    }

    public void setMapPadding(int left, int top, int right, int bottom) {
        mapPadding.set(left, top, right, bottom);
        View view = getView();
        if (view != null) {
            view.setPadding(left, top, right, bottom);
        }
        if (mapController != null) {
            mapController.setPadding(left, top, right, bottom);
        }
    }

    @NonNull
    public MapFollowMode getFollowMode() {
        return followMode;
    }

    public boolean isTrackingLocation() {
        return followMode.isFollowLocation();
    }

    public void setFollowMode(@NonNull MapFollowMode followMode) {
        if (this.followMode == followMode) {
            return;
        }
        this.followMode = followMode;
        for (OnMapFollowModeChangedListener listener : new ArrayList<>(followModeListeners)) {
            listener.onMapFollowModeChanged(followMode);
        }
    }

    @Nullable
    public LatLonE6 getCenter() {
        return center;
    }

    public float getZoom() {
        return zoom;
    }

    public float getZoomLevel() {
        return getZoom();
    }

    /** Shows the layers of the mask (-1: every layer) once the map is ready. */
    public void setLayers(int layers) {
        runOnMap(() -> {
            this.layers = layers;
            getEngine().setLayers(layers);
        });
    }

    @Nullable
    public BoxE6 getVisibleBox() {
        return visibleBox;
    }

    /** Moves the camera; moves asked for before the map is ready are applied once it is. */
    public void moveCamera(@NonNull LatLonE6 center, float zoom) {
        runOnMap(() -> {
            MapControllerListener.CameraChange change = new MapControllerListener.CameraChange();
            change.target = new MapControllerListener.LocationTarget(center, 0);
            change.zoom = new MapControllerListener.ZoomTarget(zoom);
            GoogleMapFragmentImpl engine = getEngine();
            engine.moveCamera(change);
            if (engine.googleMap != null) {
                // The map tells of the move through its camera listeners.
                return;
            }
            this.center = center;
            this.zoom = zoom;
            this.visibleBox = null;
            dispatchMapEvent(EVENT_MOVE_STARTED_BY_APP);
            dispatchMapEvent(EVENT_CAMERA_IDLE);
        });
    }

    /**
     * Shows both points, at most at the zoom: one point (given twice) is centred at that zoom.
     */
    public void zoomTo(@NonNull LatLonE6 first, @NonNull LatLonE6 second, float zoom) {
        if (first.equals(second)) {
            moveCamera(first, zoom);
        } else {
            zoomToBounds(new Rect(), BoxE6.fromCorners(first, second), false);
        }
    }

    /** Marks the place with a pin. */
    @NonNull
    public Object showLocation(@NonNull LatLonE6 location) {
        return addMarker(location, location, new MarkerZoomStyle(new ResourceImage(R.drawable.ic_map_pin_36_secondary)));
    }

    public void zoomToLocation(@NonNull LatLonE6 location, float zoom) {
        moveCamera(location, zoom);
    }

    /**
     * Follows the user's location only while a follow mode is on; the zoom stays as it is.
     */
    public void centerOnLocation(@NonNull Location location, boolean animate, boolean force) {
        if (force || isTrackingLocation()) {
            moveCamera(LatLonE6.fromLocation(location), zoom);
        }
    }

    /**
     * Shows the whole box; the padding keeps the box clear of the views laid over the map.
     */
    public void zoomToBounds(@NonNull Rect padding, @NonNull BoxE6 box, boolean animate) {
        runOnMap(() -> {
            GoogleMapFragmentImpl engine = getEngine();
            engine.zoomToBounds(box, animate);
            if (engine.googleMap != null) {
                return;
            }
            LatLonE6 southWest = box.getSouthWest();
            LatLonE6 northEast = box.getNorthEast();
            this.center = LatLonE6.fromDegrees(
                    (southWest.getLatitude() + northEast.getLatitude()) / 2,
                    (southWest.getLongitude() + northEast.getLongitude()) / 2);
            this.visibleBox = box;
            dispatchMapEvent(EVENT_MOVE_STARTED_BY_APP);
            dispatchMapEvent(EVENT_CAMERA_IDLE);
        });
    }

    public void fitBounds(@NonNull Rect padding, @NonNull BoxE6 box, boolean animate) {
        zoomToBounds(padding, box, animate);
    }

    /**
     * Adds a marker to the map; a drawable resource's icon is loaded here. Gives the token that removes it.
     */
    @NonNull
    public Object addMarker(@NonNull LatLonE6 location, @NonNull Object tag, @NonNull MarkerZoomStyle style) {
        requireEngine().loadIcon(style);
        return mapController.getItems().addItem(new PointZoomMarker(tag, location, new ZoomStyleSpec<>(style)));
    }

    /** Adds a marker with its styles by zoom to the layer; gives the token that removes it. */
    @NonNull
    public Object addMarker(@NonNull LatLonE6 location, Object tag, @NonNull ZoomStyleSpec<MarkerZoomStyle> style, @NonNull MapItemList layer) {
        if (style.zoomStyles == null) {
            requireEngine().loadIcon(style.style);
        } else {
            for (int i = 0; i < style.zoomStyles.size(); i++) {
                if (style.zoomStyles.valueAt(i) != null) {
                    requireEngine().loadIcon(style.zoomStyles.valueAt(i));
                }
            }
        }
        return layer.addItem(new PointZoomMarker(tag, location, style));
    }

    /** Adds a line to the collection; gives the token that removes it. */
    @NonNull
    public static Object addPolyline(@NonNull Polyline polyline, @NonNull LineStyle style, @NonNull MapItemCollection<StyledPolyline> collection) {
        return collection.addItem(new StyledPolyline(null, polyline, new ZoomStyleSpec<>(style)));
    }

    /** Adds the line to the layer over a line of the border colour, twice its width. */
    public void addOutlinedLine(@NonNull StyledPolyline line, @NonNull Color borderColor, @NonNull TileProvider<?, ?> layer) {
        LineStyle style = line.style.style;
        LineStyle border = new LineStyle(borderColor, style.width * 2, style.lineJoin, null, style.pattern, 0, null);
        layer.items.add(layer.mapCollection.addItem(new StyledPolyline(null, line.geometry, new ZoomStyleSpec<>(border))));
        layer.items.add(layer.mapCollection.addItem(line));
    }

    /** Takes every item of the layer off the map. */
    public void clearMapItems(@NonNull MapItemLayer<?> layer) {
        layer.clear();
    }

    public void removeMarker(@NonNull Object token) {
        requireEngine().getItems().remove(token);
    }

    /** Adds a line to the map (drawn, or its style's tile bitmap repeated along it); gives the token that removes it. */
    @NonNull
    public Object addPolyline(@NonNull Polyline polyline, @NonNull LineStyle style) {
        return requireEngine().getMarkers().addItem(new StyledPolyline(null, polyline, new ZoomStyleSpec<>(style)));
    }

    public void removePolyline(@NonNull Object token) {
        requireEngine().getMarkers().remove(token);
    }

    /** Adds an area to the map; gives the token that removes it. */
    @NonNull
    public Object addPolygon(@NonNull PolygonWithHoles polygon) {
        return requireEngine().getPolylines().addItem(polygon);
    }

    /** The markers of a map layer bit, shown while {@link #setLayers} holds the bit. */
    @NonNull
    public MapItemList getLayer(int layer) {
        return requireEngine().getLayer(layer);
    }

    /** Picks the map items that a screen shows. */
    public interface MapItemFilter {
        boolean shouldShow(@NonNull com.cytadex.map.items.MapItem mapItem);
    }

    /** Told of clicks on the map itself: a long press is handled (true), a plain click not. */
    @NonNull
    public final ArrayList<LocationClickListener> locationClickListeners = new ArrayList<>();

    public void addLocationClickListener(@NonNull LocationClickListener listener) {
        locationClickListeners.add(listener);
    }

    public void removeLocationClickListener(@NonNull LocationClickListener listener) {
        locationClickListeners.remove(listener);
    }

    public void onLocationClick(@NonNull LatLonE6 location, boolean handled) {
        for (LocationClickListener listener : new ArrayList<>(locationClickListeners)) {
            listener.onLocationClick(location, handled);
        }
    }

    /** The zoom that a screen shows its area at. */
    public float getDefaultZoom() {
        return DEFAULT_ZOOM;
    }

    /** Moves the camera to the update's centre or zoom, the other kept. */
    public void applyCameraUpdate(@NonNull MapCameraUpdate update, boolean animate) {
        if (update instanceof MapCameraUpdate.Center) {
            moveCamera(((MapCameraUpdate.Center) update).center, zoom);
        } else if (center != null) {
            moveCamera(center, ((MapCameraUpdate.Zoom) update).zoom);
        } else {
            zoom = ((MapCameraUpdate.Zoom) update).zoom;
        }
    }

    @NonNull
    private GoogleMapFragmentImpl requireEngine() {
        GoogleMapFragmentImpl engine = getEngine();
        if (engine == null) {
            throw new IllegalStateException("The map fragment " + this + " has no view");
        }
        return engine;
    }

    public void dispatchMapEvent(int eventMask) {
        for (MapFragmentListener listener : new ArrayList<>(mapListeners)) {
            listener.onMapEvent(eventMask);
        }
    }
}
