/*
 * Binds AdResult to an InterstitialAd: load passes this container and the application to the
 * handler's onInterstitialAd, and the source name comes from the ad's loaded adapter response
 * info.
 */
package app.ads5;

import androidx.annotation.NonNull;

import app.ads4.PaidEventListener;

import app.util.ImmutablePair;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.cytadex.CytadexApplication;

public final class InterstitialAdContainer extends AdResult<InterstitialAd> {

    public InterstitialAdContainer(
            final boolean enabled,
            final String adInitiator,
            final String adUnitId,
            final String adId,
            final Object ad
    ) {
        // Casting the untyped ad argument throws ClassCastException for any object that is not an
        // InterstitialAd.
        super(enabled, adInitiator, adUnitId, adId, (InterstitialAd) ad);
    }

    @Override
    public Object load(
            @NonNull final CytadexApplication cytadexApplication,

            @NonNull
            final AdEventHandler<ImmutablePair, ?> eventHandler,

            final ImmutablePair parameters
    ) {
        // onInterstitialAd returns nothing, so Boolean.TRUE is reported whatever the handler does.
        eventHandler.onInterstitialAd(cytadexApplication, this, parameters);
        return Boolean.TRUE;
    }

    @Override
    public String getAdSourceName() {
        // Only the loaded adapter info is tested for null, and its absence gives a null source
        // name.
        final AdapterResponseInfo adapterResponseInfo = ad
                .getResponseInfo()
                .getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) {
            return null;
        }
        return adapterResponseInfo.getAdSourceName();
    }

    @Override
    public String getValidityConfigKey() {
        return "interstitial_ad_validity_max_time_in_seconds";
    }

    @Override
    public String getIntervalConfigKey() {
        return "interval_between_update_interstitial_ads_in_seconds";
    }

    @Override
    public void setOnPaidEventListener(@NonNull final PaidEventListener onPaidEventListener) {
        // Registers the listener directly on the wrapped InterstitialAd.
        ad.setOnPaidEventListener(onPaidEventListener);
    }
}
