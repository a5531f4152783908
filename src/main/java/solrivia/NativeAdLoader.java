/*
 * Loads native ads with an AdLoader built for one unit id. The native ad callback goes to a
 * CallbackAdapter and load errors go to NativeAdListener, and both complete one
 * TaskCompletionSource whose Task is returned. createResult then wraps the delivered
 * NativeAdWrapper in a NativeAdContainer.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.cytadex.app.CytadexAppApplication;
import com.cytadex.commons.utils.LayoutDirectionUtils;

import adresults.AdResult;
import adresults.NativeAdContainer;
import app.ads4.NativeAdWrapper;
import app.listeners.CallbackAdapter;
import logging.Logger2;

public final class NativeAdLoader extends AbstractAdLoader {

    @NonNull
    @Override
    public AdResult createResult(boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider, @NonNull Object ad) {
        // The Task's result must be a NativeAdWrapper; any other type throws ClassCastException.
        return new NativeAdContainer(adUnitFromBackend, adUnitId, placementKey, provider, (NativeAdWrapper) ad);
    }

    @NonNull
    @Override
    public Task loadAd(@NonNull CytadexAppApplication app, @NonNull String adUnitId, @NonNull AdManagerAdRequest request, @NonNull CancellationToken cancellationToken) {
        Logger2.log("NativeAdLoader", "loadAd: adUnitId=%s", adUnitId);

        TaskCompletionSource promise = new TaskCompletionSource(cancellationToken);

        // One listener instance serves as the AdLoader's AdListener and is also passed to
        // CallbackAdapter, so errors and successes complete the same promise.
        NativeAdListener adListener = new NativeAdListener(adUnitId, promise);

        // Places the AdChoices icon top-left when the app's layout is right-to-left, and top-right
        // otherwise.
        NativeAdOptions adOptions = new NativeAdOptions.Builder()
                                        .setAdChoicesPlacement(LayoutDirectionUtils.isRtl(app) ? NativeAdOptions.ADCHOICES_TOP_LEFT : NativeAdOptions.ADCHOICES_TOP_RIGHT)
                                        .build();

        AdLoader adLoader = new AdLoader.Builder(app, adUnitId)
                                            .forNativeAd(new CallbackAdapter(adUnitId, promise, adListener, 5))
                                            .withAdListener(adListener)
                                            .withNativeAdOptions(adOptions)
                                            .build();

        // The load starts only after every callback has been registered on the builder.
        adLoader.loadAd((AdRequest) request);

        return promise.getTask();
    }
}
