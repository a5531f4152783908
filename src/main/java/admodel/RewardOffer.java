package admodel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.ads.rewarded.RewardedAd;

/**
 * A loaded rewarded ad offered to the user, with the identifiers that its analytics events carry:
 * whether the device is a test device, the ad's initiator (source), its ad unit (adId), the id of
 * this load and the mediation provider that served it.
 */
public final class RewardOffer {

    public final boolean isTestDevice;
    @NonNull
    public final String source;
    @NonNull
    public final String adId;
    @NonNull
    public final String id;
    @Nullable
    private final String provider;
    @NonNull
    public final RewardedAd ad;

    public RewardOffer(boolean isTestDevice, @NonNull String source, @NonNull String adId, @NonNull String id,
                       @Nullable String provider, @NonNull RewardedAd ad) {
        this.isTestDevice = isTestDevice;
        this.source = source;
        this.adId = adId;
        this.id = id;
        this.provider = provider;
        this.ad = ad;
    }

    @Nullable
    public String getProvider() {
        return provider;
    }
}
