/*
 * Binds AdResult to an AdManagerAdView banner: load hands the parameters to the handler's
 * onBannerAd, and the source name is read through the view's response info.
 */
package app.ads5;

import androidx.annotation.NonNull;

import app.ads4.PaidEventListener;

import app.util.ImmutablePair;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.cytadex.CytadexApplication;

public final class AdResultHolder extends AdResult<AdManagerAdView> {

    public AdResultHolder(
            final boolean enabled,
            final String adInitiator,
            final String adUnitId,
            final String adId,
            final Object ad
    ) {
        // The untyped ad argument is cast here, so passing anything other than an AdManagerAdView
        // fails with ClassCastException before the superclass constructor runs.
        super(enabled, adInitiator, adUnitId, adId, (AdManagerAdView) ad);
    }

    @Override
    public Object load(
            @NonNull final CytadexApplication cytadexApplication,

            @NonNull
            final AdEventHandler<ImmutablePair, ?> eventHandler,

            final ImmutablePair parameters
    ) {
        // Returns the handler's Boolean as is; unlike the interstitial and app-open containers,
        // this container itself is not passed to the handler.
        return eventHandler.onBannerAd(parameters);
    }

    @Override
    public String getAdSourceName() {
        // Either the response info or its loaded adapter info may be absent, and each absence
        // yields null.
        final ResponseInfo responseInfo = ad.getResponseInfo();
        if (responseInfo == null) {
            return null;
        }
        final AdapterResponseInfo adapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        if (adapterResponseInfo == null) {
            return null;
        }
        return adapterResponseInfo.getAdSourceName();
    }

    @Override
    public String getValidityConfigKey() {
        return "banner_ad_validity_max_time_in_seconds";
    }

    @Override
    public String getIntervalConfigKey() {
        return "interval_between_update_banner_ads_in_seconds";
    }

    @Override
    public void setOnPaidEventListener(@NonNull final PaidEventListener onPaidEventListener) {
        ad.setOnPaidEventListener(onPaidEventListener);
    }
}
