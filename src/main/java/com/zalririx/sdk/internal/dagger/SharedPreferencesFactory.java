package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import dagger.internal.Preconditions;
import dagger.internal.Factory;

/**
 * Supplies AppModule's SharedPreferences. It keeps no copy, so each get() goes back to the module.
 */
public final class SharedPreferencesFactory implements Factory {
    private final AppModule module;

    public SharedPreferencesFactory(AppModule module) {
        this.module = module;
    }

    @Override
    public SharedPreferences get() {
        return provideSharedPreferences(this.module);
    }

    public static SharedPreferencesFactory create(AppModule module) {
        return new SharedPreferencesFactory(module);
    }

    /**
     * Usable without a factory instance. The module's result goes through Preconditions.checkNotNullFromProvides before it reaches
     * callers.
     */
    public static SharedPreferences provideSharedPreferences(AppModule module) {
        SharedPreferences preferences = module.provideSharedPreferences();
        Preconditions.checkNotNullFromProvides(preferences);
        return preferences;
    }
}
