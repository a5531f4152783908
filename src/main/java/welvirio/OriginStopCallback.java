/*
 * Receives the origin stop id found for a line schedule. A null id logs a message and finishes the
 * WelviRioActivity. Otherwise the id is stored on the activity before loadSchedule runs with the
 * held LineData.
 */
package welvirio;

import com.cytadex.app.welvirio.WelviRioActivity;
import com.cytadex.commons.utils.Callback;
import com.cytadex.network.model.ServerId;

import logging.Logger2;
import schedule.LineData;

public final class OriginStopCallback implements Callback {
    public final WelviRioActivity activity;
    public final LineData lineData;

    public OriginStopCallback(WelviRioActivity activity, LineData lineData) {
        this.activity = activity;
        this.lineData = lineData;
    }

    @Override // com.cytadex.commons.utils.Callback
    public final void invoke(Object serverId) {
        // Casts without checking, so any argument that is not a ServerId or null throws
        // ClassCastException.
        ServerId stopId = (ServerId) serverId;
        WelviRioActivity activity = this.activity;
        if (stopId == null) {
            Logger2.log("WelviRioActivity", "Unable to find origin stop id.");
            activity.finish();
            return;
        }
        activity.originStopId = stopId;
        activity.loadSchedule(lineData);
    }
}
