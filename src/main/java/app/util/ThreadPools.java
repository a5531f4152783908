/*
 * Creates fixed-size thread pools whose threads are named through NamedThreadFactory and which
 * queue tasks without bound.
 */
package app.util;

import androidx.annotation.NonNull;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ThreadPools {

    @NonNull
    public static ThreadPoolExecutor createThreadPool(int numberOfThreads, String name) {
        NamedThreadFactory named = new NamedThreadFactory(name);
        final ThreadPoolExecutor executor = new ThreadPoolExecutor(numberOfThreads, numberOfThreads, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), named);
        // With core equal to max, idle threads would otherwise stay alive; this lets them end
        // after 10 seconds without work.
        executor.allowCoreThreadTimeOut(true);
        return executor;
    }
}
