/*
 * Implements CoroutineDispatchers by forwarding each method to the matching Defaults helper, so it
 * returns the library's Main, IO and Default dispatchers.
 */
package com.zalririx.sdk.internal.utils;

public final class DefaultCoroutineDispatchers implements CoroutineDispatchers {
    @Override
    public kotlinx.coroutines.CoroutineDispatcher mainDispatcher() {
        return Defaults.mainDispatcher(this);
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher ioDispatcher() {
        return Defaults.ioDispatcher(this);
    }

    @Override
    public kotlinx.coroutines.CoroutineDispatcher defaultDispatcher() {
        return Defaults.defaultDispatcher(this);
    }
}
