/*
 * Opens the map-layers settings popup under a presenter's anchor view, after logging an open-popup
 * analytics event with the available and user-enabled layer masks. Layers are chosen by testing
 * every UiMapLayer enum value against the available mask with MapLayerMaskPredicate, then shown in
 * a grid whose adapter toggles them in the settings store. The popup's dismiss listener is given
 * the presenter and the application context.
 */
package com.cytadex.app.map.layers;

import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import app.collections3.CollectionFilters;
import app.collections3.CollectionUtils2;
import app.mapsettings.MapLayersFilterPresenter;
import app.mapsettings.MapLayersPopupDismissListener;
import maplayers.MapLayersFormatter;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.passportparking.mobile.transit.jta.R;

import java.util.ArrayList;
import java.util.EnumSet;

public final class MapLayersFilterClickListener implements View.OnClickListener {
    public final MapLayersFilterPresenter presenter;

    public MapLayersFilterClickListener(MapLayersFilterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View anchor) {
        MapLayersFilterPresenter filterPresenter = this.presenter;
        View anchorView = filterPresenter.anchorView;
        // Without an anchor there is nothing to place the popup against, so the click is ignored
        // and no analytics are recorded.
        if (anchorView != null) {
            Context context = anchorView.getContext();
            Context appContext = context.getApplicationContext();

            AnalyticsRecorder recorder = filterPresenter.analyticsRecorder;
            AnalyticsFlowKey flowKey = AnalyticsFlowKey.POPUP;
            // A popup flow is started first, and the event below is submitted under that same flow
            // key.
            recorder.startFlow(appContext, flowKey);

            AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_POPUP);
            builder.putString(AnalyticsAttributeKey.TYPE, "map_layers_filter");
            builder.putAttribute(AnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS, MapLayersFormatter.format(filterPresenter.getAvailableLayersMask(), false));
            // Enabled layers are the user's choices limited to those available, e.g. available
            // 0b0111 and user 0b1101 give 0b0101.
            int enabledLayersMask = filterPresenter.getAvailableLayersMask() & filterPresenter.settingsStore.getUserLayers();
            builder.putAttribute(AnalyticsAttributeKey.SET_MAP_SETTINGS, MapLayersFormatter.format(enabledLayersMask, false));
            recorder.submitEvent(flowKey, builder.build());
            int availableLayersMask2 = filterPresenter.getAvailableLayersMask();
            // Keeps each enum value whose bits overlap the available mask; an empty result leaves
            // popupWindow null, so no popup is built or shown.
            ArrayList visibleUiLayers = CollectionFilters.filter(EnumSet.allOf(MapLayersSettingsAdapter.UiMapLayer.class), new MapLayerMaskPredicate(availableLayersMask2));
            PopupWindow popupWindow = null;
            if (!CollectionUtils2.isNullOrEmpty(visibleUiLayers)) {
                View popupView = View.inflate(context, R.layout.map_settings_popup, null);
                // At most two columns: one visible layer gives a single column, and three or more
                // wrap into rows of two.
                int spanCount = Math.min(visibleUiLayers.size(), 2);
                RecyclerView recyclerView = (RecyclerView) popupView.findViewById(R.id.recycler_view);
                recyclerView.setLayoutManager(new GridLayoutManager(context, spanCount));
                recyclerView.setAdapter(new MapLayersSettingsAdapter(visibleUiLayers, context));
                // The view measures to its natural size, which then fixes the popup's width and
                // height.
                int wsMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                popupView.measure(wsMeasureSpec, wsMeasureSpec);
                // The popup's size is copied from the unconstrained measure above, and touches
                // outside it dismiss it.
                popupWindow = new PopupWindow(popupView.getContext());
                PopupWindow popupWindow2 = popupWindow;
                popupWindow2.setContentView(popupView);
                popupWindow2.setWidth(popupView.getMeasuredWidth());
                popupWindow2.setHeight(popupView.getMeasuredHeight());
                popupWindow2.setOutsideTouchable(true);
                popupWindow2.setOverlapAnchor(false);
            }
            if (popupWindow != null) {
                // A drop-down normally starts below the anchor's bottom edge; shifting it up by
                // the anchor's height puts the popup's top level with the anchor's top.
                popupWindow.showAsDropDown(anchorView, 0, -anchorView.getHeight());
                popupWindow.setOnDismissListener(new MapLayersPopupDismissListener(filterPresenter, appContext));
            }
        }
    }
}
