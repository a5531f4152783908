/*
 * Completes a banner load Task from AdListener callbacks. Because onAdLoaded carries no ad, the
 * listener holds the AdManagerAdView it was attached to and sets that view as the result, while a
 * load error fails the task with LoadAdException.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.ads.loaders.LoadAdException;

import logging.Logger2;

public final class BannerAdListener extends AdListener {

    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final TaskCompletionSource mTaskSource;
    @NonNull
    public final AdManagerAdView mAdView;

    public BannerAdListener(@NonNull String adUnitId, @NonNull TaskCompletionSource taskSource, @NonNull final AdManagerAdView adView) {
        this.mAdUnitId = adUnitId;
        mTaskSource = taskSource;
        mAdView = adView;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Logger2.log("AbstractBannerAdLoader", "onAdFailedToLoad: adUnitId=%s, error=%s", mAdUnitId, adError.getMessage());

        mTaskSource.trySetException(new LoadAdException(adError));
    }

    @Override
    public void onAdLoaded() {
        Logger2.log("AbstractBannerAdLoader", "onAdLoaded: adUnitId=%s", mAdUnitId);

        // trySetResult ignores a task that is already completed or cancelled, so a second
        // onAdLoaded on the same view cannot throw.
        mTaskSource.trySetResult(mAdView);
    }
}
