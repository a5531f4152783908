/*
 * Shows a ride waiting at the pickup site. The constructor inflates the layout, caches views and
 * attaches click listeners to the color button, the passenger action button and the two vehicle
 * action buttons. bindRide fills title, departure time, subtitle and vehicle details, maps up to
 * two vehicle actions onto beep or flash buttons and binds the passenger instructions. It then
 * sets the container's bottom padding from the passenger button's visibility. The arrival
 * animation plays on the first bind and on any bind without a ride state, and a true result from a
 * tracked text update leads to requestPeekHeightUpdate.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.util.ButtonIconUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.cytadex.app.animation.AnimationPlayer;
import com.cytadex.app.animation.LocalAnimation;
import com.cytadex.app.tod.TodRideTextFormatter;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideVehicle;
import com.cytadex.app.tod.model.TodRideVehicleAction;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.commons.view.FormatTextView;
import com.passportparking.mobile.transit.jta.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import colorbar.ColorBarClickListener;

import app.clicks4.ActionClickListener;
import app.clicks5.ClickHandler;

import animation.AnimationParams;

import android.animation.AnimatorListenerAdapter;

import todstate.TodRideActions;
import realtime.TodRideState;

/** A view to show when the ride is waiting at pickup site. **/
public class TodAutonomousRideWaitingAtPickupView extends TodMotionLayoutView {
    /**
     * Zero, both the default style attribute for the two-argument constructor and the first button
     * index in bindRide.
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
    public final TextView instructionView;
    @NonNull
    public final ImageButton colorButton;
    @NonNull
    public final Button passengerActionButton;
    @NonNull
    public final List<Button> vehicleActionButtons;

    @NonNull
    public final AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(@Nullable Animator animation) {
            carAnim.setTag(null);
            carAnimBg.removeAnimatorListener(this);
        }
    };

    /**
     * Set after the arrival animations first play; a bind with a null state plays them again
     * regardless.
     */
    public boolean animationsStarted;

