package app.resources7;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * One receiver class serves two targets. kind fixes what type target must be. The wallet store
 * registers kind 0 for the payment account's created and deleted actions; the FenteTix kind (an
 * app.fentetix.ui.ErrorReporter target, a type the app does not have) is left out.
 */
public final class TicketBroadcastReceiver extends BroadcastReceiver {
    public final int kind;

    public final Object target;

    public TicketBroadcastReceiver(Object object, int kind) {
        super();
        this.kind = kind;
        this.target = object;
    }

    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            // Kind 0 needs a CrashReporter target and refreshes tickets. The intent contents are
            // ignored.
            case 0:
                ((CrashReporter) target)
                        .fetchWallet(true);
                return;
            default:
        }
    }
}
