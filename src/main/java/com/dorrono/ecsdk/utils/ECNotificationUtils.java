/*
 * Builds and shows the SDK's notifications, mainly a pair that share NOTIFICATION_ID_SEND. An
 * ongoing "sending" notification is later replaced by a sent notification or by a failure
 * notification with a retry action that broadcasts to ECNotificationBroadcastReceiver. A lazily
 * created singleton holds the small icon, its color and the large icon. -1 marks an unset value,
 * and the sending methods fill defaults from resources on first use, writing them back into the
 * fields. Channel IDs carry the sound name read from the "SOUND_PREF" preferences, so a different
 * sound gives a different channel with that sound. The file also stores the push token, asks for a
 * client update, and plays the chosen sound directly.
 */
package com.dorrono.ecsdk.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.dorrono.ecsdk.ECSDK;
import com.dorrono.ecsdk.R;
import com.dorrono.ecsdk.api.model.ECClientData;
import com.dorrono.ecsdk.api.model.ECUserData;
import com.dorrono.ecsdk.notification.ECNotificationBroadcastReceiver;

import logging.Log2;

public class ECNotificationUtils {

    /**
     * Created on the first getInstance call; the icon fields live here and are shared by every
     * caller of getInstance.
     */
    private static ECNotificationUtils instance;

    private Bitmap mLargeIcon;
    /**
     * -1 means unset; the sending methods replace it with R.drawable.NOTIFICATION_ICON and keep
     * that value.
     */
    private int mSmallIcon = -1;
    /**
     * -1 means no color, so setColor is skipped; opaque white, 0xFFFFFFFF, is also -1 as an int
     * and is treated the same way.
     */
    private int mSmallIconArgb = -1;
    /**
     * Posting again under an ID replaces the notification shown with that ID, which the sending
     * and ending methods rely on.
     */
    public static final int NOTIFICATION_ID_ALERT = 1;
    public static final int NOTIFICATION_ID_CHAT =  2;
    public static final int NOTIFICATION_ID_TRIGGER = 3;
    public static final int NOTIFICATION_ID_SEND = 4;
    public static final int NOTIFICATION_ID_BACKGROUND = 5;
    public static final int NOTIFICATION_MEDIA_ID_BACKGROUND = 6;
    public static final int NOTIFICATION_MESSAGE_LIST_ID_BACKGROUND  = 7;

    public static final String ARG_NOTIFICATION_ID = "notification_id";

    public static final String NOTIFICATION_MESSAGE_CHANNEL_ID = "messages_channel_id";
    public static final String NOTIFICATION_MESSAGE_SENDING_CHANNEL_ID = "messages_sending_channel_id";
    public static final String NOTIFICATION_MESSAGE_SENDING_BG_CHANNEL_ID = "messages_sending_background_channel_id";
    public static final String NOTIFICATION_MEDIA_SENDING_BG_CHANNEL_ID = "media_sending_background_channel_id";
    public static final String NOTIFICATION_MESSAGE_LIST_BG_CHANNEL_ID = "message_list_background_channel_id";

    public static final String NOTIFICATION_MESSAGE_SENT_CHANNEL_ID = "messages_sending_channel_id";

    public static final String NOTIFICATION_ERROR_CHANNEL_ID = "error_channel_id";
    public static final String NOTIFICATION_TASK_CHANNEL_ID = "tasks_channel_id";


    @NonNull
    public static ECNotificationUtils getInstance() {
        if (instance == null) {
            instance = new ECNotificationUtils();
        }
        return instance;
    }

    public int getSmallNotificationIcon() {
        return mSmallIcon;
    }

    public void setSmallNotificationIcon(int resource) {
        mSmallIcon = resource;
    }

    public int getSmallNotificationIconColor() {
        return mSmallIconArgb;
    }

    public void setSmallNotificationIconColor(int argb) {
        mSmallIconArgb = argb;
    }

    @Nullable
    public Bitmap getLargeNotificationIcon() {
        return mLargeIcon;
    }

    public void setLargeNotificationIcon(Bitmap icon) {
        mLargeIcon = icon;
    }

    public static void cleanupNotification(@NonNull int notificationId) {
    }

