/*
 * Loads rewarded ads through RewardedAd.load and returns the Task that RewardedAdListener
 * completes. createResult wraps a loaded RewardedAd with its unit metadata in a RewardOffer.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.CytadexAppApplication;

import adresults.AdResult;
import adresults.RewardOffer;
import logging.Logger2;

public final class RewardedAdLoader extends AbstractAdLoader {

    @NonNull
    @Override
    public AdResult createResult(boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider, @NonNull Object ad) {
        // Expects the RewardedAd produced by the Task; any other type throws ClassCastException.
        return new RewardOffer(adUnitFromBackend, adUnitId, placementKey, provider, (RewardedAd) ad);
    }

    @NonNull
    @Override
    public Task loadAd(@NonNull CytadexAppApplication app, @NonNull String adUnitId, @NonNull AdManagerAdRequest request, @NonNull CancellationToken cancellationToken) {
        Logger2.log("RewardedAdLoader", "loadAd: adUnitId=%s", adUnitId);

        // The token lets the caller cancel the returned Task, and an SDK callback arriving
        // afterwards leaves it cancelled.
        TaskCompletionSource promise = new TaskCompletionSource(cancellationToken);

        RewardedAd.load(app, adUnitId, (AdRequest) request, new RewardedAdListener(adUnitId, promise));

        // Returns at once; the Task completes later from the listener's callback.
        return promise.getTask();
    }
}
