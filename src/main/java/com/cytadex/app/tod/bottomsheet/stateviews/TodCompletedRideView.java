/*
 * Bottom-sheet content for a finished ride that shows the destination name and, when the ride can
 * be rated, a rating message and button. The constructor inflates the layout, caches the three
 * views and wires the button's click listener once. bindRide decides whether to show the rating
 * views, and prefers the ride inside the live TodRideState over the ride passed in.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytadex.app.tod.model.TodRide;
import com.cytadex.commons.utils.UiUtils;
import com.passportparking.mobile.transit.jta.R;

import app.tod.ride.TodRideSheetContent;

import clicks.ViewClickListener;

import realtime.TodRideState;

/** Displays which ride has been completed, and gives a post-ride CTA */
public class TodCompletedRideView extends ConstraintLayout implements TodRideSheetContent {

    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView rateMessage;
    @NonNull
    public final Button rateButton;

    public TodCompletedRideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodCompletedRideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.tod_completed_ride_view, this, true);
        subtitle = findViewById(R.id.tod_completed_ride_subtitle);
        rateMessage = findViewById(R.id.rate_message);
        rateButton = findViewById(R.id.rate_button);
        // Registered only at construction, so binding a ride again does not add more listeners.
        rateButton.setOnClickListener(new ViewClickListener(this, 1));
    }

    @NonNull
    @Override
    public final View getContentView() {
        return this;
    }

    @Override
    public final void bindRide(@NonNull TodRide ride, @Nullable TodRideState rideState) {
        String destination = ride.journey.destination.getDisplayName();
        subtitle.setText(destination);
        // When live state carries a ride, its rateable flag overrides the passed ride's flag; e.g.
        // ride.rateable true with rideState.ride.rateable false hides the rating views.
        TodRide providedRide = rideState != null ? rideState.ride : null;
        boolean isRateable = providedRide != null ? providedRide.rateable : ride.rateable;
        // GONE removes the message and button from the layout instead of leaving an empty gap.
        int visibility = isRateable ? VISIBLE : GONE;
        UiUtils.setVisibility(visibility, rateMessage, rateButton);
    }

    @Override
    public void setSlideOffset(float slideOffset) {
        // no-op
    }

    @Override
    public int getPeekHeight() {
        // Returns the MATCH_PARENT constant rather than a measured pixel height, unlike
        // TodCancelledRideView.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
