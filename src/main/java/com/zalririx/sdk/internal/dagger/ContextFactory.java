/*
 * Hands out the Context held by the ServiceModule, reading it again from the module on each get()
 * and rejecting null.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class ContextFactory implements Factory {
    private final ServiceModule module;

    public ContextFactory(ServiceModule module) {
        this.module = module;
    }

    public static ContextFactory create(ServiceModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    /**
     * Reads getContext on each call and passes the value through Preconditions.checkNotNullFromProvides.
     */
    public static Context provideContext(ServiceModule module) {
        // No providers are involved, so the value is whatever the module returns at call time, and
        // a null throws NullPointerException in the next check.
        Context context = module.getContext();
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
