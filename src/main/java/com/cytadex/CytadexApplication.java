package com.cytadex;

import app.core.CurrentActivityTracker;

import com.cytadex.app.AppLocator;
import com.cytadex.app.ContentUiState;

import globals.ApplicationGlobals;
import metro.MetroDao;

/**
 * Base of the app's application class: keeps the running instance for code that has no context.
 */
public abstract class CytadexApplication<G extends ApplicationGlobals, M extends MetroDao, C extends ContentUiState> extends AppLocator {

    private static volatile CytadexApplication<?, ?, ?> instance;

    /**
     * Holds the started activity, for work that has to show something over whatever is on screen.
     */
    public final CurrentActivityTracker currentActivityHolder = new CurrentActivityTracker();

    /**
     * The running application; null before its onCreate.
     */
    public static CytadexApplication<?, ?, ?> getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(currentActivityHolder);
    }
}
