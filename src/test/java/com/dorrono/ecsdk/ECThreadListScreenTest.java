/*
 * Opens the thread list activity given by ECUISDK.getMessageListClass against a StandInServer
 * preloaded with four events in three threads. It reads results from the rows of its
 * ECThreadListAdapter and from ECDatabase. setUp queues the events before ECSDKTestSupport.start,
 * builds ECUISDK and sets shown_auto_delete_prompt to true before any activity opens. The tests
 * cover the tabs' filtering, starring a whole thread from a row's long-press menu, and deleting a
 * thread picked in edit mode. Each step waits with waitFor, because the fetch and the database
 * writes finish on other threads.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.database.ECDatabase;
import com.dorrono.ecsdk.ui.ECUISDK;
import com.dorrono.ecsdk.ui.R;
import com.dorrono.ecsdk.ui.adapters.ECThreadListAdapter;
import com.dorrono.ecsdk.utils.ECPreferenceManager;
import com.google.android.material.tabs.TabLayout;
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
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.UUID;

/**
 * The SDK's thread list, as ECUISDK opens it: it fetches the threads from the stand-in server into the
 * SDK's database and lists them; its tabs, its rows' star menu and its edit mode's delete.
 */
@RunWith(RobolectricTestRunner.class)
public class ECThreadListScreenTest {

