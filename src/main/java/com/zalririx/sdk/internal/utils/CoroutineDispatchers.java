/*
 * Declares the main, IO and default coroutine dispatchers an implementation must supply. The
 * nested Defaults class has static methods that return kotlinx.coroutines.Dispatchers' Main, IO
 * and Default. Each of them takes the implementing instance but ignores it, so implementations can
 * simply delegate to them.
 */
package com.zalririx.sdk.internal.utils;

public interface CoroutineDispatchers {
    kotlinx.coroutines.CoroutineDispatcher mainDispatcher();

    kotlinx.coroutines.CoroutineDispatcher ioDispatcher();

    kotlinx.coroutines.CoroutineDispatcher defaultDispatcher();

    public abstract class Defaults {
        public static kotlinx.coroutines.CoroutineDispatcher mainDispatcher(CoroutineDispatchers
                coroutineDispatchers) {
            return kotlinx.coroutines.Dispatchers.getMain();
        }

        public static kotlinx.coroutines.CoroutineDispatcher ioDispatcher(CoroutineDispatchers
                coroutineDispatchers) {
            return kotlinx.coroutines.Dispatchers.getIO();
        }

        public static kotlinx.coroutines.CoroutineDispatcher defaultDispatcher(CoroutineDispatchers
                coroutineDispatchers) {
            return kotlinx.coroutines.Dispatchers.getDefault();
        }

    }
}
