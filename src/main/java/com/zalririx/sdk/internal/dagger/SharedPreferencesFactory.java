package com.zalririx.sdk.internal.dagger;

import android.content.SharedPreferences;
import androidx.compose.foundation.text.input.internal.a0_2;
import di.Factory;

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
     * Usable without a factory instance. The module's result goes through a0_2.i before it reaches
     * callers.
     */
    public static SharedPreferences provideSharedPreferences(AppModule module) {
        SharedPreferences preferences = module.provideSharedPreferences();
        a0_2.i(preferences);
        return preferences;
    }
}
