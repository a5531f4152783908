/*
 * Runnable whose work is chosen by the int passed in: 0 flushes WebView cookies to storage,
 * logging any failure; 1 runs a timer-triggered app-events flush guarded by CrashLogger; any other
 * value does no work beyond a static read.
 */
package app.util;

import android.webkit.CookieManager;

import com.facebook.appevents.AppEventsLogger$FlushBehavior;
import com.facebook.appevents.FlushReason;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver;

import java.util.concurrent.ScheduledThreadPoolExecutor;

import crash.CrashLogger;
import logging.Logger2;

/**
 * Runs one of several flush tasks, selected by {@link #type}.
 */
public final class DeferredFlushTask implements Runnable {

    public final int type;

    public DeferredFlushTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            // Same work as CookieSyncHelper.FLUSH_TASK.
            case 0:
                try {
                    CookieManager.getInstance().flush();
                } catch (Throwable e) {
                    Logger2.log("CookieManagerHelper", e, "Failed to flush cookies");
                }
                break;
            case 1:
                // Skipped entirely while CrashLogger reports that class as crashing; any throwable
                // inside is handed to CrashLogger.handleThrowable instead of propagating.
                if (!CrashLogger.isCrashing(com.facebook.appevents.f_2.class)) {
                    try {
                        com.facebook.appevents.f_2.e = null;
                        ScheduledThreadPoolExecutor executor = com.facebook.appevents.i_2.c;
                        // The flush is only requested when the flush behavior is not
                        // EXPLICIT_ONLY, and it is tagged FlushReason.TIMER.
                        if (com.facebook.appevents.i_2.a_2.b() != AppEventsLogger$FlushBehavior.EXPLICIT_ONLY) {
                            com.facebook.appevents.f_2.d(FlushReason.TIMER);
                        }
                    } catch (Throwable e) {
                        CrashLogger.handleThrowable(com.facebook.appevents.f_2.class, e);
                    }
                }
                break;
            default:
                // Only reads a static field; nothing else is done
                int ignored = AlarmManagerSchedulerBroadcastReceiver.a;
                break;
        }
    }
}