    public TodAutonomousRideWaitingAtPickupView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_INDEX);
    }

    public TodAutonomousRideWaitingAtPickupView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Must come before the lookups below, which resolve children added by this inflation.
        LayoutInflater.from(context).inflate(R.layout.tod_autonomous_ride_waiting_at_pickup_view, this, true);

        motionLayout = findViewById(R.id.container);

        carAnimBg = findViewById(R.id.tod_autonomous_ride_car_anim_bg);
        carAnim = findViewById(R.id.tod_autonomous_ride_car_anim);

        titleView = findViewById(R.id.tod_autonomous_ride_title);
        departurePickupTimeView = findViewById(R.id.tod_autonomous_ride_departure_pickup_time);

        subtitleView = findViewById(R.id.tod_autonomous_ride_subtitle);

        carModelView = findViewById(R.id.tod_autonomous_ride_car_model);
        licensePlateView = findViewById(R.id.tod_autonomous_ride_license_plate);
        vehicleInfoView = findViewById(R.id.tod_autonomous_ride_vehicle_info);

        instructionView = findViewById(R.id.tod_autonomous_ride_button_instruction);
        colorButton = findViewById(R.id.tod_autonomous_ride_color_button);
        colorButton.setOnClickListener(new ColorBarClickListener(this, 3));
        passengerActionButton = findViewById(R.id.tod_autonomous_ride_passenger_action_button);
        passengerActionButton.setOnClickListener(new ActionClickListener(this, 15));

        // Button i shows availableActions.get(i), so any actions past the second are not shown.
        vehicleActionButtons = Arrays.asList(
                (Button) findViewById(R.id.tod_autonomous_ride_vehicle_action_button_1),
                (Button) findViewById(R.id.tod_autonomous_ride_vehicle_action_button_2));

        // Both vehicle buttons share one listener; bindRide stores each button's action in its
        // tag.
        ClickHandler listener = new ClickHandler(this, 9);
        for (Button b : vehicleActionButtons) {
            b.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean hasBottomPadding() {
        // True when the passenger action button is gone; bindRide uses this to choose the
        // container's bottom padding.
        return (passengerActionButton.getVisibility() == View.GONE);
    }

    @Override
    public final void bindRide(@NonNull TodRide ride, @Nullable TodRideState rideState) {
        this.ride = ride;

        final Context context = getContext();

        // Bind title, departure time and subtitle
        CharSequence titleText = TodRideTextFormatter.getTitle(context, ride, rideState);
        AnimationPlayer animationPlayer = ride.animationPlayer;
        boolean changed = TodMotionLayoutView.setTextOrHide(titleView, titleText);

        CharSequence departureTime = TodRideTextFormatter.getDepartureTime(context, rideState);
        // Each tracked update ORs its result into changed.
        changed |= applyArguments(departurePickupTimeView, departureTime);

        CharSequence subtitle = TodRideTextFormatter.getSubtitle(ride, rideState);
        changed |= TodMotionLayoutView.setTextOrHide(subtitleView, subtitle);

        // Vehicle info
        TodRideVehicle vehicle = ride.vehicle;
        changed |= TodMotionLayoutView.setTextOrHide(carModelView, vehicle != null ? vehicle.model : null);
        changed |= TodMotionLayoutView.setTextOrHide(licensePlateView, vehicle != null ? vehicle.licensePlate : null);
        // Left out of changed, so this update alone never requests a peek height update.
        vehicleInfoView.setText(TodRideTextFormatter.getVehicleInfo(vehicle));

        // Color button
        TodRideTextFormatter.bindColorViews(rideState, colorButton);

        // Vehicle action buttons
        TodRideActions actions = rideState != null ? rideState.actions : null;
        // No state or no actions gives an empty list, which hides both buttons.
        List<TodRideVehicleAction> availableActions = actions != null ? actions.vehicleActions : Collections.emptyList();
        for (int i = DEFAULT_INDEX, vehicleActionButtonsSize = vehicleActionButtons.size();
             i < vehicleActionButtonsSize; i++) {
            TodRideVehicleAction action = i < availableActions.size() ? availableActions.get(i) : null;
            Button button = vehicleActionButtons.get(i);
            // Tagged before the visibility check, so a hidden button holds null or its current
            // action, never a stale one.
            button.setTag(action);

            if (action == null) {
                button.setVisibility(View.GONE);
                continue;
            }

            // Example: actions [FLASH, BEEP] show flash on the first button and beep on the
            // second; [BEEP] shows beep and hides the second button.
            switch (action) {
                case BEEP:
                    button.setText(R.string.tod_autonomous_ride_beep);
                    ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_tod_autonomous_ride_horn_16, 2);
                    button.setVisibility(View.VISIBLE);
                    break;
                case FLASH:
                    button.setText(R.string.tod_autonomous_ride_flash);
                    ButtonIconUtils.setButtonIconRes(button, R.drawable.ic_tod_autonomous_ride_flash_16, 2);
                    button.setVisibility(View.VISIBLE);
                    break;
                default:
                    button.setVisibility(View.GONE);
                    break;
            }
        }

        // Passenger action buttons and instructions
        if (rideState != null && rideState.instructions != null) {
            TodRideTextFormatter.bindPassengerAction(passengerActionButton, instructionView, rideState.instructions);
        } else {
            UiUtils.setViewsVisibility(View.GONE, passengerActionButton, instructionView);
        }

        // Update motion layout bottom padding
        int dimenBottomPadding = (int) UiUtils.dpToPx(context.getResources(), 16);
        motionLayout.setPadding(motionLayout.getPaddingLeft(), motionLayout.getPaddingTop(),
                motionLayout.getPaddingRight(), hasBottomPadding() ? dimenBottomPadding : 0);

        // Animations
        if (rideState == null || !animationsStarted) {
            // Arrival animations use the default params and play on the first bind and again on
            // every bind without a ride state.
            animationPlayer.play(carAnimBg, LocalAnimation.CAR_ARRIVES_BG, AnimationParams.DEFAULT);
            animationPlayer.play(carAnim, LocalAnimation.CAR_ARRIVES_CAR, AnimationParams.DEFAULT);
            animationsStarted = true;
        }
        // The peek height update is requested only when a tracked text update reported a change.
        if (changed) {
            requestPeekHeightUpdate();
        }
    }

    @Override
    public @NonNull MotionLayout getMotionLayout() {
        return motionLayout;
    }
}
