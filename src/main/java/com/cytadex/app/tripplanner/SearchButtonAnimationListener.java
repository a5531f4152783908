/*
 * Sends one open-activity analytics event whenever an animator it listens to starts. It finds the
 * app's analytics recorder through the context of the button it was given, and tags the event with
 * a fixed type attribute.
 */
package com.cytadex.app.tripplanner;

import android.animation.Animator;
import android.content.Context;
import android.widget.Button;

import androidx.annotation.NonNull;

import com.cytadex.analytics.AnalyticsAttributeKey;
import com.cytadex.analytics.AnalyticsEventKey;
import com.cytadex.analytics.AnalyticsFlowKey;
import com.cytadex.app.AppLocator;
import com.cytadex.app.CytadexAppApplication;

import app.analytics3.AnalyticsEvent;
import app.analytics3.AnalyticsRecorder;
import android.animation.AnimatorListenerAdapter;

public final class SearchButtonAnimationListener extends AnimatorListenerAdapter {

    @NonNull
    public final Button button;

    public SearchButtonAnimationListener(@NonNull Button button) {
        this.button = button;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // analytics
        Context context = button.getContext();
        // The recorder is looked up on each start through the button's context, so the listener
        // holds no reference but the button.
        AnalyticsRecorder recorder = AppLocator.get(context, CytadexAppApplication.class).analyticsRecorder;
        AnalyticsEvent.AnalyticsEventBuilder builder = new AnalyticsEvent.AnalyticsEventBuilder(AnalyticsEventKey.OPEN_ACTIVITY);
        builder.setAttribute(AnalyticsAttributeKey.TYPE, "ginie_trip_plan_from_search_button");
        // The single built event is sent as a one-element array under the flow key.
        recorder.sendEvents(
                context,
                AnalyticsFlowKey.GENIE,
                true,
                new AnalyticsEvent[] {builder.build()});
    }
}
