/*
 * Triggers an offline receipt sync when a task succeeds, reading the result by kind: kind 0
 * expects a ReceiptSyncResult and checks synced, and any other kind expects a ReceiptStatusResult
 * and checks valid.
 */
package app.resources7;

import com.google.android.gms.tasks.OnSuccessListener;
import com.cytadex.ticketing.validation.receipt.offline.AlneViaSyncManager;
import ticketing.requests.ReceiptStatusResult;
import ticketing.requests.ReceiptSyncResult;

public final class AlneViaListener implements OnSuccessListener {
    public final CrashReporter controller;

    public final int kind;

    public AlneViaListener(CrashReporter controller, int kind) {
        super();
        this.kind = kind;
        this.controller = controller;
    }

    public final void onSuccess(Object result) {
        // A result of the wrong type for the kind throws ClassCastException, and a false flag
        // skips the sync.
        switch (this.kind) {
            case 0:
                if(((ReceiptSyncResult) result).synced) {
                    AlneViaSyncManager.requestSync(controller.context);
                }
                return;
            default:
                if(((ReceiptStatusResult) result).valid) {
                    AlneViaSyncManager.requestSync(controller.context);
                }
        }
    }
}
