/*
 * Records one activation of a stop on a line. It fetches the line's list from the
 * recent-activation store, bumps the matching stop's count and time or appends a new entry with
 * count 1, then writes and commits the list. It does store I/O, since the recorder may open and
 * load the store on first use.
 */
package app.activations;

import android.content.Context;

import app.storage.TypedKey;
import app.util.MiscUtils;

import com.cytadex.commons.utils.CallableRunnable;
import com.cytadex.network.model.ServerId;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class RecentLineRecorder implements CallableRunnable {

    public final RecentActivationsRecorder activationsRecorder;

    public final Context context;

    public final ServerId lineId;

    public final ServerId stopId;

    public RecentLineRecorder(RecentActivationsRecorder recentActivationsRecorder, Context context, ServerId serverId, ServerId serverId2) {
        this.activationsRecorder = recentActivationsRecorder;
        this.context = context;
        this.lineId = serverId;
        this.stopId = serverId2;
    }

    @Override // com.cytadex.commons.utils.CallableRunnable
    public final void runSafe() throws Exception {
        Context applicationContext = this.context.getApplicationContext();
        TypedKey<List<RecentActivationsRecorder.RecentLineEntry>> recorder = this.activationsRecorder.getRecorder(applicationContext);
        final String str = "line_id_" + this.lineId.id;
        List<RecentActivationsRecorder.RecentLineEntry> list = recorder.get(str);
        // A line seen for the first time has no list yet, so one is started with room for a single
        // entry.
        if (list == null) {
            list = new ArrayList<>(1);
        }
        RecentActivationsRecorder.RecentLineEntry recentLineEntry = null;
        final Iterator<RecentActivationsRecorder.RecentLineEntry> it = list.iterator();
        while (true) {
            if (!it.hasNext()) {
                // Resetting here stops a non-matching last element from being mistaken for a
                // match.
                recentLineEntry = null;
                break;
            }
            recentLineEntry = it.next();
            // The null-safe match lets entries recorded without a stop id be found and bumped too.
            if (MiscUtils.equalsNullSafe(recentLineEntry.serverId, this.stopId)) {
                break;
            }
        }
        if (recentLineEntry == null) {
            list.add(new RecentActivationsRecorder.RecentLineEntry(this.stopId, 1, System.currentTimeMillis()));
        } else {
            recentLineEntry.count++;
            recentLineEntry.timestamp = System.currentTimeMillis();
        }
        // The list is written back even when only an existing entry was changed in place, and
        // commit persists it.
        recorder.put(str, list);
        recorder.commit();
    }
}
