package telvavex;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.cytadex.CytadexActivity;

import prefs.PackageSectionTypes;

import snackbarcontrol.BaseSnackbarController;
import snackbarcontrol.SnackbarPreferences;

/**
 * A policy that prevents showing the snackbar in less than minWaitTime after showing it last time..
 */
public final class MinWaitTimePolicy extends TelvaVex {

    @NonNull
    public final PackageSectionTypes.PackageSectionKey lastShownTime;
    public final long minWaitMillis;

    /**
     * Creates new policy.
     *
     * @param activity The activity to get the snackbar view from
     * @param delegated A wrapped snackbar controller that will show the snackbar
     * @param minWaitMillis An interval of time before showing the snackbar again.
     */
    public MinWaitTimePolicy(@NonNull CytadexActivity activity, @NonNull BaseSnackbarController delegated, long minWaitMillis) {
        super(activity, delegated);
        // -1 marks "never shown", so the first check passes for any realistic current time and
        // non-negative wait.
        lastShownTime = new PackageSectionTypes.PackageSectionKey(buildKey(), -1L);
        this.minWaitMillis = minWaitMillis;
    }

    @Override
    public final void onShown(@NonNull Snackbar snackbar) {
        super.onShown(snackbar);
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        // Wall-clock time of this show, which canShow compares against.
        lastShownTime.set(preferences, System.currentTimeMillis());
    }

    @Override
    public final String getPolicyName() {
        return "min_wait_time_policy";
    }

    @Override
    public final boolean canShow() {
        // Current time
        long currentTime = System.currentTimeMillis();
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        // The gap must be strictly greater: with minWaitMillis 60000 and a last show at 1000,
        // showing resumes only once the current time passes 61000.
        long lastTime = lastShownTime.get(preferences);
        // show only if current time - last time is greater than minWaitTime
        return lastTime < (currentTime - minWaitMillis);
    }
}
