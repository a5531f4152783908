package com.cytadex.app;

import com.cytadex.CytadexApplication;
import com.cytadex.image.ImageCoders;

import app.image.AppImageCache;

import globals.ApplicationGlobals;
import metro.MetroDao;

/**
 * The manifest's application class.
 */
public class CytadexAppApplication extends GeneratedComponentApplication<ApplicationGlobals, MetroDao, ContentUiState> {

    @Override
    public void onCreate() {
        super.onCreate();
        ImageCoders.instance.set(new AppImageCache(this));
    }

    public static CytadexAppApplication getInstance() {
        return (CytadexAppApplication) CytadexApplication.getInstance();
    }
}
