/*
 * Tests outgoing messages: a message saved as created should be sent by the background workers,
 * and its stored row updated from the server's reply. newMessage builds an outgoing message with a
 * fresh echo id and sending status 0. stored looks up the row by that echo id, so each check reads
 * the database's current copy. One test sends on the first try; the other has the server refuse
 * the first send, then waits for the offline work to finish.
 */
package com.dorrono.ecsdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.dorrono.ecsdk.api.model.event.ECEventBaseData;
import com.dorrono.ecsdk.api.model.event.ECMessageEventData;
import com.dorrono.ecsdk.database.ECDBLoader;
import com.dorrono.ecsdk.database.ECDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.UUID;

@RunWith(RobolectricTestRunner.class)
public class ECMessageSendTest {

    private StandInServer server;
    private Context context;

    @Before
    public void setUp() throws Exception {
        server = new StandInServer();
        context = ECSDKTestSupport.start(server);
    }

    @After
    public void tearDown() {
        server.close();
    }

    private ECMessageEventData newMessage(String text) {
        ECMessageEventData message = new ECMessageEventData();
        // A fresh echo id per message is the key that stored() uses to find the row again.
        message.echoId = UUID.randomUUID().toString();
        message.message = text;
        message.timestamp = new Date();
        message.incoming = false;
        // Messages start at status 0, and both tests wait until the stored row reaches 2.
        message.sendingStatus = 0;
        return message;
    }

    private ECEventBaseData stored(ECMessageEventData message) {
        return ECDatabase.getSentMessage(context, message.echoId, "message");
    }

    @Test
    public void createdMessageIsSentByTheSendWorker() throws Exception {
        ECMessageEventData message = newMessage("Bus 12 is late");
        ECDBLoader.getInstance(context).saveCreatedMessage(message);

        // The null check comes first, because the row may not exist yet when polling starts; each
        // call re-reads the database.
        ECSDKTestSupport.waitFor(() -> stored(message) != null && stored(message).sendingStatus == 2);

        assertEquals("/event.send", server.paths.get(0));
        // The server records the event it received, so the text checked here is the one the worker
        // actually sent.
        assertEquals("Bus 12 is late", server.events.get(0).getAsJsonObject("data").get("message").getAsString());
        assertEquals("rider-token", server.requests.get(0).get("token").getAsString());
        ECEventBaseData sent = stored(message);
        assertEquals(100, sent.id);
        assertEquals("thread-100", sent.thread);
    }

    @Test
    public void refusedSendIsSentByTheOfflineWorkerOnceConnected() throws Exception {
        // Only the next send to this path is refused, with the message "server-busy"; later sends
        // go through.
        server.failOnce("/event.send", "server-busy");
        ECMessageEventData message = newMessage("Broken door");
        ECDBLoader.getInstance(context).saveCreatedMessage(message);

        ECSDKTestSupport.waitForConnected(context, () -> stored(message) != null && stored(message).sendingStatus == 2);

        // Exactly two sends are counted: the refused one and the retry that succeeded, with no
        // duplicate after the row reached status 2.
        assertEquals(2, server.paths.stream().filter("/event.send"::equals).count());
        ECSDKTestSupport.waitFor(() -> offlineState() == WorkInfo.State.SUCCEEDED);
        assertEquals(100, stored(message).id);
    }

    private WorkInfo.State offlineState() {
        try {
            // get() blocks until WorkManager answers, and index 0 expects the unique offline work
            // to exist. Any exception, including a missing entry, is rethrown as an
            // AssertionError, so the test fails with its cause.
            return WorkManager.getInstance(context).getWorkInfosForUniqueWork("send_offline_reports").get().get(0).getState();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
