/*
 * Shows a ride on its way to pickup. The constructor inflates the layout, caches its views and
 * sets a click dispatcher on the color button, and bindRide refreshes the text, vehicle details,
 * color bar and car animation. The boolean results of the tracked text updates are OR-ed into one
 * flag, and a true flag makes the bind call requestPeekHeightUpdate at its end. hasBottomPadding
 * reads the color bar visibility that bindRide leaves behind.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import animation.AnimationParams;

import com.airbnb.lottie.LottieAnimationView;
import com.cytadex.app.animation.AnimationPlayer;
import com.cytadex.app.animation.LocalAnimation;
import com.cytadex.app.tod.TodRideTextFormatter;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideVehicle;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.passportparking.mobile.transit.jta.R;

import app.clicks3.ClickDispatcher;

import realtime.TodRideState;

/** A view to show when a ride is heading to pickup. **/
public class TodAutonomousRideHeadingToPickupView extends TodMotionLayoutView {
    /**
     * Zero, passed as the default style attribute by the two-argument constructor.
     */
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final FormatTextView departurePickupTimeView;

    @NonNull
    public final LottieAnimationView carAnim;
    @NonNull
    public final LottieAnimationView carAnimBg;

    @NonNull
    public final TextView carModelView;
    @NonNull
    public final TextView licensePlateView;
    @NonNull
    public final TextView vehicleInfoView;

    @NonNull
    public final TextView colorBarTitleView;
    @NonNull
    public final TextView colorBarMessageView;
    @NonNull
    public final ImageView colorBarView;
    @NonNull
    public final ImageButton colorButton;

    /**
     * Set once the driving animations have started; a bind with no ride state still plays them
     * again.
     */
    public boolean animationsStarted;

    public TodAutonomousRideHeadingToPickupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_INDEX);
    }

    public TodAutonomousRideHeadingToPickupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.tod_autonomous_ride_heading_to_pickup_view, this, true);

        motionLayout = findViewById(R.id.container);

        titleView = findViewById(R.id.tod_autonomous_ride_title);
        departurePickupTimeView = findViewById(R.id.tod_autonomous_ride_departure_pickup_time);

        carAnimBg = findViewById(R.id.tod_autonomous_ride_car_anim_bg);
        carAnim = findViewById(R.id.tod_autonomous_ride_car_anim);

        subtitleView = findViewById(R.id.tod_autonomous_ride_subtitle);

        carModelView = findViewById(R.id.tod_autonomous_ride_car_model);
        licensePlateView = findViewById(R.id.tod_autonomous_ride_license_plate);
        vehicleInfoView = findViewById(R.id.tod_autonomous_ride_vehicle_info);

        colorBarView = findViewById(R.id.tod_autonomous_ride_color_bar);
        colorBarTitleView = findViewById(R.id.tod_autonomous_ride_color_bar_title);
        colorBarMessageView = findViewById(R.id.tod_autonomous_ride_color_bar_message);
        colorButton = findViewById(R.id.tod_autonomous_ride_color_button);

        colorButton.setOnClickListener(new ClickDispatcher(this, 9));
    }

    @Override
    public final boolean hasBottomPadding() {
        // Padding is wanted only when the color bar is gone, so the answer reflects the last
        // bindRide.
        return (colorBarView.getVisibility() == View.GONE);
    }

    @Override
    public final void bindRide(@NonNull TodRide ride, @Nullable TodRideState rideState) {
        this.ride = ride;

        final Context context = getContext();

        // Bind title, departure time and subtitle
        CharSequence titleText = TodRideTextFormatter.getTitle(context, ride, rideState);
        AnimationPlayer animationPlayer = ride.animationPlayer;
        // Each tracked call's boolean result is folded into changed with |=, so a single true
        // result is enough to trigger the peek height request below.
        boolean changed = TodMotionLayoutView.setTextOrHide(titleView, titleText);

        CharSequence departureTime = TodRideTextFormatter.getDepartureTime(context, rideState);
        changed |= applyArguments(departurePickupTimeView, departureTime);

        CharSequence subtitle = TodRideTextFormatter.getSubtitle(ride, rideState);
        changed |= TodMotionLayoutView.setTextOrHide(subtitleView, subtitle);

        // Vehicle info
        TodRideVehicle vehicle = ride.vehicle;
        changed |= TodMotionLayoutView.setTextOrHide(carModelView, vehicle != null ? vehicle.model : null);
        changed |= TodMotionLayoutView.setTextOrHide(licensePlateView, vehicle != null ? vehicle.licensePlate : null);
        // Left out of changed, so a change here alone does not request a peek height update.
        vehicleInfoView.setText(TodRideTextFormatter.getVehicleInfo(vehicle));

        // Color Bar
        TodRideTextFormatter.bindColorViews(rideState, colorBarView, colorButton);
        // The title follows the bar through syncViewState and the message copies the bar's
        // visibility, so both track the state bindColorViews left on the bar.
        UiUtils.syncViewState(colorBarView, colorBarTitleView);
        colorBarMessageView.setVisibility(colorBarView.getVisibility());

        // Animations
        if (rideState == null || !animationsStarted) {
            animationPlayer.play(carAnimBg, LocalAnimation.CAR_DRIVES_BG, new AnimationParams(-1));
            animationPlayer.play(carAnim, LocalAnimation.CAR_DRIVES_CAR, new AnimationParams(-1));
            animationsStarted = true;
        }

        // Skipped when no tracked update reported a change, which avoids needless peek height
        // requests.
        if (changed) {
            requestPeekHeightUpdate();
        }
    }

    @Override
    public @NonNull MotionLayout getMotionLayout() {
        return motionLayout;
    }
}
