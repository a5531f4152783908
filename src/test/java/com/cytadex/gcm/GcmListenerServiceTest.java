/*
 * Feeds RemoteMessage pushes built from string key/value pairs to
 * GcmListenerService.onMessageReceived and checks what the notification manager shadow then holds.
 * In the first test, a push with only a title posts nothing but yields an ads session id. A push
 * with title, text, url and external posts a notification at the default id, and its tap opens
 * WebViewActivity on that url. The second test sends a push whose "msg" value is JSON and expects
 * one notification built from that JSON's text, not at the default id.
 */
package com.cytadex.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import app.ads4.AdsManager;

import com.cytadex.gcm.notification.GcmNotification;
import com.cytadex.web.WebViewActivity;
import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/** Pushes given to the app's messaging service: the app's own and the messaging SDK's are shown. */
@RunWith(RobolectricTestRunner.class)
public class GcmListenerServiceTest {

    /**
     * Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on the
     * last key. Each push carries the message id "m-1".
     */
    private static RemoteMessage push(String... keysAndValues) {
        Bundle bundle = new Bundle();
        bundle.putString("google.message_id", "m-1");
        for (int i = 0; i < keysAndValues.length; i += 2) {
            bundle.putString(keysAndValues[i], keysAndValues[i + 1]);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void appPushShowsItsNotificationWhoseTapOpensItsUrl() {
        // Ads start cleared so that the requestSessionId check reflects the push below.
        AdsManager.instance.clearAds();
        GcmListenerService service = Robolectric.setupService(GcmListenerService.class);
        ShadowNotificationManager notifications = Shadows.shadowOf(service.getSystemService(NotificationManager.class));

        service.onMessageReceived(push("title", "Service change"));
        // A push has the ads asked for again.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(AdsManager.instance.requestSessionId());
        // A title alone posts nothing.
        assertEquals(0, notifications.size());

        service.onMessageReceived(push("title", "Service change", "text", "Line 7 detours today",
                "url", "https://news.example/line7", "external", "true"));
        // App pushes are posted under GcmNotification.defaultNotificationId.
        Notification posted = notifications.getNotification(GcmNotification.defaultNotificationId);
        assertNotNull(posted);
        assertEquals("Service change", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Line 7 detours today", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = Shadows.shadowOf(posted.contentIntent).getSavedIntent();
        assertEquals(WebViewActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("https://news.example/line7", tap.getStringExtra("url"));
        // The title also travels to the web screen as the "t" extra.
        assertEquals("Service change", tap.getCharSequenceExtra("t").toString());
        // The tap opens the web screen on the push's URL.
        WebViewActivity opened = Robolectric.buildActivity(WebViewActivity.class, tap).setup().get();
        // The web view's last loaded URL must be the push's url value.
        assertEquals("https://news.example/line7", Shadows.shadowOf(opened.webView).getLastLoadedUrl());
    }

    @Test
    public void messagingSdkPushGoesToItsNotificationHelper() {
        GcmListenerService service = Robolectric.setupService(GcmListenerService.class);
        ShadowNotificationManager notifications = Shadows.shadowOf(service.getSystemService(NotificationManager.class));

        // The JSON gives the title and message. The url key is also present but is not what the
        // posted notification is checked for.
        service.onMessageReceived(push("msg", "{\"category\":\"dorrono-tasks\",\"text\":{\"title\":\"Check the doors\","
                + "\"message\":\"Car 4\"},\"extras\":{\"taskId\":12}}", "url", "https://news.example/ignored"));

        // Nothing goes to the default id; the manager holds exactly one other notification.
        assertNull(notifications.getNotification(GcmNotification.defaultNotificationId));
        assertEquals(1, notifications.size());
        Notification posted = notifications.getAllNotifications().get(0);
        assertEquals("Check the doors", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Car 4", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
    }
}
