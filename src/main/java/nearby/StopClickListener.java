/*
 * Opens the stop screen when a transit stop on the map is clicked, after logging a button-click
 * event for the station. Clicks on any other kind of map item return without doing anything.
 */
package nearby;

import app.analytics3.AnalyticsEvent;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.selvoro.SelvoRoActivity;
import com.cytadex.map.MapFragment;
import com.cytadex.transit.TransitStop;

public final class StopClickListener implements MapFragment.OnMapItemClickListener {

    public final NearbyHomeFragment host;

    public StopClickListener(NearbyHomeFragment fragment) {
        host = fragment;
    }

    @Override
    public final void onMapItemClick(MapFragment mapFragment, Object obj) {
        if (!(obj instanceof TransitStop)) {
            return;
        }
        TransitStop transitStop = (TransitStop) obj;

        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK);
        builder.setString(AnalyticsAttributeKey.TYPE, "station_on_map_clicked");
        builder.setBoolean(AnalyticsAttributeKey.IS_FAVORITE, true);
        host.submitEvent(builder.build());
        // requireContext throws while the fragment is detached. Only the stop's server id is
        // passed, and the remaining arguments are null.
        host.startActivity(SelvoRoActivity.createIntent(host.requireContext(), transitStop.serverId, null, null, null));
    }
}
