/*
 * Failure side of a native ad load. It logs the error and fails the shared TaskCompletionSource
 * with LoadAdException, while success reaches the same source through the CallbackAdapter that
 * NativeAdLoader registers.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.ads.loaders.LoadAdException;

import logging.Logger2;

public final class NativeAdListener extends AdListener {

    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final TaskCompletionSource mTaskSource;

    public NativeAdListener(@NonNull String adUnitId, @NonNull TaskCompletionSource taskSource) {
        this.mAdUnitId = adUnitId;
        mTaskSource = taskSource;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError adError) {
        // The base AdListener runs first, then the error is logged and the task is failed.
        super.onAdFailedToLoad(adError);

        Logger2.log("NativeAdLoader", "onAdFailedToLoad: adUnitId=%s, error=%s", mAdUnitId, adError.getMessage());

        mTaskSource.trySetException(new LoadAdException(adError));
    }
}
