/*
 * Configures a freshly delivered GoogleMap for the map fragment and hands it to the five object
 * hosts. It stores the map, applies any initial camera, and wires the camera, click and
 * info-window listeners to the fragment. It then sets the map type, style and UI controls and
 * applies pending state and layers. Only if the fragment has already started does it refresh every
 * host's collections and report that the map is initialized.
 */
package map.overlay;

import androidx.annotation.NonNull;

import app.core.MapDrawableIds;
import app.util.Preconditions2;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.map.MapControllerListener;

public final class MapSetupCallback implements OnMapReadyCallback {

    @NonNull
    public final GoogleMapFragmentImpl mapHost;

    public MapSetupCallback(@NonNull GoogleMapFragmentImpl mapHost) {
        this.mapHost = mapHost;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        GoogleMapFragmentImpl mapHost = this.mapHost;

        MapObjectHost<?, ?, ?, ?, ?, ?> extraHost = mapHost.extraHost;
        MapObjectHost<?, ?, ?, ?, ?, ?> polylineHost = mapHost.polylineHost;
        MapObjectHost<?, ?, ?, ?, ?, ?> polygonHost = mapHost.polygonHost;
        MapObjectHost<?, ?, ?, ?, ?, ?> markerHost = mapHost.markerHost;
        MapObjectHost<?, ?, ?, ?, ?, ?> groundOverlayHost = mapHost.groundOverlayHost;

        Preconditions2.checkNotNull(map, "map");
        mapHost.googleMap = map;

        LatLonE6 initialPosition = mapHost.initialLocation;
        // The camera is moved before its position is captured below, so both stored positions
        // reflect the initial location.
        if (initialPosition != null) {
            MapControllerListener.CameraChange change = new MapControllerListener.CameraChange();
            change.target = new MapControllerListener.LocationTarget(initialPosition, 0);
            change.zoom = new MapControllerListener.ZoomTarget(mapHost.initialZoom);
            change.mode = 0;
            mapHost.moveCamera(change);
        }

        mapHost.lastCameraPosition = mapHost.cameraPosition = map.getCameraPosition();

        map.setOnCameraMoveStartedListener(mapHost);
        map.setOnCameraMoveListener(mapHost);
        map.setOnCameraIdleListener(mapHost);
        map.setOnCameraMoveCanceledListener(mapHost);

        // Handing each host the map runs the callbacks queued for items added earlier. Because
        // this comes before applyPendingLayers, anything scheduled afterwards creates its overlay
        // at once.
        groundOverlayHost.onMapAvailable(map);
        markerHost.onMapAvailable(map);
        polygonHost.onMapAvailable(map);
        polylineHost.onMapAvailable(map);
        extraHost.onMapAvailable(map);

        map.setOnMarkerClickListener(mapHost);
        map.setInfoWindowAdapter(mapHost);
        map.setOnMapClickListener(mapHost);
        map.setOnMapLongClickListener(mapHost);
        // Buildings, indoor maps and the built-in controls are switched off, while traffic follows
        // the fragment's setting.
        map.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        map.setBuildingsEnabled(false);
        map.setIndoorEnabled(false);
        map.setTrafficEnabled(mapHost.trafficEnabled);

        // loadRawResourceStyle reads a JSON map style from the raw resource.
        map.setMapStyle(MapStyleOptions.loadRawResourceStyle(mapHost.context, MapDrawableIds.google_maps_style));

        UiSettings uiSettings = map.getUiSettings();
        uiSettings.setIndoorLevelPickerEnabled(false);
        uiSettings.setMapToolbarEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        uiSettings.setCompassEnabled(false);

        mapHost.applyPendingState();
        mapHost.applyPendingLayers();

        // If the fragment has not started, both the collection refresh and the initialized notice
        // are skipped here.
        if (mapHost.started) {
            groundOverlayHost.refreshCollections();
            markerHost.refreshCollections();
            polylineHost.refreshCollections();
            polygonHost.refreshCollections();
            extraHost.refreshCollections();
            mapHost.listener.onMapInitialized();
        }
    }
}
