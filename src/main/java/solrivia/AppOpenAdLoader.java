/*
 * Loads app open ads through AppOpenAd.load and exposes the SDK callback as a Task through
 * AppOpenAdListener. createResult wraps a loaded AppOpenAd in an AppOpenAdContainer together with
 * its unit metadata.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.CytadexAppApplication;

import adresults.AdResult;
import adresults.AppOpenAdContainer;
import logging.Logger2;

public final class AppOpenAdLoader extends AbstractAdLoader {

    @NonNull
    @Override
    public AdResult createResult(boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider, @NonNull Object ad) {
        // The ad must be the AppOpenAd that the listener delivered; any other type throws
        // ClassCastException.
        return new AppOpenAdContainer(adUnitFromBackend, adUnitId, placementKey, provider, (AppOpenAd) ad);
    }

    @NonNull
    @Override
    public Task loadAd(@NonNull CytadexAppApplication app, @NonNull String adUnitId, @NonNull AdManagerAdRequest request, @NonNull CancellationToken cancellationToken) {
        Logger2.log("AppOpenAdLoader", "loadAd: adUnitId=%s", adUnitId);

        // Tying the source to the token lets a caller cancel the returned Task, after which a late
        // SDK callback changes nothing.
        TaskCompletionSource promise = new TaskCompletionSource(cancellationToken);

        AppOpenAd.load(app, adUnitId, request, new AppOpenAdListener(adUnitId, promise));

        return promise.getTask();
    }
}
