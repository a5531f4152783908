/*
 * Stand-in for the Google Mobile Ads API (com.google.android.gms.ads, the play-services-ads-api half,
 * which no registry serves here). Ad services are not rebuilt: no rewarded ad is ever loaded, so none
 * is shown and no reward is earned.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;

import com.google.android.gms.ads.OnUserEarnedRewardListener;

/** A rewarded ad; the stand-in loads none, so no instance is ever handed out. */
public abstract class RewardedAd {

    /** Shows the ad; the listener hears of the reward once the user has earned it. */
    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
