/*
 * Declares an abstract loader manager and the callback interface through which loaders are
 * created, finished and reset; getInstance builds the implementation from a lifecycle owner.
 */
package app.loader;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import content.Loader;

public abstract class LoaderManager {
    @NonNull
    public static LoaderManagerImpl getInstance(@NonNull LifecycleOwner lifecycleOwner) {
        // The cast requires the owner to also be a ViewModelStoreOwner, otherwise it throws
        // ClassCastException; each call creates a new instance.
        return new LoaderManagerImpl(lifecycleOwner, ((ViewModelStoreOwner) lifecycleOwner).getViewModelStore());
    }

    @NonNull
    public abstract Loader createLoader(@NonNull LoaderCallbacks loaderCallbacks);

    public interface LoaderCallbacks<D> {
        @NonNull
        Loader<D> onCreateLoader(int id, Bundle bundle);

        void onLoadFinished(@NonNull Loader<D> loader, D data);

        void onLoaderReset(@NonNull Loader<D> loader);
    }
}