    private StandInServer server;
    /**
     * Each test instance gets random thread ids, so its threads are unique.
     */
    private final String incomingThread = "thread-" + UUID.randomUUID();
    private final String ownReportThread = "thread-" + UUID.randomUUID();
    private final String escannerThread = "thread-" + UUID.randomUUID();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        // incomingThread holds two messages (701, 702) and the other two threads hold one each, so
        // the list shows three rows; only 704 is flagged escanner.
        event("message", 701, incomingThread, "Service resumes at 9", "2026-12-13 08:00:00", false);
        event("message", 702, incomingThread, "Buses replace trains", "2026-12-13 09:00:00", false);
        event("report", 703, ownReportThread, "Broken ticket machine", "2026-12-13 07:00:00", false);
        event("report", 704, escannerThread, "Car 3 checked", "2026-12-13 06:00:00", true);
        Application application = RuntimeEnvironment.getApplication();
        ECSDKTestSupport.start(server);
        new ECUISDK(application);
        ECPreferenceManager.putBoolean(application, "shown_auto_delete_prompt", true);
    }

    /**
     * Builds an event of the given type whose data has id, a fresh echoId, message, thread, a text
     * timestamp, the escanner flag and organizationId 1, and appends it to server.events.
     */
    private void event(String type, int id, String thread, String message, String timestamp, boolean escanner) {
        JsonObject data = new JsonObject();
        data.addProperty("id", id);
        data.addProperty("echoId", UUID.randomUUID().toString());
        data.addProperty("message", message);
        data.addProperty("thread", thread);
        data.addProperty("timestamp", timestamp);
        data.addProperty("escanner", escanner);
        data.addProperty("organizationId", 1);
        JsonObject event = new JsonObject();
        event.addProperty("type", type);
        event.add("data", data);
        server.events.add(event);
    }

    @After
    public void tearDown() {
        server.close();
    }

    /**
     * Reads the adapter's data rather than the RecyclerView's children, so it works before any
     * layout.
     */
    private static List<ECEventBaseData> rows(Activity activity) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) activity.findViewById(R.id.recyclerview)).getAdapter();
        return ((ECThreadListAdapter) adapter).getData();
    }

    @Test
    public void tabsListEveryThreadTheRidersOwnReportsAndTheIncomingReports() throws Exception {
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageListClass()).setup()) {
            Activity list = controller.get();
            // One row per thread once the fetched events are listed.
            ECSDKTestSupport.waitFor(() -> rows(list).size() == 3);
            TabLayout tabs = list.findViewById(R.id.thread_list_tabview);
            // The third tab is shown, since an escanner report exists.
            assertEquals(View.VISIBLE, tabs.getTabAt(2).view.getVisibility());

            // Tab 1 keeps only ownReportThread (report, escanner false) and tab 2 only
            // escannerThread (escanner true); the message thread appears in neither.
            tabs.getTabAt(1).select();
            assertEquals(1, rows(list).size());
            assertEquals(ownReportThread, rows(list).get(0).thread);

            tabs.getTabAt(2).select();
            assertEquals(1, rows(list).size());
            assertEquals(escannerThread, rows(list).get(0).thread);
        }
    }

    /** Long-presses the first row and picks the first item of its menu (star or unstar). */
    private static String pickFirstMenuItemOfFirstRow(Activity list) {
        // The RecyclerView has no children until measured and laid out; measure(0, 0) passes
        // UNSPECIFIED specs and layout gives it a 480x800 frame.
        RecyclerView recycler = list.findViewById(R.id.recyclerview);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(0).performLongClick();
        // The long-press menu is shown through the main looper, so the looper is idled before the
        // latest dialog is read.
        ShadowLooper.idleMainLooper();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first item's text is returned so the caller can tell star from unstar.
        String title = menu.getListView().getAdapter().getItem(0).toString();
        menu.getListView().performItemClick(null, 0, 0);
        return title;
    }

    /**
     * True only when the thread has exactly two messages and every one has the given saved flag;
     * an empty thread gives false.
     */
    private static boolean threadSaved(Application application, String thread, boolean saved) {
        List<ECEventBaseData> messages = ECDatabase.getThreadMessages(application, 0, thread);
        for (ECEventBaseData message : messages) {
            if (message.saved != saved) {
                return false;
            }
        }
        return messages.size() == 2;
    }

    @Test
    public void rowMenuStarsTheWholeThreadAndUnstarsItAgain() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageListClass()).setup()) {
            Activity list = controller.get();
            ECSDKTestSupport.waitFor(() -> rows(list).size() == 3);
            // The incoming thread, whose newest message at 09:00 is the latest of all, is expected
            // in the first row.
            assertEquals(incomingThread, rows(list).get(0).thread);
            assertFalse(rows(list).get(0).saved);

            // Starring marks both messages of the thread saved; the menu then offers unstar, and
            // picking it clears both again.
            assertEquals(list.getString(R.string.MARK_STAR), pickFirstMenuItemOfFirstRow(list));
            ECSDKTestSupport.waitFor(() -> threadSaved(application, incomingThread, true));

            assertEquals(list.getString(R.string.MARK_UNSTAR), pickFirstMenuItemOfFirstRow(list));
            ECSDKTestSupport.waitFor(() -> threadSaved(application, incomingThread, false));
        }
    }

    @Test
    public void threadPickedInEditModeIsDeletedWithAllItsMessagesOnceConfirmed() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        try (ActivityController<? extends Activity> controller = Robolectric.buildActivity(ECUISDK.getMessageListClass()).setup()) {
            Activity list = controller.get();
            ECSDKTestSupport.waitFor(() -> rows(list).size() == 3);
            // the screen's menu items: 1 edit, 3 delete
            Shadows.shadowOf(list).clickMenuItem(1);
            RecyclerView recycler = list.findViewById(R.id.recyclerview);
            recycler.measure(0, 0);
            recycler.layout(0, 0, 480, 800);
            // In edit mode a click on the first row picks the incoming thread.
            recycler.getChildAt(0).performClick();
            Shadows.shadowOf(list).clickMenuItem(3);
            // Idled so the delete confirmation is showing before it is looked up; unlike the row
            // menu, it is an androidx AlertDialog.
            ShadowLooper.idleMainLooper();
            ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();

            // Both messages of the picked thread are removed, leaving two rows, while the other
            // threads keep their single message.
            ECSDKTestSupport.waitFor(() -> ECDatabase.getThreadMessages(application, 0, incomingThread).isEmpty());
            ECSDKTestSupport.waitFor(() -> rows(list).size() == 2);
            assertEquals(1, ECDatabase.getThreadMessages(application, 0, ownReportThread).size());
        }
    }
}
