/*
 * Records in shared preferences that the app crashed, then passes the exception on to the handler
 * it wraps.
 */
package app.util;

import android.content.Context;
import android.content.SharedPreferences;

import app.core.AppCrashHandler;
import preferences.PackageSectionTypes;

/**
 * A {@link Thread.UncaughtExceptionHandler uncaught exception handler} that stores a crash flag into shared-preferences and calls the wrapped handler.
 */
public abstract class UncaughtExceptionStoringHandler implements Thread.UncaughtExceptionHandler {

    public final Thread.UncaughtExceptionHandler defaultHandler;

    public UncaughtExceptionStoringHandler(Thread.UncaughtExceptionHandler defaultExceptionHandler) {
        defaultHandler = defaultExceptionHandler;
    }

    @Override
    public final void uncaughtException(Thread thread, Throwable ex) {
        // The cast requires every subclass to be an AppCrashHandler, whose appContext opens the
        // preferences file.
        SharedPreferences.Editor editor = ((AppCrashHandler) this).appContext
                .getSharedPreferences("uncaught_exception_handler", Context.MODE_PRIVATE).edit();
        PackageSectionTypes.PrivacyPreferenceKey crashFlag = AppCrashHandler.lastLoadCrashFlag;
        editor.putBoolean(crashFlag.getKey(), true);
        // commit writes synchronously, so the flag is stored before the wrapped handler runs,
        // which may end the process.
        editor.commit();

        Thread.UncaughtExceptionHandler handler = defaultHandler;
        // With no wrapped handler, only the flag is written.
        if (handler != null) {
            handler.uncaughtException(thread, ex);
        }
    }
}
