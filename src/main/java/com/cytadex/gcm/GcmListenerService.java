package com.cytadex.gcm;

import android.content.Intent;

import androidx.annotation.NonNull;

import app.ads4.PushReceiver;
import app.push.GcmTokenManager;

import badges.NotificationsModel;

import com.braze.push.BrazeFirebaseMessagingService;
import com.cytadex.CytadexNotificationChannel;
import com.cytadex.domain.favorites.frequentlinegroups.ReceiveFrequentLineGroupsMessageSyncUseCase;
import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.gcm.payload.UrlPayload;
import com.dorrono.ecsdk.ui.notification.ECNotificationHelper;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.HashMap;
import java.util.Map;

import logging.Logger2;
import publish.PublishCallable;

/**
 * The app's push reception. Braze's pushes go to Braze, the messaging SDK's (those carrying its
 * "msg") to its ECNotificationHelper; the app's own are handed to the frequent line groups store
 * when they name a metro and, when they name a URL, posted as a notification whose tap opens that URL's screen.
 * A new registration token is sent on.
 */
public class GcmListenerService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        if (BrazeFirebaseMessagingService.Companion.handleBrazeRemoteMessage(this, remoteMessage)) {
            return;
        }
        Map<String, String> data = remoteMessage.getData();
        if (data.containsKey("msg")) {
            ECNotificationHelper.Companion.remoteMessageReceived(this, new HashMap<String, Object>(data));
            return;
        }
        Logger2.log("GcmListenerService", "Received push, id=%s", remoteMessage.getMessageId());
        // The ads are asked for again on a push (app.ads4.PushReceiver).
        sendBroadcast(new Intent(this, PushReceiver.class));
        if (data.containsKey("metro_id")) {
            ReceiveFrequentLineGroupsMessageSyncUseCase.INSTANCE.invoke(this, data);
        }
        GcmNotification notification = readNotification(remoteMessage);
        if (notification != null) {
            NotificationsModel.get(this).add(notification);
            new PublishCallable(this, notification).call();
        }
    }

    /** A new registration token goes to the app's server and to Braze (GcmTokenManager). */
    @Override
    public void onNewToken(@NonNull String token) {
        GcmTokenManager.sendRegistrationToken(this, token);
    }

    /** The notification that the push names: its title and text, and the URL its tap opens. */
    static GcmNotification readNotification(@NonNull RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String url = data.get("url");
        if (url == null) {
            return null;
        }
        RemoteMessage.Notification shown = remoteMessage.getNotification();
        String title = shown != null && shown.getTitle() != null ? shown.getTitle() : data.get("title");
        String text = shown != null && shown.getBody() != null ? shown.getBody() : data.get("text");
        String gcmId = data.containsKey("id") ? data.get("id") : String.valueOf(remoteMessage.getMessageId());
        UrlPayload payload = new UrlPayload(gcmId, url, title, Boolean.parseBoolean(data.get("external")));
        return new GcmNotification(title, text, data.get("icon"), data.get("image"), remoteMessage.getSentTime(), payload,
                GcmNotification.defaultNotificationId, CytadexNotificationChannel.GENERAL);
    }
}
