/*
 * Binds AdResult to an AppOpenAd: load passes this container and the application to the handler's
 * onAppOpenAd, and the source name comes from the ad's loaded adapter response info.
 */
package app.ads5;

import androidx.annotation.NonNull;

import app.ads4.PaidEventListener;

import app.util.ImmutablePair;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.cytadex.CytadexApplication;

public final class AppOpenAdContainer extends AdResult<AppOpenAd> {

    public AppOpenAdContainer(
            final boolean enabled,
            final String adInitiator,
            final String adUnitId,
            final String adId,
            final Object ad
    ) {
        // Casting the untyped ad argument throws ClassCastException for any object that is not an
        // AppOpenAd.
        super(enabled, adInitiator, adUnitId, adId, (AppOpenAd) ad);
    }

    @Override
    public Object load(
            @NonNull final CytadexApplication cytadexApplication,

            @NonNull
            final AdEventHandler<ImmutablePair, ?> eventHandler,

            final ImmutablePair parameters
    ) {
        // onAppOpenAd returns nothing, so this method reports Boolean.TRUE whatever the handler
        // does.
        eventHandler.onAppOpenAd(cytadexApplication, this, parameters);
        return Boolean.TRUE;
    }

    @Override
    public String getAdSourceName() {
        // Only the loaded adapter info is tested for null; when it is absent the source name is
        // null.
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
        // Both key strings name config entries; this format has a validity key and an
        // update-interval key.
        return "app_open_ad_validity_max_time_in_seconds";
    }

    @Override
    public String getIntervalConfigKey() {
        return "interval_between_update_app_open_ads_in_seconds";
    }

    @Override
    public void setOnPaidEventListener(@NonNull final PaidEventListener onPaidEventListener) {
        ad.setOnPaidEventListener(onPaidEventListener);
    }
}
