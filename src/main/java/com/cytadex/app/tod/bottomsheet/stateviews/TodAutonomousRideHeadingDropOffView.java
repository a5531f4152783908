/*
 * Shows a ride on its way to drop-off in a bottom sheet. The constructor inflates the layout,
 * caches the child views and gives both action slots one shared click listener, and bindRide
 * redraws everything from a TodRide and an optional TodRideState. Each slot pairs a Chip with a
 * ListItemView; it is filled for an AC or audio vehicle action and hidden otherwise. Vehicle
 * model, plate and info appear only when there are no vehicle actions. The start animation plays
 * once per instance on the first bind, and when its background layer ends, an animator listener
 * swaps both layers to the driving animations.
 */
package com.cytadex.app.tod.bottomsheet.stateviews;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.motion.widget.MotionLayout;

import app.util.ImmutablePair;
import app.util.ThemeAttrUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.chip.Chip;
import com.cytadex.app.animation.AnimationPlayer;
import com.cytadex.app.animation.LocalAnimation;
import com.cytadex.app.tod.TodRideTextFormatter;
import com.cytadex.app.tod.model.TodRide;
import com.cytadex.app.tod.model.TodRideVehicle;
import com.cytadex.app.tod.model.TodRideVehicleAC;
import com.cytadex.app.tod.model.TodRideVehicleAction;
import com.cytadex.app.tod.model.TodRideVehicleAudio;
import com.cytadex.commons.utils.UiUtils;
import com.cytadex.design.view.list.ListItemView;
import com.passportparking.mobile.transit.jta.R;

import app.actions.DispatchingClickListener;

import animation.AnimationParams;

import app.collections3.CollectionUtils2;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import android.animation.AnimatorListenerAdapter;

import drawables.BitmapLoader;

import todstate.TodRideActions;
import realtime.TodRideState;

/** A view to show when a ride is heading to drop-off. **/
public class TodAutonomousRideHeadingDropOffView extends TodMotionLayoutView {
    /**
     * Zero, used both as the default style attribute that the two-argument constructor passes on
     * and as the first slot index in bindRide.
     */
    public static final int DEFAULT_INDEX = 0;
    @NonNull
    public final MotionLayout motionLayout;

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;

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
    public final List<ImmutablePair<Chip, ListItemView>> actionItems;

    /**
     * Set by the first bindRide after the start animations are launched and never reset in this
     * class, so later binds leave the running animations alone.
     */
    public boolean animationsStarted;

