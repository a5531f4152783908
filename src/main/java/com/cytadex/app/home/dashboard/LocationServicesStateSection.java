/*
 * Keeps the card's visibility in step with State. refreshState asks LocationProvider2 for the
 * location settings and hands a successful result to a LocationServicesStateCallback that holds
 * this fragment. setState hides the card only for ENABLED. The action button sends an analytics
 * event and launches the settings fixer, whose success callback refreshes again.
 */
package com.cytadex.app.home.dashboard;

import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.location.LocationProvider2;
import com.cytadex.location.LocationSettingsFixer;
import com.passportparking.mobile.transit.jta.R;

import app.analytics3.AnalyticsEvent;

/**
 * Dashboard section (LOCATION_SERVICES_ALERT): a small card shown while the device's location
 * services are off. Its action asks the user to turn them on (LocationSettingsFixer); the state is
 * checked again on every resume and after the fix.
 */
public class LocationServicesStateSection extends CytadexFragment<CytadexActivity> {

    /**
     * Only ENABLED hides the card; both wrong-settings states show it.
     */
    public enum State {
        ENABLED,
        RESOLVABLE_WRONG_LOCATION_SETTINGS,
        WRONG_LOCATION_SETTINGS
    }

    /**
     * This stays null until onCreateView runs; setState does nothing before then.
     */
    private View cardView;

    public LocationServicesStateSection() {
        super(CytadexActivity.class);
    }

    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.location_services_state_section, container, false);
        cardView = root.findViewById(R.id.card);
        root.findViewById(R.id.action).setOnClickListener(this::onFixClicked);
        return root;
    }

    @Override
    public final void onResume() {
        super.onResume();
        // A refresh on every resume picks up settings the user changed outside the app.
        refreshState();
    }

    public final void refreshState() {
        // Only the success result is listened to, so a failed request leaves the card as it was.
        LocationProvider2.get(requireContext()).requestLocationSettings().addOnSuccessListener(new LocationServicesStateCallback(this));
    }

    public final void setState(@NonNull State state) {
        if (cardView != null) {
            cardView.setVisibility(state == State.ENABLED ? View.GONE : View.VISIBLE);
        }
    }

    private void onFixClicked(View view) {
        // A BUTTON_CLICK event with type fix_clicked is sent before the fixer launches.
        submitEvent(new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.BUTTON_CLICK)
                .put(AnalyticsAttributeKey.TYPE, "fix_clicked").build());
        CytadexActivity activity = requireCytadexActivity();
        new LocationSettingsFixer.Builder(activity).launch(
                new LocationSettingsFixer.Callback(activity, R.string.location_services_not_permitted_message) {
                    @Override
                    public void onSuccess(Location lastLocation) {
                        // The fixer can answer after the fragment has left its activity.
                        // refreshState calls requireContext, which would throw then, so the
                        // refresh is skipped.
                        if (isAdded()) {
                            refreshState();
                        }
                    }
                });
    }
}
