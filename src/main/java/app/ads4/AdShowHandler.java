/*
 * Shows app-open and interstitial ads for a payload pair, whose first element is the activity to
 * show over and whose second is the AdSource. Each show method builds an AdFullScreenCallback from
 * the application, activity, source and container, attaches it to the container's ad and only then
 * calls show. The three blocking checks all return false, so this handler never holds back any ad
 * type.
 */
package app.ads4;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cytadex.CytadexApplication;
import com.cytadex.app.ads.AdSource;
import com.cytadex.core.components.CytadexComponentActivity;

import adresult.AdResult;
import adresult.AppOpenAdContainer;
import adresult.InterstitialAdContainer;
import adresult.NativeAdContainer;

public final class AdShowHandler implements AdResult.AdEventHandler<ImmutablePair<CytadexComponentActivity, AdSource>, Boolean> {
    @Override
    public final void showAppOpen(@NonNull CytadexApplication application, @NonNull AppOpenAdContainer container,
            @NonNull ImmutablePair<CytadexComponentActivity, AdSource> payload) {
        AdSource adSource = payload.second;
        AppOpenAd ad = container.ad;
        // The callback is set before show so that full-screen events from this display reach it.
        ad.setFullScreenContentCallback(new AdFullScreenCallback(application, payload.first, adSource, container));
        ad.show(payload.first);
    }

    @Override
    public final Boolean isAppOpenBlocked(@NonNull ImmutablePair<CytadexComponentActivity, AdSource> payload) {
        return false;
    }

    @Override
    @NonNull
    public final Boolean isInterstitialBlocked(@NonNull ImmutablePair<CytadexComponentActivity, AdSource> payload) {
        return false;
    }

    @Override
    @NonNull
    public final Boolean isNativeBlocked(@NonNull NativeAdContainer container,
            @NonNull ImmutablePair<CytadexComponentActivity, AdSource> payload) {
        return false;
    }

    /**
     * Follows the same callback-then-show sequence as showAppOpen, using the interstitial
     * container's ad.
     */
    @Override
    public final void showInterstitial(@NonNull CytadexApplication application, @NonNull InterstitialAdContainer container,
            @NonNull ImmutablePair<CytadexComponentActivity, AdSource> payload) {
        AdSource adSource = payload.second;
        InterstitialAd ad = container.ad;
        ad.setFullScreenContentCallback(new AdFullScreenCallback(application, payload.first, adSource, container));
        ad.show(payload.first);
    }
}
