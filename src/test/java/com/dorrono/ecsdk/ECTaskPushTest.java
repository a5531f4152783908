/*
 * Feeds push payloads to ECNotificationHelper.remoteMessageReceived as a msg entry whose JSON has
 * category dorrono-tasks, then inspects what Robolectric's NotificationManager shadow recorded.
 * The extras taskId (7 or 8) is the id the notification is looked up by, and the title and message
 * become its title and text. The PendingIntents are checked through their saved intents.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.activity.ECAppsActivity;
import com.dorrono.ecsdk.ui.notification.ECNotificationHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Collections;

/** A task pushed to the rider shows a notification that opens the SDK's task screen. */
@RunWith(RobolectricTestRunner.class)
public class ECTaskPushTest {

    @Test
    public void taskPushShowsANotificationThatOpensTheTaskScreen() {
        Application application = RuntimeEnvironment.getApplication();
        new ECUISDK(application);

        ECNotificationHelper.remoteMessageReceived(application, Collections.singletonMap("msg",
                "{\"category\":\"dorrono-tasks\",\"text\":{\"title\":\"Inspection\",\"message\":\"Check car 3\"},"
                        + "\"extras\":{\"taskId\":7}}"));

        // The notification is fetched by id 7, the taskId sent in the payload.
        Notification task = Shadows.shadowOf(application.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("Inspection", task.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Check car 3", task.extras.getString(Notification.EXTRA_TEXT));
        // Tapping it opens ECAppsActivity, checked by the component class name of the content
        // intent.
        Intent opens = Shadows.shadowOf(task.contentIntent).getSavedIntent();
        assertEquals(ECAppsActivity.class.getName(), opens.getComponent().getClassName());
    }

    @Test
    public void dismissingTheEarlierOfTwoTasksReportsItsOwnId() {
        Application application = RuntimeEnvironment.getApplication();
        new ECUISDK(application);
        // Two pushes, taskIds 7 then 8, one after the other.
        for (int taskId : new int[] {7, 8}) {
            ECNotificationHelper.remoteMessageReceived(application, Collections.singletonMap("msg",
                    "{\"category\":\"dorrono-tasks\",\"text\":{\"title\":\"Inspection\",\"message\":\"Check car 3\"},"
                            + "\"extras\":{\"taskId\":" + taskId + "}}"));
        }

        Notification first = Shadows.shadowOf(application.getSystemService(NotificationManager.class)).getNotification(7);
        // After the second push, the first notification's delete intent must still carry
        // notification_id 7, not 8; the default of 0 means the extra is missing.
        assertEquals(7, Shadows.shadowOf(first.deleteIntent).getSavedIntent().getIntExtra("notification_id", 0));
    }
}
