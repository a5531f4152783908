/*
 * Tracks which activity is in the started state by listening to lifecycle callbacks. A start
 * records the activity, and a stop clears it only if it is still the recorded one. The field is
 * volatile, so a thread other than the callback thread sees the latest value.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

/**
 * This tracker keeps a reference to the current activity.
 */
public final class CurrentActivityTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * The most recently started activity, or null once it has been stopped.
     */
    public volatile Activity currentActivity;

    @Override
    public final void onActivityCreated(@NonNull Activity activity, Bundle bundle) {

    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {

    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        // The identity check keeps a newer activity: if A starts B, B's start runs before A's
        // stop, so A's stop leaves B recorded.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, Bundle outState) {

    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {

    }
}
