/*
 * Wraps one loaded ad object of type A with its enabled flag, initiator, ad unit id and ad id, and
 * stamps it with the elapsed-realtime clock at construction. Each subclass fixes A to one ad
 * format and routes load to the matching AdEventHandler callback. Each subclass also exposes the
 * adapter's source name and returns its own config key strings. Equality and hashing use only the
 * ad unit id and the ad id.
 */
package app.ads5;

import android.os.SystemClock;

import androidx.annotation.NonNull;

import app.ads4.PaidEventListener;

import app.util.ImmutablePair;
import app.util.Preconditions2;

import app.hashing.HashUtils;

import com.cytadex.CytadexApplication;

import java.util.concurrent.TimeUnit;

@SuppressWarnings("UnqualifiedStaticUsage")
public abstract class AdResult<A> {

    /**
     * One hour and forty-five minutes in milliseconds: 3,600,000 and 2,700,000.
     */
    public static final long ONE_HOUR_MILLIS = TimeUnit.HOURS.toMillis(1L);
    public static final long FORTY_FIVE_MINUTES_MILLIS = TimeUnit.MINUTES.toMillis(45L);
    public final boolean enabled;
    @NonNull
    public final String adInitiator;
    @NonNull
    public final String adUnitId;
    @NonNull
    public final String adId;
    @NonNull
    public final A ad;

    /**
     * Milliseconds since boot, taken when the constructor finishes; it ignores wall-clock changes,
     * so an ad's age is SystemClock.elapsedRealtime() minus this value.
     */
    public final long loadTimeMillis;

    public AdResult(
            final boolean enabled,

            @NonNull
            String adInitiator,

            @NonNull
            String adUnitId,

            @NonNull
            String adId,

            @NonNull
            A ad
    ) {
        this.enabled = enabled;

        Preconditions2.checkNotNull(adInitiator, "adInitiator");
        this.adInitiator = adInitiator;

        Preconditions2.checkNotNull(adUnitId, "adUnitId");
        this.adUnitId = adUnitId;

        Preconditions2.checkNotNull(adId, "adId");
        this.adId = adId;

        Preconditions2.checkNotNull(ad, "ad");
        this.ad = ad;

        loadTimeMillis = SystemClock.elapsedRealtime();
    }

    /**
     * Each shown subclass calls one handler callback, then returns either that callback's Boolean
     * or Boolean.TRUE.
     */
    public abstract Object load(
            @NonNull CytadexApplication cytadexApplication,

            @NonNull
            AdEventHandler<ImmutablePair, ?> eventHandler,

            ImmutablePair parameters
    );

    @Override
    public final boolean equals(
            final Object obj
    ) {
        if (this == obj) {
            return true;
        }
        // Uses instanceof rather than the concrete class, so two different subclasses with the
        // same unit id and ad id compare equal; enabled, initiator, ad and load time are ignored.
        if (!(obj instanceof AdResult)) {
            return false;
        }
        final AdResult otherAdResult = (AdResult) obj;
        return adUnitId.equals(otherAdResult.adUnitId)
                &&
                adId.equals(otherAdResult.adId);
    }

    @Override
    public final int hashCode() {
        // Hashes the same two fields that equals compares, so equal results always produce equal
        // hash codes.
        return HashUtils.hashInts(
                HashUtils.safeHashCode(adUnitId),
                HashUtils.safeHashCode(adId)
        );
    }

    public interface AdEventHandler<I, O> {

        Boolean onBannerAd(Object param);

        Boolean onRewardedAd(Object param);

        void onInterstitialAd(
                @NonNull CytadexApplication cytadexApplication,

                @NonNull
                InterstitialAdContainer interstitialAdContainer,

                Object param
        );

        void onAppOpenAd(
                @NonNull CytadexApplication cytadexApplication,

                @NonNull
                AppOpenAdContainer appOpenAdContainer,

                Object param
        );

        Boolean onNativeAd(
                @NonNull
                NativeAdContainer nativeAdContainer,
                Object param
        );

    }

    public abstract String getAdSourceName();

    public abstract String getValidityConfigKey();

    public abstract String getIntervalConfigKey();

    public abstract void setOnPaidEventListener(@NonNull PaidEventListener onPaidEventListener);
}
