/*
 * Application base that owns the dependency component through Hilt's ApplicationComponentManager,
 * whose supplier builds an AppComponentImpl around this application. onCreate injects the
 * application once, then runs the parent's startup, then installs an AppImageCache as the shared
 * image coder. generatedComponent exposes that same component to Hilt lookups.
 */
package com.cytadex.app;

import app.image.AppImageCache;

import com.cytadex.image.ImageCoders;
import com.cytadex.CytadexApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.internal.GeneratedComponentManager;

import globals.ApplicationGlobals;
import metro.MetroDao;

public abstract class GeneratedComponentApplication<G extends ApplicationGlobals, M extends MetroDao, C extends ContentUiState> extends CytadexApplication<G, M, C> implements GeneratedComponentManager<Object> {

    /**
     * Guards injection so a second onCreate call on the same instance does not inject again.
     */
    public boolean injected = false;
    public final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
        @Override
        public Object get() {
            return new AppComponentImpl(GeneratedComponentApplication.this);
        }
    });

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Both casts require this instance to be a CytadexAppApplication; any other subclass fails
     * here with ClassCastException.
     */
    @Override
    public void onCreate() {
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).inject((CytadexAppApplication) this);
        }
        // Injection runs first so injected fields are already set when the parent's onCreate
        // executes.
        super.onCreate();
        // Replaces ImageCoders.instance each time onCreate runs, after the parent's startup has
        // finished.
        ImageCoders.instance.set(new AppImageCache((CytadexAppApplication) this));
    }
}
