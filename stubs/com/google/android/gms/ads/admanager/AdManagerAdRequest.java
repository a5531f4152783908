/*
 * Stand-in for the Google Mobile Ads API (com.google.android.gms.ads, the play-services-ads-api half,
 * which no registry serves here). Ad services are not rebuilt: it loads no ad and shows nothing.
 */
package com.google.android.gms.ads.admanager;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
}
