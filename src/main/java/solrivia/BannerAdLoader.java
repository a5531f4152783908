/*
 * Shared banner loading. loadAd is final and asks subclasses only for an AdSize through
 * createAdSize. It builds and configures a new AdManagerAdView and returns a Task that
 * BannerAdListener completes with that view, and createResult wraps the view in an AdResultHolder.
 */
package solrivia;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdView;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.CytadexAppApplication;

import adresults.AdResult;
import adresults.AdResultHolder;
import logging.Logger2;

public abstract class BannerAdLoader extends AbstractAdLoader {

    @NonNull
    @Override
    public final AdResult createResult(boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider, @NonNull Object ad) {
        return new AdResultHolder(adUnitFromBackend, adUnitId, placementKey, provider, (AdManagerAdView) ad);
    }

    @NonNull
    @Override
    public final Task loadAd(@NonNull CytadexAppApplication app, @NonNull String adUnitId, @NonNull AdManagerAdRequest request, @NonNull CancellationToken cancellationToken) {
        // The size is computed first so it can be logged and then set on the view before loading.
        final AdSize adSize = createAdSize(app);

        Logger2.log("AbstractBannerAdLoader", "loadAd: adUnitId=%s, asSize=%s", adUnitId, adSize);

        TaskCompletionSource taskSource = new TaskCompletionSource(cancellationToken);

        final AdManagerAdView adView = new AdManagerAdView(app);
        // Keeps the ad's child views from taking focus.
        adView.setDescendantFocusability(View.FOCUS_BLOCK_DESCENDANTS);
        adView.setAdUnitId(adUnitId);
        adView.setAdSize(adSize);
        // The listener is attached before loadAd so that no callback from this load can arrive
        // without it.
        adView.setAdListener(new BannerAdListener(adUnitId, taskSource, adView));
        adView.loadAd((AdRequest) request);

        return taskSource.getTask();
    }

    @NonNull
    public abstract AdSize createAdSize(@NonNull CytadexAppApplication app);
}
