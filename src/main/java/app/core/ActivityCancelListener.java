package app.core;

import android.content.DialogInterface;

import com.cytadex.CytadexActivity;

/**
 * A {@link DialogInterface.OnCancelListener} implementation which notifies the attached activity on cancel.
 */
public final class ActivityCancelListener implements DialogInterface.OnCancelListener {

    /**
     * Held for the listener's lifetime; the constructor does not check it, so a null activity
     * fails only when a dialog is cancelled.
     */
    public final CytadexActivity activity;

    public ActivityCancelListener(CytadexActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.onDialogCancel();
    }
}
