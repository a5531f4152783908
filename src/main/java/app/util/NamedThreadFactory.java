/*
 * Creates PriorityThreads that run at Android's background priority. With a prefix, threads are
 * named prefix-0, prefix-1 and so on. With a null prefix, Thread's default naming is kept.
 */
package app.util;

import android.os.Process;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    @Nullable
    public final String prefix;
    public final int priority;
    public final AtomicInteger counter = new AtomicInteger();

    public NamedThreadFactory(@Nullable String prefix) {
        this.prefix = prefix;
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public Thread newThread(@NonNull Runnable runnable) {
        Thread thread;
        if (prefix == null) {
            thread = new PriorityThread(runnable, priority);
        } else {
            // getAndIncrement gives each thread a distinct number even when threads are created at
            // the same time.
            thread = new PriorityThread(runnable, prefix + "-" + counter.getAndIncrement(), priority);
        }
        return thread;
    }
}
