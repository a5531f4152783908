/*
 * Plugs the Google Maps implementation into the map-implementation factory. It reports the GOOGLE
 * type, checks whether Google Play services can be used, and builds a GoogleMapFragmentImpl as the
 * MapController for a map fragment.
 */
package com.cytadex.map.google;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.map.overlay.MapImplFactory;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.cytadex.map.MapFragment;
import com.cytadex.map.MapImplType;
import com.cytadex.map.MapController;

import map.overlay.GoogleMapFragmentImpl;

public class GoogleMapsFactory extends MapImplFactory {
    @Override
    @NonNull
    public final MapImplType getMapImplType() {
        return MapImplType.GOOGLE;
    }

    @Override
    public final boolean isAvailable(@NonNull Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        int status = googleApiAvailability.isGooglePlayServicesAvailable(context);
        // Only missing, disabled or invalid services count as unavailable; any other status, such
        // as SERVICE_VERSION_UPDATE_REQUIRED, still returns true.
        return status != ConnectionResult.SERVICE_MISSING && status != ConnectionResult.SERVICE_DISABLED && status != ConnectionResult.SERVICE_INVALID;
    }

    @Override
    @NonNull
    public final MapController createMapImpl(@NonNull MapFragment parent, @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Each call builds a new implementation bound to the given fragment, inflater, container
        // and saved state.
        return new GoogleMapFragmentImpl(parent, inflater, container, savedInstanceState);
    }
}
