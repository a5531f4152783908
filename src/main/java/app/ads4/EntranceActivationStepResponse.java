package app.ads4;

import androidx.annotation.NonNull;

import com.cytadex.app.ads.AdSource;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * The ads configuration the app received: the ad unit of each ad source, read from the remote
 * config under the source's key.
 */
public final class EntranceActivationStepResponse {
    private static final EntranceActivationStepResponse INSTANCE = new EntranceActivationStepResponse();

    @NonNull
    public static EntranceActivationStepResponse getInstance() {
        return INSTANCE;
    }

    /** The ad unit id configured for the source, or "" when none is. */
    @NonNull
    public String getAdUnitKey(@NonNull AdSource adSource) {
        return FirebaseRemoteConfig.getInstance().getString(adSource.adUnitIdKey);
    }
}
