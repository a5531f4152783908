package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.database.ECDatabase;
import com.dorrono.ecsdk.workers.ECMessageListWorker;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ECMessageListTest {

    private StandInServer server;
    private Context context;
    /**
     * A random thread name means rows left in the database by other tests cannot satisfy the wait.
     */
    private final String thread = "thread-" + UUID.randomUUID();

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        context = ECSDKTestSupport.start(server);
        JsonObject data = new JsonObject();
        data.addProperty("id", 501);
        data.addProperty("echoId", UUID.randomUUID().toString());
        data.addProperty("message", "Your report was received");
        data.addProperty("thread", thread);
        data.addProperty("timestamp", "2026-12-13 08:30:00");
        JsonObject event = new JsonObject();
        event.addProperty("type", "message");
        event.add("data", data);
        server.events.add(event);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private List<ECEventBaseData> threadMessages() {
        return ECDatabase.getThreadMessages(context, 0, thread);
    }

    @Test
    public void listWorkerStoresTheOrganizationsMessagesByThread() throws Exception {
        // The worker runs through WorkManager, off the test's own flow, so the result is read back
        // from the database rather than from the request.
        WorkManager.getInstance(context).enqueue(new OneTimeWorkRequest.Builder(ECMessageListWorker.class).build());

        // The database is polled until the thread has a row, so the test does not depend on when
        // WorkManager runs the job.
        ECSDKTestSupport.waitFor(() -> !threadMessages().isEmpty());

        ECEventBaseData message = threadMessages().get(0);
        assertEquals(501, message.id);
        assertEquals("Your report was received", message.message);
        // Index 0 requires the list fetch to be the first request the server received.
        assertEquals("/event.list", server.paths.get(0));
    }
}
