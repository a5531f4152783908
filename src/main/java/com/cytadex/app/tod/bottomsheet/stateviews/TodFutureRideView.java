/*
 * Bottom-sheet content for an upcoming ride. The header comes from TodRideTextFormatter, and the
 * subtitle and drop-off lines are FormatTextViews that receive a styled provider name and a
 * formatted time as arguments. A status group is toggled by a ride flag, and the journey view
 * shows the ride's journey. Each optional line is set to GONE when its data is absent and set
 * VISIBLE again when present, so a reused view always reflects the latest ride. Live ride state is
 * used only for the header.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import helpers.SpanUtils;

import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.view.TodRideJourneyView;
import com.cytadex.app.tod.TodRideTextFormatter;
import com.cytadex.commons.view.FormatTextView;
import com.passportparking.mobile.transit.jta.R;

import app.tod.ride.TodRideSheetContent;

import realtime.TodRideState;

/** Displays an upcoming ride. */
public class TodFutureRideView extends ConstraintLayout implements TodRideSheetContent {

    @NonNull
    public final TextView header;
    @NonNull
    public final FormatTextView subtitle;
    @NonNull
    public final FormatTextView dropOffTime;
    /**
     * bindRide dereferences this on every call, so the inflated layout must contain the
     * group_tod_future_ride_status id.
     */
    public final Group statusGroup;
    @NonNull
    public final TodRideJourneyView journey;

    public TodFutureRideView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TodFutureRideView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflation must come before the lookups below, which resolve against the attached layout.
        LayoutInflater.from(context).inflate(R.layout.tod_future_ride_view, this, true);
        header = findViewById(R.id.tod_future_ride_header);
        subtitle = findViewById(R.id.tod_future_ride_subtitle);
        dropOffTime = findViewById(R.id.tod_future_ride_drop_off_time);
        journey = findViewById(R.id.tod_future_ride_journey);
        statusGroup = findViewById(R.id.group_tod_future_ride_status);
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

        String providerName = ride.providerName;
        // A null provider name hides the subtitle rather than formatting it with a missing
        // argument.
        if (providerName == null) {
            subtitle.setVisibility(GONE);
        } else {
            SpannableStringBuilder providerText = new SpannableStringBuilder(providerName);
            // The span covers the whole name, from 0 to its length; exclusive bounds mean text
            // inserted at either edge would not take on the style.
            providerText.setSpan(SpanUtils.createTextAppearanceSpan(subtitle.getContext(),
                            R.attr.textAppearanceBodySmallStrong, R.attr.colorOnSurfaceEmphasisHigh),
                    0, providerText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            subtitle.setSpannedArguments(new Object[]{providerText});
            // Visibility is set in both branches because an earlier bind may have hidden the view.
            subtitle.setVisibility(VISIBLE);
        }

        long dropOffTime = ride.dropOffTime;
        // A negative drop-off time hides the line. Zero and positive values are treated as epoch
        // milliseconds and formatted.
        if (dropOffTime < 0) {
            this.dropOffTime.setVisibility(GONE);
        } else {
            Context timeContext = this.dropOffTime.getContext();
            // The flags value is passed to DateUtils as given, and formatting uses the drop-off
            // view's own context.
            String formattedTime = DateUtils.formatDateTime(timeContext, dropOffTime, 2561);
            SpannableStringBuilder timeText = new SpannableStringBuilder(formattedTime);
            timeText.setSpan(SpanUtils.createTextAppearanceSpan(timeContext,
                            R.attr.textAppearanceBodySmallStrong, R.attr.colorOnSurfaceEmphasisHigh),
                    0, timeText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.dropOffTime.setSpannedArguments(new Object[]{timeText});
            this.dropOffTime.setVisibility(VISIBLE);
        }
        // The status group follows the ride's hasStatus flag and is re-evaluated on every bind.
        statusGroup.setVisibility(ride.hasStatus ? VISIBLE : GONE);

        // No journey status is applied here, even when live state is available.
        this.journey.setJourney(ride.journey);
    }

    @Override
    public void setSlideOffset(float slideOffset) {
        // no-op
    }

    @Override
    public int getPeekHeight() {
        // Uses the MATCH_PARENT constant as the peek height rather than a measured value.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }
}
