/*
 * Adapts rewarded ad load callbacks to a TaskCompletionSource. The RewardedAd becomes the Task's
 * result, a LoadAdError becomes a LoadAdException that fails it, and each outcome is logged with
 * the unit id.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.ads.loaders.LoadAdException;

import logging.Logger2;

public final class RewardedAdListener extends RewardedAdLoadCallback {

    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final TaskCompletionSource mTaskSource;

    public RewardedAdListener(@NonNull String adUnitId, @NonNull TaskCompletionSource taskSource) {
        this.mAdUnitId = adUnitId;
        mTaskSource = taskSource;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        Logger2.log("RewardedAdLoader", "onAdFailedToLoad: adUnitId=%s, error=%s", mAdUnitId, adError.getMessage());

        LoadAdException exception = new LoadAdException(adError);
        // trySetException returns false instead of throwing when the Task is already done, for
        // example after it was cancelled through its token.
        mTaskSource.trySetException(exception);
    }

    @Override
    public void onAdLoaded(@NonNull RewardedAd rewardedAd) {
        Logger2.log("RewardedAdLoader", "onAdLoaded: adUnitId=%s", mAdUnitId);

        // Only the first completion counts; a later callback on a finished Task is dropped.
        mTaskSource.trySetResult(rewardedAd);
    }
}
