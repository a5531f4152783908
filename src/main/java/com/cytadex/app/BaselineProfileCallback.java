/*
 * Receives a result type from androidx.profileinstaller and maps its integer field a to a readable
 * status label. Codes 0 to 3 map to installation outcomes, and the multiples of 65536 map to error
 * labels. The label is logged under the application's log tag and sent to Firebase Analytics,
 * together with the boolean field b, in a bundle named baseline_profile. A failed future only logs
 * a warning with its throwable. The application reference supplies both the log tag and the
 * Context for analytics.
 */
package com.cytadex.app;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.profileinstaller.e_2;

import com.google.common.util.concurrent.FutureCallback;
import com.google.firebase.analytics.FirebaseAnalytics;

import log.Logger2;

public final class BaselineProfileCallback implements FutureCallback<e_2.c_2> {

    public final CytadexAppApplication application;

    public BaselineProfileCallback(@NonNull CytadexAppApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(e_2.c_2 result) {
        // Any code outside the nine listed keeps this label, so an unlisted status is still logged
        // and reported.
        String profileInstallStatus = "UNKNOWN";

        final int status = result.a;
        if (status == 0) {

            profileInstallStatus = "NO_PROFILE_INSTALLED";

        } else if (status == 1) {
            profileInstallStatus = "COMPILED_WITH_PROFILE";

        } else if (status == 2) {
            profileInstallStatus = "PROFILE_ENQUEUED_FOR_COMPILATION";

        } else if (status == 3) {
            profileInstallStatus = "COMPILED_WITH_PROFILE_NON_MATCHING";

        } else if (status == 65536) {
            profileInstallStatus = "ERROR_PACKAGE_NAME_DOES_NOT_EXIST";

        } else if (status == 131072) {
            profileInstallStatus = "ERROR_CACHE_FILE_EXISTS_BUT_CANNOT_BE_READ";

        } else if (status == 196608) {
            profileInstallStatus = "ERROR_CANT_WRITE_PROFILE_VERIFICATION_RESULT_CACHE_FILE";

        } else if (status == 262144) {
            profileInstallStatus = "ERROR_UNSUPPORTED_API_VERSION";

        } else if (status == 327680) {

            profileInstallStatus = "ERROR_NO_PROFILE_EMBEDDED";

        }

        log(profileInstallStatus);
        // The success flag comes from result.b directly and does not depend on which label the
        // status produced.
        sendAnalytics(result.b, profileInstallStatus);
    }

    @Override
    public void onFailure(@NonNull Throwable t) {
        Logger2.warn(application.getLogTag(), t, "Failed to get profile compilation status!");
    }

    /**
     * The parameter receives the status label, not a path.
     */
    private void log(@NonNull String sourcePath) {
        Logger2.info(application.getLogTag(), "Profile compilation status: " + sourcePath);
    }

    private void sendAnalytics(boolean success, @NonNull String sourcePath) {
        // Sized for exactly its two entries, the success flag and the label under the key source.
        Bundle bundle = new Bundle(2);
        bundle.putBoolean("success", success);
        bundle.putString("source", sourcePath);
        FirebaseAnalytics.getInstance(application).a(bundle, "baseline_profile");
    }
}
