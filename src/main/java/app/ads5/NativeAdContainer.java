/*
 * Binds AdResult to a NativeAdWrapper and reaches the underlying native ad through its nativeAd
 * field for the response info and the paid-event listener. Load returns the handler's onNativeAd
 * result for this container.
 */
package app.ads5;

import androidx.annotation.NonNull;

import app.ads4.NativeAdWrapper;
import app.ads4.PaidEventListener;

import app.util.ImmutablePair;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.cytadex.CytadexApplication;

public final class NativeAdContainer extends AdResult<NativeAdWrapper> {

    public NativeAdContainer(
            final boolean enabled,
            final String adInitiator,
            final String adUnitId,
            final String adId,
            final Object ad
    ) {
        // Casting throws ClassCastException for any object that is not a NativeAdWrapper.
        super(enabled, adInitiator, adUnitId, adId, (NativeAdWrapper) ad);
    }

    @Override
    public Object load(
            @NonNull final CytadexApplication cytadexApplication,

            @NonNull
            final AdEventHandler<ImmutablePair, ?> eventHandler,

            final ImmutablePair parameters
    ) {
        return eventHandler.onNativeAd(this, parameters);
    }

    @Override
    public String getAdSourceName() {
        // Both the response info and the loaded adapter info are null-checked, and either one
        // missing gives null.
        final ResponseInfo responseInfo = ad.nativeAd.getResponseInfo();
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
        // This format has no validity key, so callers get null; only the update-interval key
        // exists.
        return null;
    }

    @Override
    public String getIntervalConfigKey() {
        return "interval_between_update_native_ads_in_seconds";
    }

    @Override
    public void setOnPaidEventListener(@NonNull final PaidEventListener onPaidEventListener) {
        // The listener is attached to the inner native ad, not to the wrapper.
        ad.nativeAd.setOnPaidEventListener(onPaidEventListener);
    }
}
