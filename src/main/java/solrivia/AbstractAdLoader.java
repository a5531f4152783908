/*
 * Contract for one ad format. loadAd starts an asynchronous load whose Task yields a raw ad of
 * type A, and createResult wraps that ad with its unit metadata into a result of type R.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;
import com.cytadex.app.CytadexAppApplication;

import adresults.AdResult;

public abstract class AbstractAdLoader<A, R extends AdResult<A>> {

    @NonNull
    public abstract Task loadAd(@NonNull CytadexAppApplication app, @NonNull String adUnitId, @NonNull AdManagerAdRequest request, @NonNull CancellationToken cancellationToken);

    @NonNull
    public abstract R createResult(boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider, @NonNull A ad);
}
