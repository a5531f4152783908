/*
 * Shows a community promo header and item on the dashboard, limited by a display count stored in
 * the events preferences. onCreateView finds the two views and onViewReady hides them. They are
 * shown again only when the configuration flag is on and the stored count is still below the
 * tracking event's maximum, and each showing adds one to that count. A click on the item submits
 * an analytics event and, while the flag is on, opens the promo link. onResume reports the section
 * as shown whenever the header is visible.
 */
package com.cytadex.app.home.dashboard;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.app.tracking.TrackingEvent;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import converters2.AppConfigKeys;
import config.AppConfiguration;
import app.analytics3.AnalyticsEvent;
import app.util.ActivityLauncher;
import events.conditions.EventsTrackerStore;

import java.util.Collections;
import java.util.Set;

public class CommunitySectionFragment extends CytadexFragment<CytadexActivity> {

    /**
     * Built once in the constructor, so the same listener object is set on the item whenever the
     * section is shown.
     */
    public final View.OnClickListener clickListener;
    /** Whether the item's click opens the community promo link: the configuration's community dashboard flag. */
    public boolean isCommunityPromoEnabled;
    /**
     * Set in onCreateView and null until then, which is why onResume checks it before reading its
     * visibility.
     */
    public ListItemView headerView;
    public ListItemView itemView;

    public CommunitySectionFragment() {
        super(CytadexActivity.class);
        this.clickListener = this::onItemClicked;
    }

    @Override
    public final void onViewReady(@NonNull View view) {
        // Hidden first so that either early return below leaves the whole section gone.
        UiUtils.setViewsVisibility(View.GONE, headerView, itemView);

        isCommunityPromoEnabled = ((AppConfiguration) getAppDataPart("CONFIGURATION")).getValue(AppConfigKeys.COMMUNITY_DASHBOARD_ENABLED);
        if (!isCommunityPromoEnabled) {
            return;
        }

        Context context = getContext();
        TrackingEvent trackingEvent = TrackingEvent.COMMUNITY_DASHBOARD_SECTION_DISPLAYED;
        // Stops once the section has been shown as often as the event allows. For example, with a
        // maximum of 3 and a stored count of 3, nothing is shown.
        if (EventsTrackerStore.getEventsPrefs(context).getInt(trackingEvent.getPrefsKey(), 0) >= trackingEvent.getMaxOccurrences()) {
            return;
        }

        Context appContext = getContext();
        if (EventsTrackerStore.getEventsPrefs(appContext).getInt(trackingEvent.getPrefsKey(), 0) < trackingEvent.getMaxOccurrences()) {
            UiUtils.setViewsVisibility(View.VISIBLE, headerView, itemView);

            itemView.setOnClickListener(clickListener);
            // Count this display towards the event's occurrence limit
            SharedPreferences preferences = EventsTrackerStore.getEventsPrefs(appContext);
            int count = preferences.getInt(trackingEvent.getPrefsKey(), 0);
            // apply updates the in-memory preferences at once, so the next onViewReady sees the
            // new count even before the write reaches disk.
            preferences.edit().putInt(trackingEvent.getPrefsKey(), count + 1).apply();
        }
    }

    /**
     * The item's click: recorded always; the promo link opens only while the promo is enabled.
     */
    private void onItemClicked(View view) {
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "community_clicked").build());
        if (isCommunityPromoEnabled) {
            Context context = view.getContext();
            Uri uri = Uri.parse(context.getString(R.string.community_homescreen_promo_link));
            ActivityLauncher.launch(context, ActivityLauncher.createUriIntent(uri));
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

        // headerView is null before onCreateView. Because only visibility decides this event, it
        // is submitted again on every resume while the section is shown.
        if (headerView != null && headerView.getVisibility() == View.VISIBLE) {
            submitEvent(new AnalyticsEvent(AnalyticsEventKey.COMMUNITY_SECTION_SHOWN));
        }
    }

    @Override
    public final @NonNull Set<String> getRequiredAppDataParts() {
        // Names the configuration part that onViewReady reads through getAppDataPart.
        return Collections.singleton("CONFIGURATION");
    }
}
