package telvavex;

import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.google.android.material.snackbar.Snackbar;
import com.cytadex.CytadexActivity;
import com.cytadex.CytadexApplication;
import com.cytadex.app.AppLocator;

import prefs.PackageSectionTypes;

import snackbarcontrol.BaseSnackbarController;
import snackbarcontrol.SnackbarPreferences;

/**
 * A policy that allows to show the snackbar only once in an app version.
 */
public final class OncePerVersionPolicy extends TelvaVex {

    public final int version;

    @NonNull
    public final PackageSectionTypes.LogSettings versionStore;

    /**
     * Creates new policy.
     *
     * @param activity The activity to get the snackbar view from.
     * @param delegated A wrapped snackbar controller that will show the snackbar.
     */
    public OncePerVersionPolicy(@NonNull CytadexActivity activity, @NonNull BaseSnackbarController delegated) {
        super(activity, delegated);
        // Defaults to -1, below any real versionCode, so the first check allows showing.
        versionStore = new PackageSectionTypes.LogSettings(buildKey(), -1);
        CytadexApplication app = AppLocator.get(activity, CytadexApplication.class);
        version = app.config.versionCode;
    }

    @Override
    public final void onShown(@NonNull Snackbar snackbar) {
        super.onShown(snackbar);
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        // Records the current version code; canShow then blocks until the app reports a higher
        // code.
        versionStore.set(preferences, version);
    }

    @Override
    public final String getPolicyName() {
        return "once_in_version_policy";
    }

    @Override
    public final boolean canShow() {
        SharedPreferences preferences = SnackbarPreferences.get(activity);
        // Strictly less, so a stored value equal to the current code blocks, while a later app
        // version allows one more show.
        return versionStore.get(preferences) < version;
    }
}