    public TodAutonomousRideHeadingDropOffView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, DEFAULT_INDEX);
    }

    public TodAutonomousRideHeadingDropOffView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Once the start animation ends, switch to the looping driving animation
        AnimatorListenerAdapter animationEndListener = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(@Nullable Animator animation) {
                // Read through the outer instance when the event fires, because this listener is
                // created before carAnimBg is assigned below.
                LottieAnimationView carAnimBg = TodAutonomousRideHeadingDropOffView.this.carAnimBg;
                TodRide ride = getCurrentRide();
                // With no ride bound there is no AnimationPlayer to use, so the event is ignored
                // and the listener stays attached for the next end event.
                if (ride == null) {
                    return;
                }
                AnimationPlayer animationPlayer = ride.animationPlayer;
                animationPlayer.play(carAnimBg, LocalAnimation.CAR_DRIVES_BG, new AnimationParams(-1));
                animationPlayer.play(carAnim, LocalAnimation.CAR_DRIVES_CAR, new AnimationParams(-1));
                // Detaching after the first swap means the swap runs at most once for this
                // listener.
                carAnimBg.removeAnimatorListener(this);
            }
        };
        // Inflated with attachToRoot true into this view, so the findViewById lookups below
        // resolve against the children it adds and must come after this call.
        LayoutInflater.from(context).inflate(R.layout.tod_autonomous_ride_heading_to_drop_off_view, this, true);

        motionLayout = findViewById(R.id.container);

        carAnimBg = findViewById(R.id.tod_autonomous_ride_car_anim_bg);
        carAnimBg.addAnimatorListener(animationEndListener);
        carAnim = findViewById(R.id.tod_autonomous_ride_car_anim);

        titleView = findViewById(R.id.tod_autonomous_ride_title);
        subtitleView = findViewById(R.id.tod_autonomous_ride_subtitle);

        carModelView = findViewById(R.id.tod_autonomous_ride_car_model);
        licensePlateView = findViewById(R.id.tod_autonomous_ride_license_plate);
        vehicleInfoView = findViewById(R.id.tod_autonomous_ride_vehicle_info);

        Chip button1 = findViewById(R.id.tod_autonomous_ride_button_1);
        ListItemView action1 = findViewById(R.id.tod_autonomous_ride_action_1);
        Chip button2 = findViewById(R.id.tod_autonomous_ride_button_2);
        ListItemView action2 = findViewById(R.id.tod_autonomous_ride_action_2);
        // Slot order is fixed: slot i shows availableActions.get(i), so only the first two vehicle
        // actions can appear and any further ones are ignored.
        actionItems = Arrays.asList(new ImmutablePair<>(button1, action1), new ImmutablePair<>(button2, action2));

        DispatchingClickListener listener = new DispatchingClickListener(this, 6);

        // Chip and list row of every slot share the listener, and bindRide stores the slot's
        // action in both views' tags.
        for (ImmutablePair<Chip, ListItemView> pair : actionItems) {
            pair.first.setOnClickListener(listener);
            pair.second.setOnClickListener(listener);
        }
    }

    @Override
    public final boolean hasBottomPadding() {
        // Returns true only when neither list row is visible; chips are not checked here.
        boolean noActions = true;
        for (ImmutablePair<Chip, ListItemView> pair : actionItems) {
            if (pair.second.getVisibility() == View.VISIBLE) {
                noActions = false;
                break;
            }
        }
        return noActions;
    }

    @Override
    public final void bindRide(@NonNull TodRide ride, @Nullable TodRideState rideState) {
        this.ride = ride;

        final Context context = getContext();

        // Bind title
        CharSequence titleText = TodRideTextFormatter.getTitle(context, ride, rideState);
        AnimationPlayer animationPlayer = ride.animationPlayer;
        UiUtils.bindText(titleView, titleText);

        // Bind subtitle
        CharSequence subtitle = TodRideTextFormatter.getSubtitle(ride, rideState);
        UiUtils.bindText(subtitleView, subtitle);

        // Bind action buttons
        final TodRideActions actions = rideState != null ? rideState.actions : null;
        // A missing state or actions object yields an empty list, so every slot is hidden and the
        // vehicle info below can appear.
        List<TodRideVehicleAction> availableActions = actions != null ? actions.vehicleActions : Collections.emptyList();
        for (int i = DEFAULT_INDEX, actionItemsSize = actionItems.size();
             i < actionItemsSize; i++) {
            TodRideVehicleAction action = i < availableActions.size() ? availableActions.get(i) : null;
            ImmutablePair<Chip, ListItemView> actionItem = actionItems.get(i);

            // Tags are set before any visibility check, so a hidden slot carries null or its
            // current action and never one left from a previous bind.
            actionItem.first.setTag(action);
            actionItem.second.setTag(action);

            // The actions null test also guards the actions.ac and actions.audio reads in the
            // switch below.
            if (action == null || actions == null) {
                UiUtils.setViewsVisibility(View.GONE, actionItem.first, actionItem.second);
                continue;
            }

            // Example: actions [AUDIO] with audio on fills slot 0 with the music row and a
            // selected chip, while slot 1 gets a null action and is hidden.
            switch (action) {
                case AC:
                    TodRideVehicleAC ac = actions.ac;
                    if (ac == null) {
                        UiUtils.setViewsVisibility(View.GONE, actionItem.first, actionItem.second);
                        // continue moves on to the next slot and skips the break, so an AC action
                        // without AC state hides the whole slot.
                        continue;
                    }

                    boolean acOn = ac.isOn;
                    Context acContext = actionItem.second.getContext();
                    // One string serves as both the row's accessory text and the chip label; the
                    // temperature is formatted in only when AC is on.
                    String acValue = acOn ? acContext.getString(R.string.tod_autonomous_ride_ac_temp, ac.temperature) : acContext.getString(R.string.tod_ac_off);

                    actionItem.second.setIcon(R.drawable.ic_tod_autonomous_ride_ac_24_on_surface);
                    actionItem.second.setText(R.string.tod_autonomous_ride_ac);
                    actionItem.second.setAccessoryText(acValue);

                    // Primary color marks a setting that is on and high-emphasis on-surface color
                    // one that is off; the resolved value's data is applied as the color int.
                    TypedValue acAccessoryColor = acOn ? ThemeAttrUtils.resolveTypedValue(acContext, R.attr.colorPrimary) : ThemeAttrUtils.resolveTypedValue(acContext, R.attr.colorOnSurfaceEmphasisHigh);
                    ((TextView)actionItem.second.getAccessoryView()).setTextColor(acAccessoryColor.data);

                    actionItem.first.setChipIcon(BitmapLoader.loadDrawable(actionItem.first.getContext(), R.drawable.ic_tod_autonomous_ride_ac_16));
                    actionItem.first.setText(acValue);
                    // The chip's selected state mirrors on or off.
                    actionItem.first.setSelected(acOn);

                    UiUtils.setViewsVisibility(View.VISIBLE, actionItem.first, actionItem.second);
                    break;
                case AUDIO:
                    TodRideVehicleAudio audio = actions.audio;
                    if (audio == null) {
                        UiUtils.setViewsVisibility(View.GONE, actionItem.first, actionItem.second);
                        continue;
                    }

                    boolean audioOn = audio.isOn;
                    Context audioContext = actionItem.second.getContext();
                    String audioValue = audioContext.getString(audioOn ? R.string.tod_autonomous_ride_music_on : R.string.tod_autonomous_ride_music_off);

                    actionItem.second.setIcon(R.drawable.ic_tod_autonomous_ride_music_24_on_surface);
                    actionItem.second.setText(R.string.tod_autonomous_ride_music);
                    actionItem.second.setAccessoryText(audioValue);
                    // Same on/off coloring rule as the AC row.
                    TypedValue audioAccessoryColor = audioOn ? ThemeAttrUtils.resolveTypedValue(audioContext, R.attr.colorPrimary) : ThemeAttrUtils.resolveTypedValue(audioContext, R.attr.colorOnSurfaceEmphasisHigh);
                    ((TextView)actionItem.second.getAccessoryView()).setTextColor(audioAccessoryColor.data);

                    actionItem.first.setChipIcon(BitmapLoader.loadDrawable(actionItem.first.getContext(), R.drawable.ic_tod_autonomous_ride_music_16));
                    actionItem.first.setText(audioValue);
                    actionItem.first.setSelected(audioOn);
                    UiUtils.setViewsVisibility(View.VISIBLE, actionItem.first, actionItem.second);

                    break;
                default:
                    // Action types other than AC and audio leave the slot hidden.
                    UiUtils.setViewsVisibility(View.GONE, actionItem.first, actionItem.second);
                    break;
            }
        }

        // Vehicle info
        TodRideVehicle vehicle = ride.vehicle;
        // Vehicle details and actions never show together here: details appear only when no
        // vehicle actions came with the state and the ride has a vehicle.
        if (CollectionUtils2.isNullOrEmpty(availableActions) && vehicle != null) {
            carModelView.setText(vehicle.model);
            licensePlateView.setText(vehicle.licensePlate);
            vehicleInfoView.setText(TodRideTextFormatter.getVehicleInfo(vehicle));

            UiUtils.setViewsVisibility(View.VISIBLE, carModelView, licensePlateView, vehicleInfoView);
        } else {
            UiUtils.setViewsVisibility(View.GONE, carModelView, licensePlateView, vehicleInfoView);
        }

        // Animations
        if (!animationsStarted) {
            // Played once per instance; when the background layer ends, the listener from the
            // constructor swaps both layers to the driving animations.
            animationPlayer.play(carAnimBg, LocalAnimation.START_RIDE_BG, AnimationParams.DEFAULT);
            animationPlayer.play(carAnim, LocalAnimation.START_RIDE_CAR, AnimationParams.DEFAULT);
            animationsStarted = true;
        }
    }

    @Override
    public @NonNull MotionLayout getMotionLayout() {
        return motionLayout;
    }
}
