package app.mot.qr;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.app.mot.model.MotActivation;
import com.cytadex.network.model.ServerId;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * Task continuation that reduces a list of MOT activations to the one whose activationId equals
 * the stored server id. If no server id was given, or no activation matches, it passes on the full
 * list, and it fails when the list itself is null.
 */
public final class MotActivationFilter implements SuccessContinuation {
    public final ServerId serverId;

    public MotActivationFilter(ServerId serverId) {
        this.serverId = serverId;
    }

    @Override
    @NonNull
    public final Task then(Object obj) throws Exception {
        ServerId serverId = this.serverId;
        List<MotActivation> list = (List) obj;
        // A null list is never forwarded: it falls through to the IllegalStateException at the
        // end.
        if (list != null) {
            // Without a server id there is nothing to filter by
            if (serverId == null) {
                return Tasks.forResult(list);
            }
            Iterator<MotActivation> it = list.iterator();
            while (true) {
                if (it.hasNext()) {
                    MotActivation next = it.next();
                    // equals is called on the stored id, so an activation with a null activationId
                    // simply does not match.
                    if (serverId.equals(next.activationId)) {
                        list = Collections.singletonList(next);
                        break;
                    }
                } else {
                    // Null here marks "no match", so the return below falls back to the original
                    // list. Example: with activations [A, B] and an id matching B the result is
                    // [B]; with an id matching neither it is [A, B].
                    list = null;
                    break;
                }
            }
            return list != null ? Tasks.forResult(list) : Tasks.forResult((List) obj);
        }
        throw new IllegalStateException("MOT activation may not be null!");
    }
}
