/*
 * Bridges app open ad load callbacks onto a TaskCompletionSource. A loaded ad becomes the task's
 * result, a load error becomes a failed task carrying LoadAdException, and the unit id is logged
 * either way.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.ads.loaders.LoadAdException;

import logging.Logger2;

public final class AppOpenAdListener extends AppOpenAd.AppOpenAdLoadCallback {
    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final TaskCompletionSource mTaskSource;

    public AppOpenAdListener(@NonNull String adUnitId, @NonNull TaskCompletionSource taskSource) {
        this.mAdUnitId = adUnitId;
        mTaskSource = taskSource;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Logger2.log("AppOpenAdLoader", "onAdFailedToLoad: adUnitId=%s, error=%s", mAdUnitId, adError.getMessage());

        // trySetException, like trySetResult below, returns false instead of throwing when the
        // task is already complete, for example after its cancellation token fired.
        mTaskSource.trySetException(new LoadAdException(adError));
    }

    @Override
    public void onAdLoaded(@NonNull AppOpenAd appOpenAd) {
        Logger2.log("AppOpenAdLoader", "onAdLoaded: adUnitId=%s", mAdUnitId);

        mTaskSource.trySetResult(appOpenAd);
    }
}
