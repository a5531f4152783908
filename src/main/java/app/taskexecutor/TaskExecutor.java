/*
 * Gives callers a background executor and a main-thread executor; execute2 and coroutineDispatcher
 * default to the background one.
 */
package app.taskexecutor;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.SerialExecutorImpl;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public interface TaskExecutor {
    @NonNull
    SerialExecutorImpl getBackgroundExecutor();

    @NonNull
    DefaultTaskExecutor.MainThreadExecutor getMainThreadExecutor();

    default void execute2(@NonNull Runnable runnable) {
        getBackgroundExecutor().execute(runnable);
    }

    @NonNull
    default CoroutineDispatcher coroutineDispatcher() {
        // Wraps the executor anew on each call unless an implementation caches a dispatcher.
        return ExecutorsKt.from(getBackgroundExecutor());
    }
}
