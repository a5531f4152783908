/*
 * Gives the package manager shadow an activity in the app's own package for a VIEW intent on the
 * URL, then broadcasts a UrlPayload push to GcmNotificationPublisher. The test polls until a
 * notification appears under id 5, then checks its title and the URL in its tap intent.
 */
package com.cytadex.gcm.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.cytadex.CytadexNotificationChannel;
import com.cytadex.gcm.payload.UrlPayload;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowNotificationManager;

/** A push handed to the publisher is posted, and its tap opens the payload's URL in the app. */
@RunWith(RobolectricTestRunner.class)
public class GcmNotificationPublisherTest {

    @Test
    public void pushIsPostedAndItsTapOpensThePayloadUrl() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String url = "https://app.example/lines/7";
        // This is the VIEW intent with the default category, limited to the app's package, that
        // the tap is expected to resolve.
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_DEFAULT).setPackage(app.getPackageName());
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = app.getPackageName();
        // The activity name exists only in this resolve entry.
        info.activityInfo.name = "LineScreen";
        Shadows.shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, info);

        GcmNotification push = new GcmNotification("Line 7", "Detour today", null, null, 1L,
                new UrlPayload("41", url, "More", false), 5, CytadexNotificationChannel.GENERAL);
        // The push reaches the publisher as the "notification" extra of an explicit broadcast.
        app.sendBroadcast(new Intent(app, GcmNotificationPublisher.class).putExtra("notification", push));

        ShadowNotificationManager notifications = Shadows.shadowOf(app.getSystemService(NotificationManager.class));
        Notification posted = null;
        // Polls up to 500 times, idling the main looper and sleeping 10 ms each round, about 5
        // seconds in all, and stops as soon as id 5 is posted.
        for (int i = 0; i < 500 && posted == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            posted = notifications.getNotification(5);
            Thread.sleep(10);
        }
        assertNotNull(posted);
        assertEquals("Line 7", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // The tap intent carries the payload URL as its data.
        assertEquals(url, Shadows.shadowOf(posted.contentIntent).getSavedIntent().getDataString());
    }
}
