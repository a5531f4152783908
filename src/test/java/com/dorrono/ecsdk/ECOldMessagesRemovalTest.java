/*
 * setUp queues five messages in three threads: one old thread, a saved thread with two old
 * messages, and an active thread with one old and one recent message. It runs the list worker,
 * stars the saved thread and points the SDK singleton at this test's application. The first test
 * follows the path through the UI: prompt, settings, then the app returning to the foreground. The
 * other two call the database removal directly, or use the settings screen's remove-all button.
 * Checks poll the database, since storing and removal finish outside the test's own calls.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.startup.InitializationProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.ECDatabase;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.activity.ECSettingsActivity;
import com.dorrono.ecsdk.ui.activity.ECThreadListActivity;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.dorrono.ecsdk.workers.ECMessageListWorker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * The thread list's auto-delete prompt leads to the settings, whose auto-remove switch is on; when
 * the app next comes to the foreground, the SDK removes the threads whose newest message is older
 * than the remove-after length, except starred (saved) threads.
 */
@RunWith(RobolectricTestRunner.class)
public class ECOldMessagesRemovalTest {

    private StandInServer server;
    private Application application;
    private final String oldThread = "old-" + UUID.randomUUID();
    private final String savedThread = "saved-" + UUID.randomUUID();
    private final String activeThread = "active-" + UUID.randomUUID();
    /**
     * Ids run 700 to 704 for the five messages queued in setUp, and 705 for the threadless one
     * added by a test.
     */
    private int nextId = 700;

