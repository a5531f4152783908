package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Exposes the module's Android Context. It takes no providers and caches nothing.
 */
public final class ContextFactory implements Factory {
    private final AppModule module;

    public ContextFactory(AppModule module) {
        this.module = module;
    }

    public static ContextFactory create(AppModule module) {
        return new ContextFactory(module);
    }

    @Override
    public Context get() {
        return provideContext(this.module);
    }

    /**
     * Reads getContext on each call and passes the value through Preconditions.checkNotNullFromProvides.
     */
    public static Context provideContext(AppModule module) {
        Context context = module.getContext();
        Preconditions.checkNotNullFromProvides(context);
        return context;
    }
}
