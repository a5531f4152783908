package com.cytadex.app.tod.shuttle.booking;

import android.os.Bundle;
import android.widget.TextView;

import com.cytadex.CytadexActivity;
import com.passportparking.mobile.transit.jta.R;

/**
 * The shuttle booking screen, opened by the BusItalia section's book-a-ride click with the
 * "providerId" extra, which it keeps and shows.
 */
public class TodShuttleBookingActivity extends CytadexActivity {

    public String providerId;

    @Override
    protected void onAppCreated() {
        setContentViewWithWindowInsets(R.layout.tod_shuttle_booking_activity);
    }

    @Override
    protected void onReady(Bundle savedInstanceState) {
        providerId = getIntent().getStringExtra("providerId");
        TextView provider = findViewById(R.id.provider);
        provider.setText(providerId);
    }
}
