/*
 * Logs an analytics button-click event when the map's my-location button is clicked. It builds an
 * event keyed BUTTON_CLICK with a TYPE attribute of "my_location_clicked". It sends the event
 * through the analytics bridge on behalf of the line detail map fragment it holds.
 */
package app.linedetail.listeners;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.linedetail.ui.LineDetailMapFragment;
import com.cytadex.extension.AnalyticsBridgeKt;
import com.cytadex.map.MapFragment;

import app.analytics3.AnalyticsEvent;

/***
 * 描述  我的位置按钮点击监听，用于上报分析事件
 * **/
public final class MyLocationClickListener implements MapFragment.OnMyLocationClickListener {

    private final LineDetailMapFragment fragment;

    public MyLocationClickListener(LineDetailMapFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onMyLocationClick(MapFragment.MapFollowMode newMode) {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.put(AnalyticsAttributeKey.TYPE, "my_location_clicked");
        AnalyticsBridgeKt.logEventFromFragment(fragment, builder.build());
    }
}
