package com.cytadex;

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
     * The running application; null before its onCreate.
     */
    public static CytadexApplication<?, ?, ?> getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