    private void serve(String thread, String timestamp) {
        JsonObject data = new JsonObject();
        data.addProperty("id", nextId++);
        data.addProperty("echoId", UUID.randomUUID().toString());
        // nextId has already been incremented by this point, so each text is one above its id: id
        // 700 carries "Message 701".
        data.addProperty("message", "Message " + nextId);
        data.addProperty("thread", thread);
        data.addProperty("incoming", true);
        data.addProperty("organizationId", 1);
        data.addProperty("timestamp", timestamp);
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("data", data);
        server.events.add(event);
    }

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        // The recent timestamp uses the same pattern as the fixed ones, in UTC.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        serve(oldThread, "2020-03-01 08:30:00");
        serve(savedThread, "2020-03-01 09:00:00");
        serve(savedThread, "2020-03-01 09:05:00");
        serve(activeThread, "2020-03-01 10:00:00");
        // Dated one minute before now, this message keeps the active thread's newest message
        // inside any cutoff of an hour or more.
        serve(activeThread, format.format(new Date(System.currentTimeMillis() - 60_000)));
        ECSDKTestSupport.start(server);
        application = RuntimeEnvironment.getApplication();
        new ECUISDK(application);
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());
        // The wait ends once both of the active thread's messages are stored.
        ECSDKTestSupport.waitFor(() -> ECDatabase.getThreadMessages(application, 0, activeThread).size() == 2);
        // the server has nothing newer for the list screens' refreshes
        server.events.clear();
        // the thread list's star option saves a thread
        ECDBLoader.getInstance(application).starThread(savedThread, true);
        // Starring completes asynchronously, so the test waits until the saved thread's first
        // stored message reads as saved.
        ECSDKTestSupport.waitFor(() -> ECDatabase.getThreadMessages(application, 0, savedThread).get(0).saved);
        // The SDK is one per process (its event bus is installed once) and keeps the application
        // of the test that started it; each test is a process of its own, with its own application.
        Field sdk = ECSDK.class.getDeclaredField("instance");
        sdk.setAccessible(true);
        Field sdkApplication = ECSDK.class.getDeclaredField("mApplication");
        sdkApplication.setAccessible(true);
        // Both fields are private and static, so setAccessible is needed before the singleton's
        // application can be replaced with this test's.
        sdkApplication.set(sdk.get(null), application);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private boolean stored(String thread) {
        return !ECDatabase.getThreadMessages(application, 0, thread).isEmpty();
    }

    @Test
    public void settingsFromTheAutoDeletePromptRemoveOldThreadsOnTheNextForeground() throws Exception {
        // the system creates the manifest's startup provider as the app's process starts
        Robolectric.setupContentProvider(InitializationProvider.class, "com.passportparking.mobile.transit.jta.androidx-startup");
        Intent settings;
        try (ActivityController<ECThreadListActivity> list = Robolectric.buildActivity(ECThreadListActivity.class).setup()) {
            // The thread list shows the auto-delete prompt on opening, because this class never
            // stores the prompt as shown.
            AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            // Idling runs the work queued by the click, so the settings intent has been started
            // before it is read back.
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            settings = Shadows.shadowOf(list.get()).getNextStartedActivity();
            // The list is taken through pause, stop and destroy explicitly, as leaving the screen
            // would do.
            list.pause().stop().destroy();
        }
        assertEquals(ECSettingsActivity.class.getName(), settings.getComponent().getClassName());
        // Accepting the prompt records it as shown, so opening the thread list again does not
        // bring it back.
        assertTrue(ECPreferenceManager.getBoolean(application, "shown_auto_delete_prompt", false));
        try (ActivityController<ECSettingsActivity> screen = Robolectric.buildActivity(ECSettingsActivity.class, settings).setup()) {
            // Opened from the prompt, the settings screen already has the auto-remove switch on.
            assertTrue(((android.widget.CompoundButton) screen.get().findViewById(com.dorrono.ecsdk.ui.R.id.auto_remove_messages_switch)).isChecked());
            screen.pause().stop().destroy();
        }
        assertTrue(ECPreferenceManager.getBoolean(application, "auto_remove_messages", false));
        // the app goes to the background, then comes back
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        try (ActivityController<ECThreadListActivity> again = Robolectric.buildActivity(ECThreadListActivity.class).setup()) {
            // Removal happens after the return to the foreground and runs asynchronously, so the
            // test waits for the old thread to disappear.
            ECSDKTestSupport.waitFor(() -> !stored(oldThread));
            assertTrue(stored(savedThread));
            assertTrue(stored(activeThread));
            // Both active messages remain, even though the first one is old, because removal goes
            // by the thread's newest message.
            assertEquals(2, ECDatabase.getThreadMessages(application, 0, activeThread).size());
            again.pause().stop().destroy();
        }
        // the process goes back to the background, as it is in the tests that follow
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(stored(oldThread));
    }

    @Test
    public void anOldMessageWithoutAThreadLeavesTheOtherOldThreadsRemoved() throws Exception {
        serve(null, "2020-03-01 11:00:00");
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());
        // The cutoff is one hour ago. All fixed timestamps fall before it, and the active thread's
        // recent message, one minute old, falls after it.
        Date cutoff = new Date(System.currentTimeMillis() - 3_600_000);
        // the old, unsaved messages: the old thread's, the active thread's first and the new one
        ECSDKTestSupport.waitFor(() -> ECDatabase.getOldMessages(application, "message", cutoff, false).size() == 3);
        ECDatabase.removeMessagesAfter(application, cutoff, false);
        // Even with a threadless old message among the candidates, the old thread is removed and
        // the active thread is kept.
        assertFalse(stored(oldThread));
        assertTrue(stored(activeThread));
    }

    @Test
    public void removeAllInTheSettingsDeletesEveryStoredThread() throws Exception {
        // The settings screen is opened directly, with the open_settings extra, rather than
        // through the prompt.
        Intent settings = new Intent(application, ECSettingsActivity.class).putExtra("open_settings", true);
        try (ActivityController<ECSettingsActivity> screen = Robolectric.buildActivity(ECSettingsActivity.class, settings).setup()) {
            // The click opens a confirmation dialog; idling lets it show before its positive
            // button is pressed. This one is an AppCompat dialog, unlike the platform dialog of
            // the first test.
            screen.get().findViewById(com.dorrono.ecsdk.ui.R.id.remove_all_messages_btn).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            // Remove-all also deletes the starred thread, which the timed removal keeps.
            ECSDKTestSupport.waitFor(() -> !stored(oldThread) && !stored(savedThread) && !stored(activeThread));
        }
    }
}
