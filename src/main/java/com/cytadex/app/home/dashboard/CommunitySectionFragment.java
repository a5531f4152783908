package com.cytadex.app.home.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import converters2.AppConfigKeys;
import config.AppConfiguration;
import contexts.AppContext;
import app.analytics3.AnalyticsEvent;
import app.clicks.ActionClickListener2;
import events.conditions.EventsTrackerStore;

import java.util.Collections;
import java.util.Set;

/**
 * Dashboard section that shows a header and one item while the community dashboard is enabled and
 * its display event is still under its occurrence limit.
 */
public class CommunitySectionFragment extends CytadexFragment<CytadexActivity> {

    public final ActionClickListener2 clickListener;
    public ListItemView headerView;
    public ListItemView itemView;

    public CommunitySectionFragment() {
        super(CytadexActivity.class);
        this.clickListener = new ActionClickListener2(this, 9);
    }

    @Override
    public final void onViewReady(@NonNull View view) {
        // Both views start hidden so that every early return below leaves the section invisible.
        UiUtils.setViewsVisibility(View.GONE, headerView, itemView);

        if (!((AppConfiguration) getAppDataPart("CONFIGURATION")).getValue(AppConfigKeys.COMMUNITY_DASHBOARD_ENABLED)) {
            return;
        }

        Context context = getContext();
        TrackingEvent trackingEvent = TrackingEvent.COMMUNITY_DASHBOARD_SECTION_DISPLAYED;
        // Once the stored display count reaches the event's maximum, the section stays hidden for
        // good.
        if (EventsTrackerStore.getPreferences(context).getInt(trackingEvent.getPrefsKey(), 0) >= trackingEvent.getMaxOccurrences()) {
            return;
        }

        // This cast assumes the fragment's context is an AppContext and throws ClassCastException
        // otherwise.
        AppContext appContext = (AppContext) getContext();
        if (EventsTrackerStore.getPreferences(appContext).getInt(trackingEvent.getPrefsKey(), 0) < trackingEvent.getMaxOccurrences()) {
            UiUtils.setViewsVisibility(View.VISIBLE, headerView, itemView);

            itemView.setOnClickListener(clickListener);
            // Count this display towards the event's occurrence limit
            SharedPreferences preferences = EventsTrackerStore.getPreferences(appContext);
            int count = preferences.getInt(trackingEvent.getPrefsKey(), 0);
            // Each call to onViewCreated that shows the section adds one, so recreating the view
            // also counts as a display.
            preferences.edit().putInt(trackingEvent.getPrefsKey(), count + 1).apply();
        }
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.community_section_fragment, container, false);
        headerView = (ListItemView) root.findViewById(R.id.header);
        itemView = (ListItemView) root.findViewById(R.id.item);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Reports "shown" only when onViewCreated made the section visible, and again on every
        // resume.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            submitEvent(new AnalyticsEvent(AnalyticsEventKey.COMMUNITY_SECTION_SHOWN));
        }
    }

    @Override
    public final @NonNull Set<String> getConfigKeys() {
        // The CONFIGURATION service must be ready before onViewCreated reads from it.
        return Collections.singleton("CONFIGURATION");
    }
}
