/*
 * Chains onto the Task returned by loadAd. When the load succeeds, Play services Tasks passes the
 * loaded ad to then, which hands it, with the stored unit id, placement key, provider and backend
 * flag, to the loader's createResult. The result comes back as an already completed Task, and
 * failed or cancelled loads never reach then.
 */
package solrivia;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import adresults.AdResult;

public final class AdLoadContinuation<R extends AdResult<A>, A> implements SuccessContinuation<Object, R> {

    @NonNull
    public final AbstractAdLoader<A, R> mAdLoader;
    public final boolean adUnitFromBackend;
    @NonNull
    public final String mAdUnitId;
    @NonNull
    public final String mPlacementKey;
    @NonNull
    public final String mProvider;

    public AdLoadContinuation(@NonNull AbstractAdLoader<A, R> adLoader, boolean adUnitFromBackend, @NonNull String adUnitId, @NonNull String placementKey, @NonNull String provider) {
        mAdLoader = adLoader;
        this.adUnitFromBackend = adUnitFromBackend;
        mAdUnitId = adUnitId;
        mPlacementKey = placementKey;
        mProvider = provider;
    }

    @NonNull
    @Override
    public Task<R> then(Object pre) {
        // The cast to A is unchecked. Concrete loaders cast again inside createResult, where an ad
        // of the wrong type throws ClassCastException.
        return Tasks.forResult(mAdLoader.createResult(adUnitFromBackend, mAdUnitId, mPlacementKey, mProvider, (A) pre));
    }
}
