/*
 * Keeps WebView cookies persisted: below Lollipop through the CookieSyncManager held in
 * sSyncManager, otherwise by flushing CookieManager on a background thread.
 */
package app.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import logging.Logger2;

public final class CookieSyncHelper {

    /**
     * May be null, in which case start, stop and the pre-Lollipop sync do nothing; each reads it
     * once into a local so the null check and the call see the same object.
     */
    public static CookieSyncManager sSyncManager;

    @SuppressLint("NewApi")
    public static final Runnable FLUSH_TASK = () -> {
        // Any throwable from the flush is logged and swallowed.
        try {
            CookieManager.getInstance().flush();
        } catch (Throwable e) {
            Logger2.log("CookieManagerHelper", e, "Failed to flush cookies");
        }
    };

    public static void stopCookieSync() {
        CookieSyncManager syncManager = sSyncManager;
        if (syncManager != null) {
            syncManager.stopSync();
        }
    }

    public static void startCookieSync() {
        CookieSyncManager syncManager = sSyncManager;
        if (syncManager != null) {
            syncManager.startSync();
        }
    }

    public static void syncCookies() {
        if (!CompatUtils.isApiAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            CookieSyncManager syncManager = sSyncManager;
            if (syncManager != null) {
                syncManager.sync();
            }
        } else {
            AsyncTask.execute(FLUSH_TASK);
        }
    }
}
