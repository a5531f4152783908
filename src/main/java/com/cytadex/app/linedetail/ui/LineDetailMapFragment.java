/*
 * Hosts a MapFragment as a child inside a FrameLayout whose id is made at run time. The id is kept
 * in the field and in the saved state, so a rebuilt view gets the same container id. onViewCreated
 * adds the map once. The zoom and ready calls pass straight to the map fragment, and lineBoxShown
 * changes only through onLineBoxUpdated.
 */
package com.cytadex.app.linedetail.ui;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.cytadex.commons.geo.BoxE6;
import com.cytadex.map.MapFragment;

/**
 * The map of a line's detail screen: hosts the map fragment and zooms it to the line's box.
 */
public class LineDetailMapFragment extends Fragment {

    @NonNull
    public final MapFragment mapFragment = new MapFragment();
    @NonNull
    public final Rect boxPadding = new Rect();
    @Nullable
    public BoxE6 lineBox;
    /** True while the map shows the whole line box. */
    public boolean lineBoxShown;
    private static final String STATE_CONTAINER_ID = "containerId";
    private int containerId = View.NO_ID;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout view = new FrameLayout(inflater.getContext());
        // The field wins when this same instance rebuilds its view. The saved state is read only
        // when the field is still unset.
        if (containerId == View.NO_ID && savedInstanceState != null) {
            containerId = savedInstanceState.getInt(STATE_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            // generateViewId gives an id that no layout resource uses, so the child transaction
            // finds this container and no other view.
            containerId = View.generateViewId();
        }
        view.setId(containerId);
        return view;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_CONTAINER_ID, containerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The map is added only while it is not yet added, so a view rebuilt on the same instance
        // does not add it twice. commitNow attaches it before this method returns.
        if (!mapFragment.isAdded()) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), mapFragment).commitNow();
        }
    }

    public boolean isMapReady() {
        return mapFragment.isMapReady();
    }

    public void runWhenMapReady(@NonNull MapFragment.MapReadyCallback callback) {
        mapFragment.runWhenMapReady(callback);
    }

    public void zoomToBox(@NonNull Rect padding, @NonNull BoxE6 box, boolean animate) {
        mapFragment.zoomToBounds(padding, box, animate);
    }

    /**
     * Records the flag only; it does not move the map.
     */
    public void onLineBoxUpdated(boolean shown) {
        lineBoxShown = shown;
    }
}
