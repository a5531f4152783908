package com.cytadex.app;

import com.cytadex.CytadexApplication;

import globals.ApplicationGlobals;
import metro.MetroDao;

/**
 * Injection runs from onCreate, before any application code in the superclass, so the injected
 * fields are set before super.onCreate() starts.
 */
public abstract class GeneratedComponentApplication<G extends ApplicationGlobals, M extends MetroDao, C extends ContentUiState> extends CytadexApplication<G, M, C> implements wb0.b_2 {

    public boolean injected = false;
    public final tb0.d_2 componentManager = new tb0.d_2(new Object() {});

    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public final void onCreate() {
        // The flag keeps inject from running a second time if onCreate is ever called again on
        // this instance.
        if (!injected) {
            injected = true;
            ((ApplicationInjector) componentManager.generatedComponent()).inject((CytadexAppApplication) this);
        }
        // This must stay after injection, or superclass startup would see uninjected fields.
        super.onCreate();
    }
}
