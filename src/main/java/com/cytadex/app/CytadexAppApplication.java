package com.cytadex.app;

import com.cytadex.CytadexApplication;

import globals.ApplicationGlobals;
import metro.MetroDao;

/**
 * The manifest's application class.
 */
public class CytadexAppApplication extends GeneratedComponentApplication<ApplicationGlobals, MetroDao, ContentUiState> {

    public static CytadexAppApplication getInstance() {
        return (CytadexAppApplication) CytadexApplication.getInstance();
    }
}
