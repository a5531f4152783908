/*
 * An androidx.startup Initializer that creates the shared DorronoContext from the application
 * context and returns it. It keeps the static instance the report center requires.
 */
package com.cytadex.dorrono;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;

import app.resources3.DorronoContext;

import androidx.startup.Initializer;

import java.util.Collections;
import java.util.List;

/**
 * Initializes the {@link DorronoContext} used by the app.
 */
public class DorronoSdkManagerInitializer implements Initializer<DorronoContext> {

    @NonNull
    @Override
    public final DorronoContext create(@NonNull Context context) {
        DorronoContext sdkContext;
        // Locking on the class and checking for null means concurrent or repeated calls create at
        // most one context and all return the same instance.
        synchronized (DorronoContext.class) {
            if (DorronoContext.instance == null) {
                DorronoContext.instance = new DorronoContext((Application) context.getApplicationContext());
            }
            sdkContext = DorronoContext.instance;
        }
        return sdkContext;
    }

    @NonNull
    @Override
    public final List<Class<? extends Initializer<?>>> dependencies() {
        // With no dependencies, this initializer can run without waiting for any other one.
        return Collections.emptyList();
    }
}
