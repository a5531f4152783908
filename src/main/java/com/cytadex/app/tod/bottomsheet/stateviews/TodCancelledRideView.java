/*
 * Bottom-sheet content for a ride that is no longer going ahead. The constructor inflates the
 * layout and caches its four child views. bindRide then fills them from a TodRide and an optional
 * live TodRideState: the header comes from TodRideTextFormatter, the subtitle is picked by ride
 * status, and the journey view gets the ride's journey plus, when live state exists, its journey
 * status. getPeekHeight reads measured child heights, so it only gives a meaningful value after a
 * layout pass.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideJourney;
import com.cytadex.app.tod.view.TodRideJourneyView;
import com.cytadex.app.tod.TodRideTextFormatter;
import com.passportparking.mobile.transit.jta.R;

import app.tod.ride.TodRideSheetContent;

import realtime.TodRideState;

/** Displays which ride has been cancelled. */
public class TodCancelledRideView extends ConstraintLayout implements TodRideSheetContent {

    @NonNull
    public final TextView header;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TodRideJourneyView journey;
    @NonNull
    public final ImageView divider;

    /**
     * Two-argument constructor used for XML inflation; it delegates with a default style of 0.
     */
    public TodCancelledRideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodCancelledRideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout is attached straight to this view, so the findViewById calls below resolve
        // against it; they must run after inflation, or the final fields would be null.
        LayoutInflater.from(context).inflate(R.layout.tod_cancelled_ride_view, this, true);
        header = findViewById(R.id.tod_cancelled_ride_header);
        subtitle = findViewById(R.id.tod_cancelled_ride_subtitle);
        journey = findViewById(R.id.tod_cancelled_ride_journey);
        divider = findViewById(R.id.divider1);
    }

    @NonNull
    @Override
    public final View getContentView() {
        return this;
    }

    @Override
    public final void bindRide(@NonNull TodRide ride, @Nullable TodRideState rideState) {
        Context ctx = getContext();
        header.setText(TodRideTextFormatter.formatRideTitle(ctx, ride, rideState));
        String subtitleText;
        // Each status maps to one string. CANCELLED and DECLINED share a message, FUTURE inserts
        // the provider name, and any other status throws IllegalStateException, so a new status
        // value needs its own case here.
        switch (ride.status) {
            case CANCELLED:
            case DECLINED:
                subtitleText = ctx.getString(R.string.tod_passenger_ride_status_cancelled_message);
                break;
            case PASSENGER_NOT_SHOWN:
                subtitleText = ctx.getString(R.string.tod_passenger_ride_status_passenger_not_shown_title);
                break;
            case ACTIVE:
                subtitleText = ctx.getString(R.string.tod_passenger_ride_status_active_message);
                break;
            case FUTURE:
                subtitleText = ctx.getString(R.string.tod_future_ride_provider_name, ride.providerName);
                break;
            default:
                throw new IllegalStateException("Unhandled state: " + ride.status);
        }
        subtitle.setText(subtitleText);

        TodRideJourney journey = ride.journey;
        this.journey.setJourney(journey);
        // Without live state the journey status is not touched and keeps whatever the view already
        // had.
        if (rideState != null) {
            this.journey.setJourneyStatus(rideState.journeyStatus);
        }
    }

    @Override
    public void setSlideOffset(float slideOffset) {
        // no-op
    }

    @Override
    public int getPeekHeight() {
        // The peek shows everything above the journey and divider; e.g. a 400px view with a 250px
        // journey and a 2px divider peeks at 148px.
        return getHeight() - journey.getMeasuredHeight() - divider.getMeasuredHeight();
    }
}
