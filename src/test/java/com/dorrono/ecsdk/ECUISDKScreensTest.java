/*
 * Robolectric tests of the SDK's screens against a StandInServer. setUp queues one incoming
 * message event for a per-test thread id, starts the SDK against that server through
 * ECSDKTestSupport and creates ECUISDK. Each test first enqueues ECMessageListWorker with
 * WorkManager and polls until ECDatabase holds a message for the thread, so the screens open on
 * stored data. Each test then builds the thread or thread list activity and checks one of three
 * things: its recycler rows, the intent a row click starts, or the reply event the server records.
 * The server's events list is shared state: the seeded event sits at index 0 and a sent reply
 * lands at index 1.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorrono.ecsdk.database.ECDatabase;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.activity.ECMessageThreadActivity;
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

import java.util.UUID;

/** The SDK's entry opens a message thread, filled from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ECUISDKScreensTest {

    private StandInServer server;
    /**
     * JUnit builds a new instance for each test, so every test gets its own random thread id. The
     * seeded event, the database lookups and the intents all use it.
     */
    private final String thread = "thread-" + UUID.randomUUID();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        JsonObject data = new JsonObject();
        // 601 is the seeded message's id; the reply test expects the outgoing reply to carry it as
        // replyId.
        data.addProperty("id", 601);
        data.addProperty("echoId", UUID.randomUUID().toString());
        data.addProperty("message", "Service resumes at 9");
        data.addProperty("thread", thread);
        data.addProperty("incoming", true);
        data.addProperty("allowReply", true);
        data.addProperty("organizationId", 1);
        data.addProperty("timestamp", "2026-12-13 08:30:00");
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("data", data);
        // This event is the server's only entry until a reply is sent, which is why the reply test
        // waits for the list to reach two.
        server.events.add(event);
        Application application = RuntimeEnvironment.getApplication();
        ECSDKTestSupport.start(server);
        new ECUISDK(application);
        // Stored after the SDK is created and before any test builds an activity.
        ECPreferenceManager.putBoolean(application, "shown_auto_delete_prompt", true);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Counts the items of the recycler with the given id and reports 0 while no adapter is
     * attached, so the polling conditions can call it before the screen has bound its list without
     * throwing.
     */
    private static int rows(Activity activity, int recyclerId) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(recyclerId)).getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    @Test
    public void entryOpensTheThreadScreenWithTheFetchedMessages() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());
        // Polls until the worker has stored at least one message for the thread; the 0 is passed
        // to getThreadMessages as it stands.
        ECSDKTestSupport.waitFor(() -> !ECDatabase.getThreadMessages(application, 0, thread).isEmpty());

        // The tests launch the screens through these getters, so they first pin which activity
        // classes the getters return.
        assertEquals(ECThreadListActivity.class, ECUISDK.getMessageListClass());
        assertEquals(ECMessageThreadActivity.class, ECUISDK.getMessageDetailsClass());
        Intent intent = new Intent(application, ECUISDK.getMessageDetailsClass()).putExtra("thread", thread);
        // setup() drives the new activity through its launch lifecycle; the try block closes the
        // controller when the test ends.
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageDetailsClass(), intent).setup()) {
            Activity details = controller.get();
            // Exactly one row: the single message the server seeded for this thread.
            ECSDKTestSupport.waitFor(() -> rows(details, R.id.message_thread_recycler_view) == 1);
            // The server logs the paths it was asked for; /event.list among them shows the worker
            // fetched from it.
            assertTrue(server.paths.contains("/event.list"));
        }
    }

    @Test
    public void threadListShowsTheFetchedThreadAndItsRowOpensIt() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());
        ECSDKTestSupport.waitFor(() -> !ECDatabase.getThreadMessages(application, 0, thread).isEmpty());
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageListClass()).setup()) {
            Activity list = controller.get();
            ECSDKTestSupport.waitFor(() -> rows(list, R.id.recyclerview) == 1);
            RecyclerView recycler = list.findViewById(R.id.recyclerview);
            // Measuring and laying out the recycler makes it create its child views; without this,
            // getChildAt(0) would have no row to click.
            recycler.measure(0, 0);
            recycler.layout(0, 0, 480, 800);
            recycler.getChildAt(0).performClick();

            // Robolectric records the intent a click starts instead of launching it, so the opened
            // screen is checked through this intent.
            Intent opened = Shadows.shadowOf(list).getNextStartedActivity();
            assertEquals(ECThreadListActivity.class.getName(), list.getClass().getName());
            assertEquals(ECMessageThreadActivity.class.getName(), opened.getComponent().getClassName());
            // The row passes its thread id under the "thread" extra, the same key the other tests
            // use to open the details screen.
            assertEquals(thread, opened.getStringExtra("thread"));
        }
    }

    @Test
    public void replyTypedInTheThreadGoesOutInTheSameThread() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        WorkManager.getInstance(application).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());
        ECSDKTestSupport.waitFor(() -> !ECDatabase.getThreadMessages(application, 0, thread).isEmpty());
        Intent intent = new Intent(application, ECUISDK.getMessageDetailsClass()).putExtra("thread", thread);
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageDetailsClass(), intent).setup()) {
            Activity details = controller.get();
            // Polls until the thread screen has its send button, so the typing and click below
            // find their views.
            ECSDKTestSupport.waitFor(() -> details.findViewById(R.id.send_btn) != null);
            ((EditText) details.findViewById(R.id.messageText)).setText("On my way");
            details.findViewById(R.id.send_btn).performClick();

            // Polls until the reply reaches the server; index 1 is the reply because index 0 holds
            // the seeded event.
            ECSDKTestSupport.waitFor(() -> server.events.size() == 2);
            JsonObject reply = server.events.get(1).getAsJsonObject("data");
            assertEquals("On my way", reply.get("message").getAsString());
            assertEquals(thread, reply.get("thread").getAsString());
            // The reply carries the seeded message's id, 601, as replyId.
            assertEquals(601, reply.get("replyId").getAsInt());
        }
    }
}
