/*
 * Runs work either on a serial background executor wrapped around a caller-supplied
 * ExecutorService or on the Android main thread through a Handler. It also exposes one coroutine
 * dispatcher built over that same serial executor. All three are created at construction and
 * handed out unchanged by the getters.
 */
package app.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorsKt;

public final class DefaultTaskExecutor implements TaskExecutor {
    public final SerialExecutorImpl backgroundExecutor;
    /**
     * Tied to the main looper, so posted runnables run on the main thread whatever thread calls
     * execute.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final MainThreadExecutor mainThreadExecutor = new MainThreadExecutor();
    public final CoroutineDispatcher coroutineDispatcher;

    public final class MainThreadExecutor implements Executor {
        @Override // java.util.concurrent.Executor
        public final void execute(@NonNull Runnable runnable) {
            mainHandler.post(runnable);
        }
    }

    public DefaultTaskExecutor(@NonNull ExecutorService executorService) {
        backgroundExecutor = new SerialExecutorImpl(executorService);
        // Built from the serial wrapper rather than the raw service, so coroutines share the same
        // one-at-a-time queue as background tasks.
        coroutineDispatcher = ExecutorsKt.from(backgroundExecutor);
    }

    @Override
    @NonNull
    public final MainThreadExecutor getMainThreadExecutor() {
        return mainThreadExecutor;
    }

    @Override
    @NonNull
    public final CoroutineDispatcher coroutineDispatcher() {
        return coroutineDispatcher;
    }

    @Override
    @NonNull
    public final SerialExecutorImpl getBackgroundExecutor() {
        return backgroundExecutor;
    }
}