    public static void clearNotification(@NonNull Context context, final @NonNull int notificationId) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Cancelling an ID that is not showing does nothing.
        manager.cancel(notificationId);

        cleanupNotification(notificationId);
    }

    public static void clearAllNotifications(@NonNull Context context) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    public void createMessageSendingNotification(@NonNull Context context) {
        final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // The returned ID includes the sound suffix, e.g.
        // "messages_sending_channel_id-notification", and must be passed to the builder.
        String channelId = createNotificationChannel(context, context.getString(R.string.app_name) + " Report Sending", NOTIFICATION_MESSAGE_SENDING_CHANNEL_ID, NotificationManager.IMPORTANCE_MIN );
        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelId);

        // -1 is the low priority level, which only takes effect below Android O, where channels do
        // not exist.
        mNotifyBuilder.setPriority(-1);
        mNotifyBuilder.setContentTitle(context.getString(R.string.nb_message_sending));
        mNotifyBuilder.setContentText(context.getString(R.string.nb_message_call_911));

        if (context.getResources().getBoolean(R.bool.USE_LARGE_ICON_NOTIFICATION)) {
            // Loaded once and cached in the field; the cast requires that resource to be a bitmap
            // drawable.
            if (mLargeIcon == null)
                mLargeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.LARGE_NOTIFICATION_ICON)).getBitmap();
            mNotifyBuilder.setLargeIcon(mLargeIcon);
        }

        // Shows the time elapsed since the notification's timestamp while the report is sending.
        mNotifyBuilder.setUsesChronometer(true);
        if (mSmallIcon == -1) {
            mSmallIcon = R.drawable.NOTIFICATION_ICON;
        }
        mNotifyBuilder.setSmallIcon(mSmallIcon);

        if (mSmallIconArgb != -1)
            mNotifyBuilder.setColor(mSmallIconArgb);

        mNotifyBuilder.setAutoCancel(false);

        // Ongoing so the user cannot swipe it away; endMessageSendingNotification replaces it
        // under the same ID.
        mNotifyBuilder.setOngoing(true);
        manager.notify(NOTIFICATION_ID_SEND,mNotifyBuilder.build());
    }

    public void endMessageSendingNotification(@NonNull Context context, boolean result) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the same ID as the sending channel, so on Android O and later this renames that
        // existing channel instead of adding one.
        String channelId = createNotificationChannel(context, context.getString(R.string.app_name) + " Report Sent", NOTIFICATION_MESSAGE_SENDING_CHANNEL_ID, NotificationManager.IMPORTANCE_MIN );

        // A failure switches to the error channel at the default high importance from the
        // three-argument overload.
        if ( !result )
            channelId = createNotificationChannel(context, context.getString(R.string.app_name) + " Issues", NOTIFICATION_ERROR_CHANNEL_ID);

        NotificationCompat.Builder mNotifyBuilder = new NotificationCompat.Builder(context, channelId);
        // Overwritten in both branches below: -1 (low) on success, 1 (high) on failure.
        mNotifyBuilder.setPriority(0);
        if (result) {
            mNotifyBuilder.setContentTitle(context.getString(R.string.nb_message_sent));
            mNotifyBuilder.setPriority(-1);
        } else {
            mNotifyBuilder.setContentTitle(context.getString(R.string.nb_message_unable_send));
            mNotifyBuilder.setPriority(1);

            Intent intent = new Intent(context, ECNotificationBroadcastReceiver.class);
            intent.setAction("notification_retry");
            // Request code 0 with FLAG_UPDATE_CURRENT makes every retry intent reuse one
            // PendingIntent, updated in place.
            PendingIntent retryPendingIntent = PendingIntent.getBroadcast(context, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            mNotifyBuilder.addAction(R.drawable.NOTIFICATION_ICON, context.getString(R.string.text_retry), retryPendingIntent);

            mNotifyBuilder.setWhen(0);

        }

        mNotifyBuilder.setContentText(context.getString(R.string.nb_message_call_911));


        if (context.getResources().getBoolean(R.bool.USE_LARGE_ICON_NOTIFICATION)) {
            if (mLargeIcon == null)
                mLargeIcon = ((BitmapDrawable) context.getResources().getDrawable(R.drawable.LARGE_NOTIFICATION_ICON)).getBitmap();
            mNotifyBuilder.setLargeIcon(mLargeIcon);
        }

        // Turns off the elapsed-time display left over from the sending notification.
        mNotifyBuilder.setUsesChronometer(false);

        if (mSmallIcon == -1) {
            mSmallIcon = R.drawable.NOTIFICATION_ICON;
        }
        mNotifyBuilder.setSmallIcon(mSmallIcon);
        if (mSmallIconArgb != -1)
            mNotifyBuilder.setColor(mSmallIconArgb);

        mNotifyBuilder
                .setAutoCancel(false);



        // Not ongoing, so the user can dismiss it; with auto-cancel off, tapping it does not
        // remove it.
        mNotifyBuilder.setOngoing(false);

        manager.notify(NOTIFICATION_ID_SEND,mNotifyBuilder.build());
    }

    @CheckResult
    public static String createNotificationChannel(Context context, CharSequence channelName, String channelId) {
        // High importance by default; the four-argument overload takes an explicit level.
        return createNotificationChannel(context,channelName,channelId, NotificationManager.IMPORTANCE_HIGH);
    }

    @CheckResult
    public static String createNotificationChannel(Context context, CharSequence channelName, String channelId, int importance) {

        String notificationSoundName = getNotificationSoundName(context);
        // For example "error_channel_id" with the default sound becomes
        // "error_channel_id-notification"; @CheckResult marks that callers must use this returned
        // ID.
        channelId = channelId + "-" + notificationSoundName;
        NotificationManager mNotificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // Below Android O no channel is created, but the suffixed ID is still returned so callers
        // stay the same on every release.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    importance);

            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                    .build();
            // The sound comes from the same preference as the ID suffix, so each channel ID stays
            // paired with one sound.
            channel.setSound(getNotificationSoundUri(context),audioAttributes);

            channel.setLightColor(Color.RED);
            // Hides the notification's content on a secure lock screen.
            channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            mNotificationManager.createNotificationChannel(channel);

        }
        return channelId;
    }
    public static void sendTokenToServer(final @NonNull Context context, final String token) {

        // Stored with an "FCM_" prefix under "registrationId".
        ECPreferenceManager.putString(context, "registrationId", "FCM_" + token);

        ECClientData clientData = new ECClientData(context);
        final ECUserData userData = new ECUserData(context);
        userData.deviceId = ECUtils.getDeviceId(context);

        // The update is only sent when the ECClientData built from the context has a token.
        if (clientData.token != null)
            ECSDK.clientUpdate(context, null, userData, clientData);
    }

    public static String getNotificationSoundName(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("SOUND_PREF", Context.MODE_PRIVATE);
        // Falls back to "notification" when no sound has been chosen.
        String notificationSoundName = prefs.getString("SOUND_PREF_STRING","notification");
        return notificationSoundName;
    }

    public static Uri getNotificationSoundUri(Context context) {
        String notificationSoundName = getNotificationSoundName(context);
        Uri fcmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + notificationSoundName);
        if ( fcmSound == null ) {
            fcmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        }
        return fcmSound;
    }

    public static void playNotificationSound(Context context, String soundName)
    {
        Log2.logger.d("Play Notification sound", new Object[0]);

        // A null name falls back to the default raw resource.
        if ( soundName == null )
            soundName = "notification";

        Uri fcmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/" + soundName);
        if ( fcmSound == null ) {
            fcmSound = Uri.parse("android.resource://" + context.getPackageName() + "/raw/notification");
        }
        if ( fcmSound != null ) {
            // getRingtone can return null for a URI it cannot resolve; then nothing plays.
            Ringtone r = RingtoneManager.getRingtone(context, fcmSound);
            if ( r != null ) {
                // Plays with notification usage, whereas the channels are given ringtone usage.
                AudioAttributes aa = new AudioAttributes.Builder()
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
                r.setAudioAttributes(aa);
                r.play();
            }
        }
    }
    public void playNotificationSound(Context context) {

        // Reads the same preference as getNotificationSoundName, through the application context,
        // and passes the name to the static overload.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("SOUND_PREF", Context.MODE_PRIVATE);
        String notificationSoundName = prefs.getString("SOUND_PREF_STRING","notification");
        playNotificationSound(context,notificationSoundName);
    }
}
