/*
 * Defers one of two static calls on a stored event until invoke runs: kind 0 selects the first
 * call, and any other kind, such as 1 or -5, selects the second.
 */
package app.braze.supplier;

import kotlin.jvm.functions.Function0;

public final class EventSupplier implements Function0 {

    public final com.braze.triggers.events.b_2 event;
    public final int kind;

    public EventSupplier(com.braze.triggers.events.b_2 event, int i) {
        this.kind = i;
        this.event = event;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return com.braze.triggers.actions.c_2.c(this.event);
            default:
                return com.braze.triggers.managers.f_2.e(this.event);
        }
    }
}
