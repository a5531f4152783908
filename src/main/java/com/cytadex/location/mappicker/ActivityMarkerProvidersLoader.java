/*
 * Holds the map picker activity alongside the base loader's state; the base class's onPostExecute
 * casts itself to this type to reach that activity's map fragment.
 */
package com.cytadex.location.mappicker;

import androidx.annotation.NonNull;

import com.cytadex.request.RequestContext;

import java.util.ArrayList;

public final class ActivityMarkerProvidersLoader extends MarkerProvidersLoader {
    public final @NonNull MapLocationPickerActivity activity;

    public ActivityMarkerProvidersLoader(@NonNull MapLocationPickerActivity activity, @NonNull RequestContext requestContext, @NonNull ArrayList<MarkerProvider> providers) {
        super(requestContext, providers);
        this.activity = activity;
    }
}
