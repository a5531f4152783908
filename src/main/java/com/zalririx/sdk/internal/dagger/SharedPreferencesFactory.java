/*
 * Exposes the module's SharedPreferences with no provider inputs. Each get() calls the module
 * again and fails on null instead of caching a value.
 */
package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

public final class SharedPreferencesFactory implements Factory {
    private final ServiceModule module;

    public SharedPreferencesFactory(ServiceModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }

    public static SharedPreferencesFactory create(ServiceModule module) {
        return new SharedPreferencesFactory(module);
    }

    /**
     * Usable without a factory instance. The module's result goes through Preconditions.checkNotNullFromProvides before it reaches
     * callers.
     */
    public static SharedPreferences provideSharedPreferences(ServiceModule module) {
        SharedPreferences preferences = module.provideSharedPreferences();
        // Throws NullPointerException when the module returns null, so callers never receive a
        // null preferences object.
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
