/*
 * Runs a short-lived foreground service that fetches the message list and then leaves the
 * foreground state. onCreate and onStartCommand both put the service in the foreground under
 * notification id 7, using the notification built by createNotification. onStartCommand then posts
 * checkForUpdates, which asks ECSDKHelper for the event list. Whether the request completes or
 * fails, the listener waits 500 ms and runs stopUpdating, which calls stopSelfOrForeground. The
 * static instance is set in onCreate and cleared in onDestroy, so isInstanceCreated reports
 * whether a live instance exists.
 */
package com.dorrono.ecsdk.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.api.ECAPIListener;
import com.dorrono.ecsdk.api.model.ECError;
import com.dorrono.ecsdk.utils.ECNotificationUtils;
import com.dorrono.ecsdk.utils.ECSDKHelper;

/**
 * Is Service that used to get the Messages
 */
public class ECMessageListService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy; getInstance returns null outside that window.
     */
    private static ECMessageListService instance = null;
    /**
     * The service itself, kept so that onDestroy, stopService and endService can clear
     * notification 7; it is null until onCreate runs.
     */
    private Context mCtx;
    private Handler mUpdateHandler = new Handler();
    /**
     * Built by createNotification; onStartCommand rebuilds it only while it is still null.
     */
    private Notification notification;

    /**
     * Runnable my checkforUpdates
     */
    private Runnable checkForUpdates = new Runnable() {
        public void run() {
            // The success and error callbacks take the same path, so the service leaves the
            // foreground whichever way the request ends.
            ECSDKHelper.getInstance().apiEventList(getApplicationContext(), new ECAPIListener() {
                @Override
                public void onAPIProgress(long current, long total) {

                }

                @Override
                public void onAPICompleted(Object result) {
                    // Schedules the stop 500 ms after completion, on the looper of the thread that
                    // delivers this callback.
                    Handler handler = new Handler();
                    handler.postDelayed(stopUpdating, 500);
                }

                @Override
                public void onAPIError(ECError error) {
                    Handler handler = new Handler();
                    handler.postDelayed(stopUpdating, 500);
                }
            });
        }
    };

    /**
     * Runnable my stopUpdating
     */
    private Runnable stopUpdating = new Runnable() {
        @Override
        public void run() {
            stopSelfOrForeground();
        }
    }; // end stopUpdating()

    public static ECMessageListService getInstance() {
        return instance;
    }

    public static boolean isInstanceCreated() {
        return instance != null;
    }

    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        mCtx = this;
        instance = this;

        createNotification();
        startForeground(7, notification);

    } // end onCreate()

    @Override
    public void onDestroy() {

        instance = null;

        timber.log.Timber.d("End Message List Service", new Object[0]);
        ECNotificationUtils.clearNotification(mCtx, 7);
        super.onDestroy();

    } // end onDestroy()

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        // We want this service to continue running until it is explicitly stopped, so return sticky.

        if (notification == null) {
            createNotification();
        }
        // Called on every start, not only in onCreate, so each start puts the service back in the
        // foreground after stopSelfOrForeground may have removed it.
        startForeground(7, notification);

        // A zero delay still runs the fetch on the handler's looper after onStartCommand returns,
        // not inside this call.
        mUpdateHandler.postDelayed(checkForUpdates, 0);

        // 1 is the value of Service.START_STICKY.
        return 1;
    }

    @Override
    public boolean stopService(Intent name) {

        // Runs only when stopService is called on this service object; it clears notification 7
        // and then delegates to Context.stopService.
        ECNotificationUtils.clearNotification(mCtx, 7);
        return super.stopService(name);
    }

    private void stopSelfOrForeground() {

        // From API 26 the service only leaves the foreground and removes its notification (true)
        // while it keeps running; below that it stops itself entirely, which also ends the
        // foreground state.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            stopForeground(true);

        } else {

            stopSelf();

        }
    }

    public void createNotification() {

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            // Both branches register the same channel name and id at minimum importance and use
            // the helper's returned id in the builder.
            String CHANNEL_ID = ECNotificationUtils.createNotificationChannel(
                    this,
                    getString(R.string.app_name) + " " + "Fetching Messages",
                    "message_list_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_message_list_background))
                    .setContentText(" ")
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.drawable.NOTIFICATION_ICON)
                    .build();

        } else {

            // Prior to support ver. 26
            String CHANNEL_ID = ECNotificationUtils.createNotificationChannel(
                    this,
                    getString(R.string.app_name) + " " + "Fetching Messages",
                    "message_list_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            // Before API 26 there are no channels, so the builder priority sets prominence; this
            // branch uses high priority.
            NotificationCompat.Builder nc = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_message_list_background))
                    .setContentText(" ")
                    .setPriority(NotificationCompat.PRIORITY_HIGH)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.drawable.NOTIFICATION_ICON);

            notification = nc.build();

        }

    }

    /**
     * Only clears notification 7; it neither stops the service nor leaves the foreground state.
     */
    public void endService() {
        ECNotificationUtils.clearNotification(mCtx, 7);
    }

} // end ECMessageListService()
