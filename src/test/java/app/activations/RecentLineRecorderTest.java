/*
 * Checks that line activations are counted per stop and persisted. Three recorders run against the
 * shared recorder instance, and a newly built recorder then reads the stored map, which is keyed
 * by line id.
 */
package app.activations;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.cytadex.network.model.ServerId;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecentLineRecorderTest {

    @Test
    public void activationsOfALineAreCountedPerStopAndKeptInTheAppFiles() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ServerId line = new ServerId(7);
        ServerId stopA = new ServerId(101);
        new RecentLineRecorder(RecentActivationsRecorder.INSTANCE, context, line, stopA).runSafe();
        new RecentLineRecorder(RecentActivationsRecorder.INSTANCE, context, line, stopA).runSafe();
        // A null stop is counted as an entry of its own, separate from stopA.
        new RecentLineRecorder(RecentActivationsRecorder.INSTANCE, context, line, null).runSafe();

        // A recorder opened afresh reads what the first one committed.
        List<RecentActivationsRecorder.RecentLineEntry> entries = new RecentActivationsRecorder().getRecorder(context).get("line_id_7");
        // The two stopA runs merge into one entry with count 2, which the test expects before the
        // null-stop entry with count 1.
        assertEquals(2, entries.size());
        assertEquals(stopA, entries.get(0).serverId);
        assertEquals(2, entries.get(0).count);
        assertNull(entries.get(1).serverId);
        assertEquals(1, entries.get(1).count);
        // A line that was never recorded has no key at all, so the lookup gives null rather than
        // an empty list.
        assertNull(new RecentActivationsRecorder().getRecorder(context).get("line_id_8"));
    }
}
