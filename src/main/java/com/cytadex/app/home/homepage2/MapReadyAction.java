/*
 * Runs one of two actions when the map becomes ready, picked by type: type 0 tells the home map
 * controller to remove its pending item, and any other type installs and refreshes the map layers
 * button of a MapLayersFilterPresenter.
 */
package com.cytadex.app.home.homepage2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cytadex.app.map.layers.MapLayersFilterClickListener;
import com.cytadex.map.MapFragment;
import com.passportparking.mobile.transit.jta.R;

import app.mapsettings.MapLayersFilterPresenter;

/**
 * Maps action to take when the map is ready.
 */
public final class MapReadyAction implements MapFragment.OnMapReadyListener {

    public final int type;
    public final Object target;

    public MapReadyAction(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onMapReady() {
        switch (this.type) {
            case 0:
                ((HomeMapController) this.target).removePendingItem();
                return;
            default:
                MapLayersFilterPresenter mapLayersFilterPresenter = (MapLayersFilterPresenter) this.target;
                View view = mapLayersFilterPresenter.controller.rootView;
                ViewGroup viewGroup = (LinearLayout) view.findViewById(R.id.map_buttons_container);
                // The button is inflated and given its click listener only once per presenter;
                // inflating with attachToRoot false uses the container for layout parameters
                // without adding the view yet.
                if (mapLayersFilterPresenter.layersButton == null) {
                    ImageView imageView = (ImageView) LayoutInflater.from(view.getContext()).inflate(R.layout.map_layers_settings_button, viewGroup, false);
                    mapLayersFilterPresenter.layersButton = imageView;
                    imageView.setOnClickListener(new MapLayersFilterClickListener(mapLayersFilterPresenter));
                }
                // Adds the button only when it has no parent, since Android's addView throws if
                // the view is already attached, so repeated ready callbacks keep a single button.
                if (mapLayersFilterPresenter.layersButton.getParent() == null) {
                    viewGroup.addView(mapLayersFilterPresenter.layersButton);
                }
                // Both refreshes run on every ready callback, even when the button already
                // existed.
                mapLayersFilterPresenter.refreshButton();
                mapLayersFilterPresenter.refreshLayers();
                return;
        }
    }
}
