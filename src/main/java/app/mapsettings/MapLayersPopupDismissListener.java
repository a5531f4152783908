/*
 * When the map layers filter popup closes, logs a close-popup analytics event and then ends the
 * popup flow. The event lists the available layers and the layers the user has on. Both masks are
 * read from the presenter and its settings store at dismiss time.
 */
package app.mapsettings;

import android.content.Context;
import android.widget.PopupWindow;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;

import app.analytics3.AnalyticsEvent;
import maplayers.MapLayersFormatter;

public final class MapLayersPopupDismissListener implements PopupWindow.OnDismissListener {

    public final MapLayersFilterPresenter controller;

    public final Context context;

    public MapLayersPopupDismissListener(MapLayersFilterPresenter controller,
                                         Context context) {
        this.controller = controller;
        this.context = context;
    }

    @Override
    public void onDismiss() {
        final AnalyticsEvent.AnalyticsEventBuilder popupEvent = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.CLOSE_POPUP);
        popupEvent.put(AnalyticsAttributeKey.TYPE, "map_layers_filter");
        popupEvent.putAttribute(AnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS,
                MapLayersFormatter.format(controller.getAvailableLayersMask(), false));
        popupEvent.putAttribute(AnalyticsAttributeKey.SET_MAP_SETTINGS,
                MapLayersFormatter.format(controller.getAvailableLayersMask() & controller.settingsStore.getUserLayers(), false));
        controller.analyticsRecorder.submitEvent(AnalyticsFlowKey.POPUP, popupEvent.build());
        // The event is submitted in the popup flow first, then that flow is closed.
        controller.analyticsRecorder.endFlow(context, AnalyticsFlowKey.POPUP, false);
    }
}
