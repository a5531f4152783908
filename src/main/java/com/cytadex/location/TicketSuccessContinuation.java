/*
 * Acts as a settings callback, where the stored object must be a LocationSettingsFixer, and as a
 * task success continuation, where it must be a TicketId. In the continuation, the previous task's
 * RequestContext result feeds a TicketRequestCallable run on the IO executor, and that task
 * becomes the chained result.
 */
package com.cytadex.location;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.cytadex.CytadexBaseComponentActivity;
import com.cytadex.CytadexExecutors;
import com.cytadex.request.RequestContext;
import com.cytadex.ticketing.ticket.TicketId;

import ticketing.requests.TicketRequestCallable;

public final class TicketSuccessContinuation implements LocationSettingsCallbacks.SettingsResultCallback, SuccessContinuation {
    public final Object ticketId;
    public final boolean forceRefresh;

    public TicketSuccessContinuation(Object ticketId, boolean forceRefresh) {
        this.ticketId = ticketId;
        this.forceRefresh = forceRefresh;
    }

    @Override
    public final void onLocationSettingsResult(int i, Object obj) {
        ((LocationSettingsFixer) ticketId).fixSettings((CytadexBaseComponentActivity) obj, null, i, forceRefresh);
    }

    @Override
    public final Task then(Object obj) {
        RequestContext context =  (RequestContext) obj;
        return Tasks.call(CytadexExecutors.IO, new TicketRequestCallable(context, (TicketId) (ticketId), forceRefresh));
    }
}
