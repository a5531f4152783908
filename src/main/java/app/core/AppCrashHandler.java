/*
 * Uncaught-exception handler that passes the wrapped handler to its storing base class and keeps
 * the application's context. It also declares a shared privacy preference key, defaulting to
 * false, named for a crash during the last app load.
 */
package app.core;

import android.content.Context;

import androidx.annotation.NonNull;

import app.util.UncaughtExceptionStoringHandler;

import com.cytadex.CytadexApplication;

import preferences.PackageSectionTypes;

/**
 * Application crash handler which keeps the application context.
 */
public final class AppCrashHandler extends UncaughtExceptionStoringHandler {

    public static final PackageSectionTypes.PrivacyPreferenceKey lastLoadCrashFlag = new PackageSectionTypes.PrivacyPreferenceKey("is_last_app_load_crash", false);
    public final Context appContext;


    public AppCrashHandler(@NonNull CytadexApplication application, Thread.UncaughtExceptionHandler internalCrashHandler) {
        super(internalCrashHandler);
        appContext = application.getApplicationContext();
    }
}
