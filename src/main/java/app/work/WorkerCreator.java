/*
 * Builds one worker of type T from a context and WorkManager parameters, for the map-based worker
 * factory.
 */
package app.work;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

public interface WorkerCreator<T extends ListenableWorker> {
    @NonNull
    T create(@NonNull Context context, @NonNull WorkerParameters workerParameters);
}
