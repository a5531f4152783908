/*
 * Shows one transit stop on a map, with a walking route to it and markers for its pathways. The
 * stop comes from the intent in onReady. Each start cancels any pending route request. If a last
 * known location exists, it sends a fresh request. The response callback stores the route and
 * pathway id, marks the markers for refresh and redraws. updateMapContent is the one drawing
 * routine, called from the map-ready listener, the response callback and onStartReady when no
 * location is known. It does nothing until the fragment reports ready. The layer and marker
 * handles kept in fields let later redraws remove what was drawn before.
 */
package com.cytadex.app.selvoro;

import android.location.Location;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.cytadex.app.CytadexAppActivity;
import com.cytadex.commons.geo.LatLonE6;
import com.cytadex.commons.geo.Polyline;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ResponseListenerAdapter;
import com.cytadex.commons.utils.Color;
import com.cytadex.location.LocationProvider2;
import com.cytadex.map.MapController;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapUtils;
import com.cytadex.map.MarkerZoomStyle;
import com.cytadex.network.model.ServerId;
import com.cytadex.request.RequestOptions;
import com.cytadex.transit.TransitStop;
import com.cytadex.transit.TransitStopPathway;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import logging.Logger;

import app.map.overlay.ZoomStyleSpec;

import tasks.CancellableTaskContract;


import app.location.LocationSource;

import app.util.ImmutablePair;
import app.util.MiscUtils;

import melrivio.MelriVioRequest;
import melrivio.MelriVioResponse;

public class SelvoRoMapActivity extends CytadexAppActivity {
    public static final int UNSET = 0;
    /**
     * Pathway shown as the closest one. It is set from the route response, or computed in
     * updateMapContent from the route's last point when the response left it null.
     */
    public ServerId closestPathwayId;
    public MapFragment mapFragment;
    public TransitStop stop;

    @NonNull
    public final ArrayList<Object> pathwayMarkers = new ArrayList<>();
    /**
     * Forces the stop and pathway markers to be redrawn on the next ready update even though a
     * stop marker already exists.
     */
    public boolean needsRefresh = false;
    public Polyline walkingPolyline = null;

    @Nullable
    public CancellableTaskContract walkingPathRequest = null;
    public Object walkingPolylineLayer = null;
    public Object stopMarkerLayer = null;

