package app.core;

import android.view.View;

import com.google.android.gms.common.GoogleApiAvailability;
import com.cytadex.GooglePlayServicesUnavailableActivity;

/**
 * Shows the Google Play services error dialog for the given error code on the
 * {@link com.cytadex.GooglePlayServicesUnavailableActivity} when clicked.
 */

public final class PlayServicesErrorClickListener implements View.OnClickListener {
    /**
     * Both values are fixed at construction, so each click shows the dialog for the same error.
     */
    public final GooglePlayServicesUnavailableActivity activity;
    public final int errorCode;

    public PlayServicesErrorClickListener(GooglePlayServicesUnavailableActivity activity, int errorCode) {
        this.activity = activity;
        this.errorCode = errorCode;
    }

    @Override
    public final void onClick(View v) {
        // Request code 1001 comes back to the activity's result callback when the dialog's
        // resolution finishes; the activity must handle that code.
        GoogleApiAvailability.getInstance().showErrorDialogFragment(activity, errorCode, 1001);
    }
}
