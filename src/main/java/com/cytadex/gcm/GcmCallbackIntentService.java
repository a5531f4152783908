/*
 * Handles callbacks from push notifications on a background worker: dismissal, or a tap on one of
 * a notification's actions. The intent carries the action string, the notification id and a
 * parcelled notification; missing pieces are reported and the intent is dropped. Action taps are
 * dispatched to a handler while holding the notification manager's lock, then the notification may
 * be dismissed and cancelled.
 */
package com.cytadex.gcm;

import android.app.IntentService;
import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.core.app.NotificationManagerCompat;

import app.push.GcmNotificationActionHandler;
import app.util.Preconditions2;

import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.gcm.notification.GcmNotificationAction;

import crash.CrashReporter;

import notifications.GcmNotificationManager;

import logging.Logger2;

public class GcmCallbackIntentService extends IntentService {

    public static final int DEFAULT_ID = 0;

    public GcmCallbackIntentService() {
        super("GcmDismissIntentService");
        // With redelivery on, an intent whose handling is cut short by process death is delivered
        // again after restart.
        setIntentRedelivery(true);
    }

    @Override
    public final void onHandleIntent(@Nullable Intent intent) {
        // A null intent is treated the same as a missing action.
        String action = null != intent ? intent.getAction() : null;

        if (null == action) {
            CrashReporter r = CrashReporter.getInstance();
            r.recordException(new ApplicationBugException("GcmCallbackService intent/action is null!"));
            return;
        }

        // Falls back to GcmNotification.defaultNotificationId when no id extra is present.
        int id = intent.getIntExtra("com.cytadex.gcm.notification.callback.extra.notification_id",
                GcmNotification.defaultNotificationId);

        // Without the notification neither dismissal nor action handling can proceed, so the bug
        // is recorded and the intent dropped.
        GcmNotification gcmNotification = intent.getParcelableExtra("com.cytadex.gcm.notification.callback.extra.gcm_notification");

        if (null == gcmNotification) {
            CrashReporter r = CrashReporter.getInstance();
            r.recordException(new ApplicationBugException("Unable to read GcmNotification!"));
            return;
        }

        GcmNotificationManager gcmNotificationManager = GcmNotificationManager.INSTANCE;

        // Any action string other than the two known ones falls through and does nothing.
        if (action.equals("com.cytadex.gcm.notification.callback.action.notification_dismiss")) {
            gcmNotificationManager.dismissNotification(this, id, gcmNotification);
        } else if (action.equals("com.cytadex.gcm.notification.callback.action.notification_action_clicked")) {
            GcmNotificationAction gcmNotificationAction = null;

            // An unknown action name makes valueOf throw; the error is logged and the action stays
            // null, so the tap is ignored.
            try {
                String gcmNotificationActionName = intent.getStringExtra("com.cytadex.gcm.notification.callback.extra.notification_action");
                if (null != gcmNotificationActionName) {
                    gcmNotificationAction = GcmNotificationAction.valueOf(gcmNotificationActionName);
                }
            } catch (Throwable e) {
                Logger2.error("GcmCallbackIntentService", e, "Error reading GCM notification action");
            }

            if (null != gcmNotificationAction) {
                // Locking the manager singleton keeps action handling from overlapping any other
                // code that locks the same instance.
                synchronized (gcmNotificationManager) {
                    // onHandleIntent runs on the service's worker thread, so this check holds
                    // here.
                    Preconditions2.checkNotMainThread();

                    Logger2.log("GcmNotificationManager", "Receiving GCM notification action, type=%s", gcmNotification.payload.getType());
                    GcmNotificationActionHandler.getInstance().handleAction(this, gcmNotification, gcmNotificationAction);

                    // Auto-dismissing actions remove the notification from the manager's state and
                    // cancel the shown notification by the same id.
                    if (gcmNotificationAction.isAutoDismiss()) {
                        gcmNotificationManager.dismissNotification(this, id, gcmNotification);
                        NotificationManagerCompat.from(this).cancel(id);
                    }
                }
            }
        }
    }
}
