/*
 * Computes and sleeps retry delays: attempt n waits 2^n seconds plus up to one second of random
 * jitter, and attempts of zero or less do not wait.
 */
package app.util;

import androidx.annotation.NonNull;

import logging.Logger2;

import java.util.Random;
import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

public abstract class ExponentialBackOffTask<TResult> implements Callable<TResult> {

    private static final int RANDOM_MILLIS = 1001;
    @NonNull
    public static final Random random = new Random();

    public static void sleepWithBackOff(int attempt) {
        if (attempt <= 0) {
            return;
        }

        // The wait must not run on the main thread.
        Preconditions2.checkNotMainThread();

        try {
            Thread.sleep(getBackOffMillis(attempt));
        } catch (Throwable e) {
            if (e instanceof InterruptedException) {
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt();
            }
            Logger2.logThrowable("ExponentialBackOff", e);
        }
    }

    public static long getBackOffMillis(int attempt) {
        if (attempt <= 0) {
            return 0;
        }
        // nextInt(1001) adds 0 to 1000 ms; attempt 3 gives 8000 to 9000 ms.
        return Math.round(TimeUnit.SECONDS.toMillis(Math.round(Math.pow(2d, attempt))) + random.nextInt(RANDOM_MILLIS));
    }
}
