package telvavex;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import snackbarcontrol.BaseSnackbarController;
import snackbarcontrol.SnackbarPreferences;

import com.google.android.material.snackbar.Snackbar;
import com.cytadex.CytadexActivity;

import prefs.PackageSectionTypes;

/**
 * A policy that allows to show the snackbar up to n times
 */
public final class OncePerLimitPolicy extends TelvaVex {

    @NonNull
    public final PackageSectionTypes.LogSettings preferenceKey;
    public final int limit;

    /**
     * Crete new policy.
     *
     * @param activity The activity to get the snackbar view from.
     * @param delegated A wrapped snackbar controller that will show the snackbar.
     */
    public OncePerLimitPolicy(@NonNull CytadexActivity activity, @NonNull BaseSnackbarController delegated) {
        super(activity, delegated);
        // Fixed at 4, so the snackbar shows at most four times per key. buildKey runs after super,
        // once the delegate is set.
        limit = 4;
        Preconditions2.checkPositive(limit, "limit");
        preferenceKey = new PackageSectionTypes.LogSettings(buildKey(), 0);
    }

    @Override
    public final void onShown(@NonNull Snackbar snackbar) {
        super.onShown(snackbar);
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        PackageSectionTypes.LogSettings preferenceKey = this.preferenceKey;
        // Counts up from the stored default of 0; counts 0 to 3 still allow showing.
        int timesShown = this.preferenceKey.get(preferences);
        preferenceKey.set(preferences, timesShown + 1);
    }

    @Override
    public final String getPolicyName() {
        return "limit_policy";
    }

    @Override
    public final boolean canShow() {
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        PackageSectionTypes.LogSettings preferenceKey = this.preferenceKey;
        // A count at or above limit blocks showing, e.g. after the fourth show.
        return preferenceKey.get(preferences) < limit;
    }
}
