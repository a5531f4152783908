package telvavex;

import androidx.annotation.NonNull;

import app.util.Preconditions2;

import snackbarcontrol.BaseSnackbarController;

import com.cytadex.CytadexActivity;

/**
 * Holds a snackbar controller that may be wrapped by policies deciding when to show the snackbar.
 */
public final class PolicyHolder {

    @NonNull
    public final CytadexActivity activity;

    @NonNull
    public BaseSnackbarController policy;

    public PolicyHolder(@NonNull CytadexActivity activity, @NonNull BaseSnackbarController policy) {
        Preconditions2.checkNotNull(activity, "activity");
        this.activity = activity;
        this.policy = policy;
    }

    /**
     * Show the snackbar to the user if and only if the snackbar was not shown during the last minNInterval
     * @param minNInterval minimal time interval for the snackbar to be shown.
     */
    @NonNull
    public final void useMinWaitTimePolicy(long minNInterval) {
        // Wraps the current controller, so each call adds a layer. The newest policy is checked
        // first, then the ones beneath it.
        policy = new MinWaitTimePolicy(activity, policy, minNInterval);
    }

}
