/*
 * Creates WorkManager workers by looking up the requested worker class name in a map of providers
 * and asking the provided creator to build the worker. An unknown name yields null, which lets
 * WorkManager fall back to its default worker creation.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerFactory;
import androidx.work.WorkerParameters;

import javax.inject.Provider;

import java.util.Map;

public final class MapWorkerFactory extends WorkerFactory {
    public final Map<String, Provider<WorkerCreator<? extends ListenableWorker>>> providers;

    public MapWorkerFactory(@NonNull Map<String, Provider<WorkerCreator<? extends ListenableWorker>>> map) {
        this.providers = map;
    }

    @Override
    public final ListenableWorker createWorker(@NonNull Context context, @NonNull String str, @NonNull WorkerParameters workerParameters) {
        // Keys are the worker class names WorkManager passes in; Provider.get is called for every
        // worker created.
        Provider provider = (Provider) this.providers.get(str);
        return provider != null ? ((WorkerCreator) provider.get()).create(context, workerParameters) : null;
    }
}
