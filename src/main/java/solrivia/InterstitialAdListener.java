/*
 * Turns interstitial load callbacks into the outcome of a TaskCompletionSource. The loaded
 * InterstitialAd becomes the result, and a LoadAdError is wrapped in LoadAdException to fail the
 * task.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.ads.loaders.LoadAdException;

import logging.Logger2;

public final class InterstitialAdListener extends InterstitialAdLoadCallback {

    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final TaskCompletionSource mTaskSource;

    public InterstitialAdListener(@NonNull String adUnitId, @NonNull TaskCompletionSource taskSource) {
        this.mAdUnitId = adUnitId;
        mTaskSource = taskSource;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // The SDK's error message is logged with the unit id before the task is failed.
        Logger2.log("InterstitialAdLoader", "onAdFailedToLoad: adUnitId=%s, error=%s", mAdUnitId, adError.getMessage());

        // The try variants leave an already completed or cancelled task unchanged instead of
        // throwing.
        mTaskSource.trySetException(new LoadAdException(adError));
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        Logger2.log("InterstitialAdLoader", "onAdLoaded: adUnitId=%s", mAdUnitId);

        mTaskSource.trySetResult(interstitialAd);
    }
}
