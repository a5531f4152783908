/*
 * Keeps a foreground service alive that repeatedly sends queued events through
 * ECSDKHelper.apiEventSend. onCreate publishes the static instance, sets shouldRun and enters the
 * foreground under notification id 5. onStartCommand and sendMessages each clear any pending run
 * of checkForUpdates and post it with no delay, and every run reposts itself. The delay is the
 * BG_SEND_INTERVAL resource while the app is in the background or the keyguard restricts input,
 * and the smaller of that and two minutes otherwise. onDestroy removes the pending run and clears
 * shouldRun, which ends the chain.
 */
package com.dorrono.ecsdk.services;

import android.app.KeyguardManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.utils.ECNotificationUtils;
import com.dorrono.ecsdk.utils.ECSDKHelper;

/**
 * Message Sending Service
 */
public class ECMessageSenderService extends Service {

    /**
     * Published in onCreate and nulled in onDestroy; callers reach sendMessages through
     * getInstance while the service lives.
     */
    private static ECMessageSenderService instance = null;

    /**
     * Created with the service, so runs are delivered on the main thread's looper, where the
     * service is constructed.
     */
    private Handler mUpdateHandler = new Handler();
    /**
     * Read at the start of each run; once onDestroy clears it, a run that still fires returns
     * without sending or reposting.
     */
    private boolean shouldRun = false;

    /**
     * Runnable checkForUpdates
     */
    private final Runnable checkForUpdates = new Runnable() {
        // Sends queued alerts, then reposts itself; each onStartCommand or sendMessages call replaces
        // the pending run, so only one chain exists.
        public void run() {

            // Returning before any postDelayed call ends the self-reposting chain.
            if (!shouldRun) {
                return;
            }

            // Process Alerts
            ECSDKHelper.getInstance().apiEventSend(getApplicationContext(), null);

            // Check Device State
            KeyguardManager myKM = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

            // Background and unlocked, or locked in any state, waits BG_SEND_INTERVAL. Foreground
            // and unlocked waits min(120000 ms, BG_SEND_INTERVAL), so an interval of 300000 ms
            // gives 120000 ms, while 60000 ms stays 60000 ms.
            if (ECSDK.isInBackground() && !myKM.inKeyguardRestrictedInputMode()) {

                // In background and unlocked: use the background send interval
                mUpdateHandler.postDelayed(checkForUpdates, getApplicationContext().getResources().getInteger(R.integer.BG_SEND_INTERVAL));

            } else if (myKM.inKeyguardRestrictedInputMode()) {

                // Device locked: use the background send interval
                mUpdateHandler.postDelayed(checkForUpdates, getApplicationContext().getResources().getInteger(R.integer.BG_SEND_INTERVAL));

            } else {

                // In foreground: run at most every 2 minutes
                mUpdateHandler.postDelayed(checkForUpdates, Math.min(2 * 60 * 1000, getApplicationContext().getResources().getInteger(R.integer.BG_SEND_INTERVAL)));

            }

        }
    };


    public static ECMessageSenderService getInstance() {
        return instance;
    }

    public static boolean isInstanceCreated() {
        return instance != null;
    } // end isInstanceCreated()


    @Override
    public IBinder onBind(final Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {

        instance = this;

        shouldRun = true;

        Notification notification;

        // API 26 and later build with the platform builder and a channel; older versions use
        // NotificationCompat with minimum priority, because channels do not exist there.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            String CHANNEL_ID = ECNotificationUtils.createNotificationChannel(
                    this,
                    getString(R.string.app_name) + " " + getString(R.string.nb_message_sending),
                    "messages_sending_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_message_sending_background))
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
                    getString(R.string.app_name) + " " + getString(R.string.nb_message_sending),
                    "messages_sending_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            NotificationCompat.Builder nc = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_message_sending_background))
                    .setContentText(" ")
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setChannelId(CHANNEL_ID)
                    .setSmallIcon(R.drawable.NOTIFICATION_ICON);

            notification = nc.build();

        }

        // Id 5 must match the id cleared in onDestroy; the other services use 6 and 7, so the
        // notifications do not replace one another.
        startForeground(5, notification);

    } // end onCreate()

    @Override
    public void onDestroy() {

        // Removing the queued run and clearing shouldRun covers both a run still waiting and one
        // that fires anyway.
        mUpdateHandler.removeCallbacks(checkForUpdates);

        shouldRun = false;
        instance = null;

        timber.log.Timber.d("End Message Sending Service", new Object[0]);
        ECNotificationUtils.clearNotification(getApplicationContext(), 5);
        super.onDestroy();

    } // end onDestroy()

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {

        shouldRun = true;
        // Removing before posting keeps a single chain no matter how many times the service is
        // started.
        mUpdateHandler.removeCallbacks(checkForUpdates);
        mUpdateHandler.postDelayed(checkForUpdates, 0);

        // We want this service to continue running until it is explicitly stopped, so return sticky.
        return 1;
    }

    /**
     * Triggers an immediate send; it cancels the pending scheduled run, so only one run is
     * queued.
     */
    public void sendMessages() {
        // Called through getInstance, which is null before onCreate and after onDestroy, so
        // callers check for null first.
        mUpdateHandler.removeCallbacks(checkForUpdates);
        mUpdateHandler.postDelayed(checkForUpdates, 0);
    }

} // end ECMessageSenderService()
