package com.cytadex.commons.utils;

import java.util.concurrent.Callable;

/**
 * A task written once as {@link #runSafe()} that runs as a {@link Runnable} or as a
 * {@link Callable} (e.g. through Tasks.call); an exception thrown by runSafe reaches the caller,
 * wrapped in a RuntimeException when run as a Runnable.
 */
public interface CallableRunnable extends Runnable, Callable<Void> {

    void runSafe() throws Exception;

    @Override
    default Void call() throws Exception {
        runSafe();
        return null;
    }

    @Override
    default void run() {
        try {
            runSafe();
        } catch (RuntimeException e) {
            throw e;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
