/*
 * Builds PriorityThread instances that all run at THREAD_PRIORITY_BACKGROUND, which each thread
 * applies to itself when it starts, and numbers their names from a shared counter.
 */
package com.cytadex.core.common.util;

import android.os.Process;

import androidx.annotation.NonNull;

import text.StringBuilders;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Creates {@link PriorityThread} with a predefined priority and name prefix
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final String namePrefix;
    public final int priority;
    public final AtomicInteger threadCounter = new AtomicInteger();

    public NamedThreadFactory(String namePrefix) {
        this.namePrefix = namePrefix;
        this.priority = Process.THREAD_PRIORITY_BACKGROUND;
    }

    @Override
    public final Thread newThread(@NonNull Runnable r) {
        final int priority = this.priority;
        final String namePrefix = this.namePrefix;

        // A null prefix keeps the platform's default thread name and does not advance the counter.
        if (namePrefix == null) {
            return new PriorityThread(r, priority);
        } else {
            // getAndIncrement gives each concurrent call a distinct number, so prefix "io" yields
            // "io-0", then "io-1".
            return new PriorityThread(r, StringBuilders.newStringBuilder(namePrefix, "-").append(threadCounter.getAndIncrement()).toString(), priority);
        }
    }
}
