package app.map.items;

import androidx.annotation.NonNull;

import app.analytics3.AnalyticsEvent;
import app.cyrazo.BaseHomeFragment;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.map.MapFragment;

/**
 * Reports the moves of a home tab's map to the tab's analytics flow: a MAP_MOVED event with the
 * map's follow mode and zoom when a move the user started comes to rest, and when the follow
 * mode changes. Moves the app makes are not reported.
 */
public final class MapStateListener extends MapFragment.MapFragmentListener implements MapFragment.OnMapFollowModeChangedListener {

    @NonNull
    public final BaseHomeFragment fragment;
    @NonNull
    public final MapFragment mapFragment;

    /** Set when the user starts moving the camera, cleared when the move is reported. */
    public boolean movedByUser;

    public MapStateListener(@NonNull BaseHomeFragment fragment, @NonNull MapFragment mapFragment) {
        this.fragment = fragment;
        this.mapFragment = mapFragment;
    }

    @Override
    public void onCameraEvent(int flags) {
        if (hasFlag(flags, MapFragment.EVENT_MOVE_STARTED_BY_USER)) {
            movedByUser = true;
        }
        if (movedByUser && hasFlag(flags, MapFragment.EVENT_CAMERA_IDLE)) {
            movedByUser = false;
            submitMapMoved();
        }
    }

    @Override
    public void onMapFollowModeChanged(@NonNull MapFragment.MapFollowMode followMode) {
        submitMapMoved();
    }

    private void submitMapMoved() {
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.MAP_MOVED);
        builder.putString(AnalyticsAttributeKey.MAP_FOLLOW_MODE, mapFragment.getFollowMode().name());
        builder.putFloat(AnalyticsAttributeKey.MAP_ZOOM, mapFragment.getZoom());
        fragment.submitEvent(builder.build());
    }
}
