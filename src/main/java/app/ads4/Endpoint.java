package app.ads4;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.cytadex.CytadexApplication;
import com.cytadex.CytadexBaseComponentActivity;

import logging.Logger2;

/**
 * The listener of an ad view's load: it knows the app, the showing screen, whether the device is a
 * test device and the ad source key the view loads for.
 */
public class Endpoint extends AdListener {

    @NonNull
    public final CytadexApplication<?, ?, ?> application;
    @NonNull
    public final CytadexBaseComponentActivity activity;
    public final boolean isTestDevice;
    public final String adUnitIdKey;
    @NonNull
    public final AdManagerAdView adView;

    public Endpoint(@NonNull CytadexApplication<?, ?, ?> application, @NonNull CytadexBaseComponentActivity activity,
            boolean isTestDevice, String adUnitIdKey, @NonNull AdManagerAdView adView) {
        this.application = application;
        this.activity = activity;
        this.isTestDevice = isTestDevice;
        this.adUnitIdKey = adUnitIdKey;
        this.adView = adView;
    }

    @Override
    public void onAdLoaded() {
        Logger2.log("CytadexAdView", "onAdLoaded: adUnitIdKey=%s, adUnitId=%s", adUnitIdKey, adView.getAdUnitId());
    }
}
