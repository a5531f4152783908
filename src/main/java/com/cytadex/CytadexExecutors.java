package com.cytadex;

import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.PriorityThread;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's shared executors: COMPUTATION for CPU work (one thread a core), IO for blocking
 * disk and network work, SINGLE for work that must run one task at a time in submission order,
 * and MAIN_THREAD for work on the UI thread.
 */
public final class CytadexExecutors {

    private static final int CORES = Math.max(2, Runtime.getRuntime().availableProcessors());

    public static final ExecutorService COMPUTATION = newPool("computation", CORES, Process.THREAD_PRIORITY_BACKGROUND);

    public static final ExecutorService IO = newPool("io", 4 * CORES, Process.THREAD_PRIORITY_BACKGROUND);

    public static final ExecutorService SINGLE = newPool("single", 1, Process.THREAD_PRIORITY_BACKGROUND);

    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    private CytadexExecutors() {
    }

    private static ExecutorService newPool(@NonNull String name, int threads, int priority) {
        ThreadPoolExecutor executor = new ThreadPoolExecutor(threads, threads, 30, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(), new NamedThreadFactory(name, priority));
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }

    private static final class NamedThreadFactory implements ThreadFactory {
        private final String name;
        private final int priority;
        private final AtomicInteger count = new AtomicInteger();

        NamedThreadFactory(String name, int priority) {
            this.name = name;
            this.priority = priority;
        }

        @Override
        public Thread newThread(@NonNull Runnable runnable) {
            return new PriorityThread(runnable, "cytadex-" + name + "-" + count.incrementAndGet(), priority);
        }
    }

    /** Posts each task to the main thread's looper. */
    private static final class MainThreadExecutor implements Executor {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(@NonNull Runnable command) {
            handler.post(command);
        }
    }
}
