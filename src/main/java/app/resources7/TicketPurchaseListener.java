/*
 * Reacts to ticket tasks in two ways. As a completion listener it refreshes the wallet. As a
 * success listener it takes the ticket id from an activation response and starts a cart fetch
 * followed by two further steps keyed on that id.
 */
package app.resources7;

import androidx.compose.foundation.text.p2_2;
import androidx.work.d0_2;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.cytadex.CytadexExecutors;
import com.cytadex.ticketing.ticket.TicketId;
import callbacks.MultiListener;
import ticketing.requests.ActivateAlneViaResponseHandler;
import ticketing.validation.CartSummary;

public final class TicketPurchaseListener implements OnCompleteListener, OnSuccessListener {
    public final int kind;

    public final CrashReporter controller;

    public TicketPurchaseListener(CrashReporter controller, int kind) {
        super();
        this.kind = kind;
        this.controller = controller;
    }

    /**
     * Runs whether the task succeeded or failed and ignores kind, always forcing a wallet fetch
     * with true.
     */
    public void onComplete(Task unused) {
        switch (this.kind) {
            default:
                controller.fetchWallet(true);
        }
    }

    /**
     * The argument must be an ActivateAlneViaResponseHandler, or the cast throws.
     */
    public void onSuccess(Object activateAlneViaResponseHandler) {
        CartSummary cartSummary =
                ((ActivateAlneViaResponseHandler) activateAlneViaResponseHandler).ticketInfo;
        // A missing cart summary or ticket id ends the method here, with nothing started.
        TicketId ticketId = cartSummary != null ? cartSummary.ticketId : null;
        if(ticketId != null) {
            CrashReporter crashReporterController = controller;
            // All three steps run on the computation executor. The onSuccessTask step runs only if
            // the cart fetch succeeds, continueWithTask runs even after a failure, and the final
            // listener fires only on success.
            crashReporterController
                    .fetchCart(false)
                    .onSuccessTask(CytadexExecutors.COMPUTATION, new MultiListener(
                            ticketId, 10
                    ))
                    .continueWithTask(CytadexExecutors.COMPUTATION, new p2_2(
                            14,
                            crashReporterController,
                            ticketId
                    ))
                    .addOnSuccessListener(CytadexExecutors.COMPUTATION, new d0_2(
                            8,
                            crashReporterController,
                            ticketId
                    ));
        }
    }
}
