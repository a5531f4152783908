package app.mapsettings;

import android.content.Context;
import android.widget.PopupWindow;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;

import app.analytics3.AnalyticsEvent;
import analyticsutils.AnalyticsUtils;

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
        // Both attributes are bitmasks of map layers. The first lists every setting offered, and
        // the second lists only those the user has turned on.
        popupEvent.putValue(AnalyticsAttributeKey.AVAILABLE_MAP_SETTINGS,
                AnalyticsUtils.toAttributeValue(controller.getAvailableSettings(), false));
        popupEvent.putValue(AnalyticsAttributeKey.SET_MAP_SETTINGS,
                AnalyticsUtils.toAttributeValue(controller.getAvailableSettings() & controller.mapSettingsStore.getUserLayers(), false));
        controller.analytics.submitEvent(AnalyticsFlowKey.POPUP, popupEvent.build());
        // The close event is submitted before the popup flow ends, so it is recorded inside that
        // flow.
        controller.analytics.endFlow(context, AnalyticsFlowKey.POPUP, false);
    }
}
