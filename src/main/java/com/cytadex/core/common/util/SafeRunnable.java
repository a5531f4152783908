package com.cytadex.core.common.util;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import logging.Logger;

/**
 * A {@link Runnable} with a callback for errors that have been thrown during the encapsulated
 * code's run
 */
@Keep
public interface SafeRunnable extends Runnable {

    /**
     * Body of the task; may throw anything, since run() catches it.
     */
    void safeRun() throws Throwable;

    default void onError(@NonNull final Throwable ex) {
        Logger.warn("SafeRunnable", ex, "Unable to run safely!");
    }

    /**
     * Throwables, including Errors, never escape run(); they all go to onError, which only logs by
     * default.
     */
    @Override
    default void run() {
        try {
            safeRun();

        } catch (final Throwable ex) {
            onError(ex);
        }
    }
}
