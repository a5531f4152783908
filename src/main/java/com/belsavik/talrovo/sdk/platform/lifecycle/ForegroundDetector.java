/*
 * Reports a return to the foreground by counting started activities and running the given runnable
 * when the count goes from zero to one. A stop caused by a configuration change, such as a
 * rotation, is remembered so that the recreated activity's start is not reported.
 */
package com.belsavik.talrovo.sdk.platform.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Tells when the app comes back to the foreground: its first activity starts after none was
 * started. Register it with the application's activity lifecycle callbacks.
 */
public class ForegroundDetector implements Application.ActivityLifecycleCallbacks {

    @NonNull
    private final Runnable onForeground;

    /**
     * Activities started and not yet stopped; it never goes below zero.
     */
    private int startedActivities;

    /**
     * Each stop sets this from the stopping activity, so it reflects only the most recent stop.
     */
    private boolean changingConfigurations;

    public ForegroundDetector(@NonNull final Runnable onForeground) {
        this.onForeground = onForeground;
    }

    @Override
    public void onActivityStarted(@NonNull final Activity activity) {
        startedActivities++;
        // Example: on a rotation the stop sets the flag and brings the count to 0, the new
        // instance's start brings it to 1, and the flag keeps the runnable from running.
        if (startedActivities == 1 && !changingConfigurations) {
            onForeground.run();
        }
    }

    @Override
    public void onActivityStopped(@NonNull final Activity activity) {
        changingConfigurations = activity.isChangingConfigurations();
        // The floor keeps the count from going negative when a stop arrives without a matching
        // start.
        if (startedActivities > 0) {
            startedActivities--;
        }
    }

    @Override
    public void onActivityCreated(@NonNull final Activity activity, @Nullable final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(@NonNull final Activity activity) {
    }

    @Override
    public void onActivityPaused(@NonNull final Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull final Activity activity, @NonNull final Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(@NonNull final Activity activity) {
    }
}
