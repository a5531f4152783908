package com.cytadex.map;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.image.model.ResourceImage;
import com.passportparking.mobile.transit.jta.R;

/**
 * The map's location pins: a location's own image where it has one, else the app's pin; the selected
 * location's pin stands out from the others.
 */
public final class MapMarkers {

    private MapMarkers() {
    }

    @NonNull
    public static MarkerZoomStyle createLocationMarker(@Nullable Image image, boolean selected) {
        if (image != null) {
            return new MarkerZoomStyle(image);
        }
        return new MarkerZoomStyle(new ResourceImage(selected ? R.drawable.ic_map_pin_36_secondary : R.drawable.ic_pin_24_on_surface_emphasis_medium));
    }
}
