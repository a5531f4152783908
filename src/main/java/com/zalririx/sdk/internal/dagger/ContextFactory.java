package com.zalririx.sdk.internal.dagger;

import android.content.Context;
import androidx.compose.foundation.text.input.internal.a0_2;
import di.Factory;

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
     * Reads getContext on each call and passes the value through a0_2.i.
     */
    public static Context provideContext(AppModule module) {
        Context context = module.getContext();
        a0_2.i(context);
        return context;
    }
}
