/*
 * Stand-in for Google's User Messaging Platform (the ads consent SDK, com.google.android.ump), which
 * no registry serves here. Ads consent services are not rebuilt: it holds no consent form, answers
 * that consent was not obtained and never lets ads be requested.
 */
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener onDismissed);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
