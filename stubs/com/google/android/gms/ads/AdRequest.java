/*
 * Stand-in for the Google Mobile Ads API (com.google.android.gms.ads, the play-services-ads-api half,
 * which no registry serves here). Ad services are not rebuilt: it loads no ad and shows nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {

    /** No device is registered as a test device. */
    public boolean isTestDevice(Context context) {
        return false;
    }
}
