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
 * Media Sending Service
 */
public class ECMediaSenderService extends Service {

    /**
     * Set in onCreate and cleared in onDestroy, so non-null only while the system holds a live
     * instance of this service.
     */
    private static ECMediaSenderService instance = null;
    private final Handler mUpdateHandler = new Handler();
    /**
     * Gate for the polling loop; onDestroy clears it so a callback already dequeued does nothing
     * and does not reschedule itself.
     */
    private boolean shouldRun = false;

    /**
     * Runnable checkForUpdates
     */
    private final Runnable checkForUpdates = new Runnable() {
        // Each run sends pending media once, then reposts itself, so exactly one chain should be
        // queued; every onStartCommand removes any queued run before posting a new start, so
        // repeated starts do not stack extra chains.
        public void run() {

            if (!shouldRun) {
                return;
            }

            // Send pending media
            ECSDKHelper.getInstance().apiEventMediaSend(getApplicationContext(), null);

            // Check Device State
            KeyguardManager myKM = (KeyguardManager) getApplicationContext().getSystemService(Context.KEYGUARD_SERVICE);

            // Background-unlocked and locked both wait BG_SEND_INTERVAL milliseconds; only
            // foreground-unlocked is capped.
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

    /**
     * Null whenever the service is not created; callers must check before use.
     */
    public static ECMediaSenderService getInstance() {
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
        // Published before startForeground so other code can find the service as soon as it
        // exists.
        instance = this;

        shouldRun = true;

        Notification notification;

        // On API 26 and later a channel is required and the platform builder is used; below that
        // NotificationCompat carries the priority instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

            String CHANNEL_ID = ECNotificationUtils.createNotificationChannel(
                    this,
                    getString(R.string.app_name) + " " + getString(R.string.nb_media_sending),
                    "media_sending_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            notification = NotificationBuilders.newBuilder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_media_sending_background))
                    .setContentText(" ")
                    .setCategory(CHANNEL_ID)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.NOTIFICATION_ICON)
                    .build();

        } else {

            // Prior to support ver. 26
            String CHANNEL_ID = ECNotificationUtils.createNotificationChannel(
                    this,
                    getString(R.string.app_name) + " " + getString(R.string.nb_media_sending),
                    "media_sending_background_channel_id",
                    NotificationManager.IMPORTANCE_MIN
            );

            NotificationCompat.Builder nc = new NotificationCompat.Builder(this, CHANNEL_ID)
                    .setContentTitle(getString(R.string.nb_media_sending_background))
                    .setContentText(" ")
                    .setPriority(NotificationCompat.PRIORITY_MIN)
                    .setAutoCancel(true)
                    .setCategory(Notification.CATEGORY_SERVICE)
                    .setSmallIcon(R.drawable.NOTIFICATION_ICON);

            notification = nc.build();

        }

        // Id 6 must match the id cleared in onDestroy, and differs from the 5 and 7 used by the
        // sibling services so their notifications do not replace each other.
        startForeground(6, notification);

    } // end onCreate()

    @Override
    public void onDestroy() {

        // Removing queued callbacks before clearing the flag stops any further run after
        // destruction.
        mUpdateHandler.removeCallbacks(checkForUpdates);

        shouldRun = false;
        instance = null;

        timber.log.Timber.d("End Media Sending Service", new Object[0]);
        ECNotificationUtils.clearNotification(getApplicationContext(), 6);
        super.onDestroy();

    } // end onDestroy()

    @Override
    public int onStartCommand(final Intent intent, final int flags, final int startId) {
        shouldRun = true;
        // First send after one second; later runs follow the interval chosen in checkForUpdates.
        mUpdateHandler.removeCallbacks(checkForUpdates);
        mUpdateHandler.postDelayed(checkForUpdates, 1000); // 1 second

        // We want this service to continue running until it is explicitly
        // stopped, so return sticky.
        return 1;
    }

} // end ECMediaSenderService()
