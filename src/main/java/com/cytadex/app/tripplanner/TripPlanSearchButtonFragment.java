/*
 * Shows a search button that pulses by scaling up and back after a delay, and forwards clicks to a
 * host listener. The animator set is built in onCreateView and kept in pulseAnimator. onStart
 * starts it and onStop ends it. A click ends it and clears the field, so later onStart calls do
 * nothing until the view is created again. The click also logs an analytics event before notifying
 * any SearchButtonListener.
 */
package com.cytadex.app.tripplanner;

import app.analytics3.AnalyticsEvent;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.extension.AnalyticsBridgeKt;
import interpolators.PulseInterpolator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.CytadexActivity;
import com.cytadex.CytadexFragment;
import com.passportparking.mobile.transit.jta.R;

public final class TripPlanSearchButtonFragment extends CytadexFragment<CytadexActivity> {

    /** Pulsing animator for the search button. */
    @Nullable
    public AnimatorSet pulseAnimator;

    public TripPlanSearchButtonFragment() {
        super(CytadexActivity.class);
        pulseAnimator = null;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.trip_plan_search_button_fragment, container, false);
        Button button = view.findViewById(R.id.search_button);
        button.setOnClickListener(v -> onSearchButtonClick());

        // build animation
        ObjectAnimator scaleXAnimator =
                ObjectAnimator.ofFloat(button, View.SCALE_X, 1.0f, 1.05f, 1.0f);
        // Each axis goes from 1.0 to 1.05 and back to 1.0, so every cycle ends at normal size.
        // Repeating forever keeps it going until end() is called.
        scaleXAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleXAnimator.setRepeatMode(ValueAnimator.RESTART);

        ObjectAnimator scaleYAnimator =
                ObjectAnimator.ofFloat(button, View.SCALE_Y, 1.0f, 1.05f, 1.0f);
        scaleYAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleYAnimator.setRepeatMode(ValueAnimator.RESTART);

        AnimatorSet animatorSet = new AnimatorSet();
        // The set waits 5000 ms after start() before pulsing, and the 2000 ms duration is applied
        // to both child animators.
        animatorSet.setStartDelay(5000L);
        animatorSet.setDuration(2000L);
        animatorSet.setInterpolator(new PulseInterpolator());
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
        animatorSet.addListener(new SearchButtonAnimationListener(button));

        pulseAnimator = animatorSet;
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        // The field is copied to a local because the click handler may set it to null.
        final AnimatorSet animator = pulseAnimator;
        if (animator != null) {
            animator.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        final AnimatorSet animator = pulseAnimator;
        if (animator != null) {
            // complete the animation!
            animator.end();
        }
    }

    /**
     * Records the click, ends the pulse so that it does not run over the next screen, and asks the
     * host to search (app.clicks.DispatchingClickListener's kind 12).
     */
    public void onSearchButtonClick() {
        AnalyticsBridgeKt.logEventFromFragment(this, new AnalyticsEvent(AnalyticsEventKey.SEARCH_ROUTES_CLICKED));
        final AnimatorSet animator = pulseAnimator;
        if (animator != null) {
            animator.end();
            // Nulling the field stops onStart from restarting the pulse for this view.
            pulseAnimator = null;
        }
        notifyCallback(SearchButtonListener.class, listener -> {
            listener.onSearchButtonClicked();
            return true;
        });
    }

    public interface SearchButtonListener {
        void onSearchButtonClicked();
    }
}
