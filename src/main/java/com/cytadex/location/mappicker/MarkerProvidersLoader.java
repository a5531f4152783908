/*
 * Loads map markers from a list of providers on a background task and hands the merged result to
 * the picker activity's map. doInBackground queries each provider in list order and merges their
 * markers. onPostExecute then builds a MapMarkersUpdater and defers it until the map is ready.
 * onPostExecute casts this to ActivityMarkerProvidersLoader, so a subclass of any other type fails
 * with ClassCastException there.
 */
package com.cytadex.location.mappicker;

import androidx.annotation.NonNull;

import com.cytadex.CytadexApplication;
import com.cytadex.commons.appdata.AppDataManager;
import com.cytadex.map.MapFragment;
import com.cytadex.request.RequestContext;

import concurrent.CollectionTask;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import logging.Logger2;

import nearby.MapMarkersUpdater;

import app.util.Preconditions2;

/**
 * Implementation of {@link CollectionTask} that loads the markers of marker providers.
 */
public abstract class MarkerProvidersLoader extends CollectionTask<Void, MapMarker> {

    public final @NonNull RequestContext requestContext;

    public final @NonNull ArrayList<MarkerProvider> providers;

    public MarkerProvidersLoader(final @NonNull RequestContext requestContext, final @NonNull ArrayList<MarkerProvider> providers) {
        Preconditions2.checkNotNull(requestContext, "requestContext");
        this.requestContext = requestContext;
        this.providers = providers;
    }

    // region CollectionTask

    @Override
    public final Collection<MapMarker> doInBackground(Void[] voids) {
        CytadexApplication application = CytadexApplication.getInstance();
        AppDataManager appDataManager = application.appDataManager;
        RequestContext requestContext = this.requestContext;

        // A LinkedHashSet drops markers equal to one already added and keeps first-seen order, so
        // earlier providers win on duplicates.
        Set<MapMarker> markers = new LinkedHashSet<>();
        for (MarkerProvider provider : providers) {
            // On cancellation the partial set is discarded and null is returned, which
            // onPostExecute skips.
            if (isCancelled()) {
                markers = null;
                break;
            }
            Collection<MapMarker> providerMarkers;
            try {
                providerMarkers = provider.loadMarkers(appDataManager, requestContext);
            } catch (Exception e) {
                Logger2.i("MarkerProvidersLoader", e, "Failed to load marker provider (%s)", provider.getClass().getSimpleName());
                providerMarkers = Collections.emptySet();
            }

            markers.addAll(providerMarkers);
        }

        return markers;
    }

    @Override
    public final void onPostExecute(Collection<MapMarker> markers) {
        // Cancellation is checked again because it may happen after doInBackground has returned.
        if (!isCancelled() && (null != markers)) {
            MapLocationPickerActivity activity = ((ActivityMarkerProvidersLoader) this).activity;
            MapFragment mapFragment = activity.getMapFragment();
            MapMarkersUpdater mapMarkersUpdater = new MapMarkersUpdater(activity, markers, mapFragment);
            // Applying the markers waits until the fragment's map is ready rather than running at
            // once.
            mapFragment.runWhenMapReady(mapMarkersUpdater);
        }
    }

    // endregion
}