    /**
     * Reads stop.name, so stop must already be set from the intent before this runs.
     */
    public final void setupToolbar() {
        setSupportActionBar((Toolbar) findViewById(com.passportparking.mobile.transit.jta.R.id.tool_bar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar == null) {
            return;
        }
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        supportActionBar.setTitle(this.stop.name);
    }

    /**
     * Draws the route, then the stop and pathway markers, then moves the camera. Calls made before
     * the fragment exists and is ready change nothing; the map-ready listener makes the first real
     * draw.
     */
    public final void updateMapContent() {
        int redrawStop;
        MapFragment mapFragment = this.mapFragment;
        if (mapFragment != null && mapFragment.isReady()) {
            MapFragment mapFragment2 = this.mapFragment;
            // Any earlier layer is removed before the current route is added, so a route from a
            // later response replaces an already drawn line.
            if (this.walkingPolyline != null && this.stop != null && this.walkingPolyline.getPointCount() != 0) {
                Object layer = this.walkingPolylineLayer;
                if (layer != null) {
                    mapFragment2.removePolyline(layer);
                    this.walkingPolylineLayer = null;
                }
                this.walkingPolylineLayer = mapFragment2.addPolyline(this.walkingPolyline, MapUtils.createLineStyle(this, Color.fromResource(this, com.passportparking.mobile.transit.jta.R.color.on_map_primary_color)));
            }
            MapFragment mapFragment3 = this.mapFragment;
            // Markers are redrawn only when a stop exists and either no stop marker has been
            // placed or a refresh was requested. For example, a second map-ready call with no new
            // response keeps the existing markers.
            if (this.stop == null || (this.stopMarkerLayer != null && !this.needsRefresh)) {
                redrawStop = 0;
            } else {
                redrawStop = 1;
            }
            // Cleared whether or not a redraw happens, so each response triggers at most one
            // marker redraw.
            this.needsRefresh = false;
            if (redrawStop != 0) {
                Object obj = this.stopMarkerLayer;
                if (obj != null) {
                    mapFragment3.removeMarker(obj);
                }
                // Old stop and pathway markers are removed before re-adding, so repeated redraws
                // do not stack duplicates; the list is then cleared before new ones are appended.
                ArrayList<Object> arrayList = this.pathwayMarkers;
                if (!arrayList.isEmpty()) {
                    Iterator<Object> it = arrayList.iterator();
                    while (it.hasNext()) {
                        mapFragment3.removeMarker(it.next());
                    }
                    arrayList.clear();
                }
                List<TransitStopPathway> list = this.stop.pathways;
                ServerId serverId = this.closestPathwayId;
                Polyline polyline = this.walkingPolyline;
                // The nearest pathway is computed only when the response gave none and the route
                // has at least one point.
                if (serverId == null && !list.isEmpty() && polyline != null && polyline.getPointCount() != 0) {
                    // Pick the pathway nearest to the end of the walking route
                    LatLonE6 latLonE6 = polyline.getPoints().get(this.walkingPolyline.getPointCount() - 1);
                    Objects.requireNonNull(latLonE6);
                    // Among pathways with bit 0 of flags set, keeps the one nearest the route's
                    // end. The strict comparison means a tie goes to the earlier pathway, so
                    // distances 40, 25, 25 pick the second.
                    float minDistance = Float.MAX_VALUE;
                    for (TransitStopPathway transitStopPathway : list) {
                        if ((transitStopPathway.flags & 1) != 0) {
                            float distance = transitStopPathway.location.distanceTo(latLonE6);
                            if (distance < minDistance) {
                                this.closestPathwayId = transitStopPathway.serverId;
                                minDistance = distance;
                            }
                        }
                    }
                }
                // The stop's map images become per-zoom marker styles, which are adjusted before
                // the stop marker is added on the layer the fragment returns for -1.
                SparseArray<MarkerZoomStyle> zoomStyles = MarkerZoomStyle.fromImages(this.stop.mapImages, null, 255);
                MapUtils.adjustStopMarkers(zoomStyles);
                this.stopMarkerLayer = mapFragment3.addMarker(this.stop.location, this.stop, ZoomStyleSpec.fromSparseArray(zoomStyles), mapFragment3.getLayer(-1));
                for (TransitStopPathway transitStopPathway2 : list) {
                    int i = transitStopPathway2.flags;
                    ServerId serverId2 = transitStopPathway2.serverId;
                    // A pathway gets a marker when bit 0 of its flags is set or hasFlagBit2 is
                    // true. The style's second argument is true for every pathway except the
                    // closest one, and a null style adds no marker.
                    if (((i & 1) != 0) || transitStopPathway2.hasFlagBit2()) {
                        MarkerZoomStyle pathwayStyle = MapUtils.createPathwayMarkerStyle(transitStopPathway2.flags, !MiscUtils.equalsNullSafe(serverId2, this.closestPathwayId));
                        if (pathwayStyle != null) {
                            // Each pathway marker's tag pairs the stop with that pathway's id.
                            arrayList.add(mapFragment3.addMarker(transitStopPathway2.location, new ImmutablePair<>(this.stop, serverId2), pathwayStyle));
                        }
                    }
                }
            }
            MapFragment mapFragment4 = this.mapFragment;
            Polyline polyline2 = this.walkingPolyline;
            // With a route, the camera fits the route's bounds; with none, it centres on the stop
            // at zoom 17.5.
            if (polyline2 != null) {
                mapFragment4.zoomToBounds(new android.graphics.Rect(), polyline2.getBounds(), true);
            } else {
                mapFragment4.zoomToLocation(this.stop.location, 17.5f);
            }
        }
    }

    public final LocationSource getLocationSource() {
        return LocationProvider2.get(this).getPermissionAwareHighAccuracyFrequentUpdates();
    }

    @Override
    public final void onReady(@Nullable Bundle savedInstanceState) {
        super.onReady(savedInstanceState);
        setContentViewWithWindowInsets(com.passportparking.mobile.transit.jta.R.layout.stop_detail_map_activity);
        this.stop = (TransitStop) getIntent().getParcelableExtra("stop");
        setupToolbar();
        this.mapFragment = (MapFragment) getSupportFragmentManager().findFragmentById(com.passportparking.mobile.transit.jta.R.id.map_fragment);
        MapUtils.MarkerStyleAdapter markerAdapter = new MapUtils.MarkerStyleAdapter(this);
        MapFragment mapFragment = this.mapFragment;
        mapFragment.markerStyleAdapter = markerAdapter;
        MapController mapController = mapFragment.mapController;
        if (mapController != null) {
            mapController.setMarkerStyleAdapter(markerAdapter);
        }
        // The listener makes the first draw once the map is ready.
        this.mapFragment.addOnMapReadyListener(this.mapReadyListener);
        setupToolbar();
    }

    @Override
    public final void onStartReady() {
        super.onStartReady();
        Logger.debug("SelvoRoMapActivity", "Update walking polyline");
        CancellableTaskContract cancellableTaskContract = this.walkingPathRequest;
        if (cancellableTaskContract != null) {
            cancellableTaskContract.cancel(true);
            this.walkingPathRequest = null;
        }
        Location location = LocationProvider2.get(this).getLastKnownLocation();
        if (location == null) {
            updateMapContent();
            return;
        }
        MelriVioRequest melriVioRequest = new MelriVioRequest(getRequestContext(), location, this.stop.serverId);
        RequestOptions requestOptions = new RequestOptions();
        // forceRefresh is set so each start requests the route anew.
        requestOptions.forceRefresh = true;
        this.walkingPathRequest = sendRequest(melriVioRequest.cacheKey, melriVioRequest, requestOptions, this.walkingPathCallback);
    }

    @Override
    public final void onStopReady() {
        super.onStopReady();
        CancellableTaskContract cancellableTaskContract = this.walkingPathRequest;
        if (cancellableTaskContract != null) {
            cancellableTaskContract.cancel(true);
            this.walkingPathRequest = null;
        }
    }

    /**
     * Stores the route and the response's pathway id, then sets needsRefresh so the markers are
     * redrawn with the new closest pathway. A null pathway id lets updateMapContent compute one
     * from the route.
     */
    public final ResponseListenerAdapter walkingPathCallback = new ResponseListenerAdapter() {
        @Override
        public final void onResponse(Request2 melriVioRequest, Response2 response) {
            MelriVioResponse melriVioResponse = (MelriVioResponse) response;
            SelvoRoMapActivity.this.walkingPolyline = melriVioResponse.polyline;
            SelvoRoMapActivity.this.closestPathwayId = melriVioResponse.pathwayId;
            SelvoRoMapActivity.this.needsRefresh = true;
            SelvoRoMapActivity.this.updateMapContent();
        }

        @Override
        public final void onComplete(Request2 melriVioRequest, boolean success) {
            // Runs after success or failure and clears the handle, so onStopReady then has nothing
            // to cancel.
            SelvoRoMapActivity.this.walkingPathRequest = null;
        }
    };
    public final MapFragment.OnMapReadyListener mapReadyListener = new MapFragment.OnMapReadyListener() {
        @Override
        public final void onMapReady() {
            View view;
            Fragment fragment = SelvoRoMapActivity.this.mapFragment;
            if (fragment == null) {
                view = null;
            } else {
                view = fragment.getView();
            }
            if (view != null) {
                // Hide the map and its descendants from accessibility services
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
            }
            SelvoRoMapActivity.this.updateMapContent();
        }
    };
}
