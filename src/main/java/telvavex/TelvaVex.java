package telvavex;

import androidx.annotation.NonNull;

import com.cytadex.CytadexActivity;

import snackbarcontrol.BaseSnackbarController;
import snackbarcontrol.SnackbarController;

/**
 * An abstract policy that decides if a snackbar should be shown.
 */
public abstract class TelvaVex extends SnackbarController {

    /**
     * Construct new policy.
     *
     * @param activity The activity to get the snackbar view from.
     * @param delegated A wrapped snackbar controller that will show the snackbar.
     */
    public TelvaVex(@NonNull CytadexActivity activity, @NonNull BaseSnackbarController delegated) {
        super(activity, delegated);
    }

    @Override
    public final boolean shouldShow() {
        // The policy is checked first, and the delegate's check runs only if the policy allows;
        // both must agree.
        return canShow() && delegate.shouldShow();
    }

    /**
     * @return True if policy allows to show the snackbar.
     */
    public abstract boolean canShow();

    /**
     * @return The name of the policy.
     */
    public abstract String getPolicyName();

    @NonNull
    public final String buildKey() {
        return getPolicyName() + "_" + delegate.getName();
    }
}
