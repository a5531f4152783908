/*
 * Final concrete subclass of the androidx AbstractResolvableFuture, typed by its value V.
 */
package app.concurrent;

import androidx.concurrent.futures.AbstractResolvableFuture;

public final class ResolvableFutureImpl<V> extends AbstractResolvableFuture<V> {
    @Override
    public final boolean setException(Throwable th) {
        throw null;
    }
}
