/*
 * Tracks whether the app is in the foreground from activity lifecycle callbacks and reports each
 * change. onActivityStarted can only turn the flag on, while onActivityStopped recomputes it from
 * the process importance or, through hasFocusedView, a subclass's own check. Every change updates
 * inForeground, but onForegroundChanged and the stateListener hear of it only while enabled is
 * true, so changes made while disabled are recorded silently.
 */
package ad.viewability;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.os.Bundle;

public class AppLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * May be null, in which case only onForegroundChanged runs on a reported change.
     */
    public StateListener stateListener;
    public boolean inForeground;
    public boolean enabled;

    /**
     * Runs before the stateListener on each reported change; the body here is empty, so only an
     * overriding subclass does work.
     */
    public void onForegroundChanged(boolean newForeground) {
    }

    /**
     * Lets onActivityStopped keep the app in the foreground while a view still has window focus;
     * returning false leaves importance as the only test.
     */
    public boolean hasFocusedView() {
        return false;
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // Starting another activity while already in the foreground changes nothing and notifies
        // no one.
        if (!inForeground) {
            inForeground = true;
            if (enabled) {
                onForegroundChanged(true);
                if (stateListener != null) {
                    stateListener.onStateChanged(true);
                }
            }
        }
    }

    @Override
    public final void onActivityResumed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
        ActivityManager.getMyMemoryState(appProcessInfo);
        // 100 is RunningAppProcessInfo.IMPORTANCE_FOREGROUND
        boolean newForeground = appProcessInfo.importance == 100 || hasFocusedView();
        // Example: importance 100 with no focused view keeps the flag true, so nothing fires; any
        // other importance with no focused view flips it to false and notifies.
        if (inForeground != newForeground) {
            inForeground = newForeground;
            if (enabled) {
                onForegroundChanged(newForeground);
                if (stateListener != null) {
                    stateListener.onStateChanged(newForeground);
                }
            }
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }
    public interface StateListener {
        void onStateChanged(boolean newForeground);
    }
}
