/*
 * Helper bound to one server id with two roles. As a converter it turns a recorded recent-line
 * entry into a SortableEntry for that line. As a continuation it finds the ride with that id in a
 * wallet.
 */
package app.activations;

import app.collections3.Converter;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.fentetix.ride.FenteTixRide;
import com.cytadex.network.model.ServerId;

import wallets.MicroMobilityWallet;

public final class RideLookupContinuation implements Converter, SuccessContinuation {

    public final ServerId serverId;

    public RideLookupContinuation(ServerId serverId) {
        this.serverId = serverId;
    }

    @Override
    public Object convert(Object obj) {
        RecentActivationsRecorder.RecentLineEntry recentLineEntry = (RecentActivationsRecorder.RecentLineEntry) obj;
        return new RecentActivationsRecorder.SortableEntry(this.serverId, recentLineEntry.serverId, recentLineEntry.timestamp);
    }

    @Override // com.google.android.gms.tasks.SuccessContinuation
    public Task then(Object obj) {
        FenteTixRide fenteTixRide;
        Iterable<FenteTixRide> iterable = ((MicroMobilityWallet) obj).rides;
        ServerId serverId = this.serverId;
        // A wallet whose rides list is null is handled like one with no match.
        if (iterable != null) {
            fenteTixRide = null;
            for (FenteTixRide fenteTixRide2 : iterable) {
                // The first ride whose id equals the target is taken and the loop stops.
                if (fenteTixRide2.id.equals(serverId)) {
                    fenteTixRide = fenteTixRide2;
                    break;
                }
            }
        } else {
            fenteTixRide = null;
        }
        if (fenteTixRide != null) {
            return Tasks.forResult(fenteTixRide);
        }
        // A missing ride fails the task rather than yielding null, so later onSuccessTask steps
        // are skipped.
        return Tasks.forException(new ApplicationBugException("Couldn't find user wallet ride with id: " + serverId));
    }
}
