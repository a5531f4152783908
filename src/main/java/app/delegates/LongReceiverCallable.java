/*
 * Defers a call that takes a receiver object and a long: invoke casts holder to the type its case
 * needs, passes it with timestamp, and returns the call's result.
 */
package app.delegates;

import com.braze.Braze;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class LongReceiverCallable implements Function0 {
    public final int selector;

    /**
     * Typed Object; a holder that does not match the selected case fails with ClassCastException
     * only when invoke runs.
     */
    public final Object holder;

    public final long timestamp;

    public LongReceiverCallable(Object holder, long timestamp, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.timestamp = timestamp;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.g_2.b((com.braze.triggers.actions.a_2) holder, timestamp);
            case 1:
                return com.braze.requests.framework.g_2.a((com.braze.requests.framework.g_2) holder, timestamp);
            // Every selector other than 0 and 1 casts holder to Braze.
            default:
                return Braze.o1((Braze) holder, timestamp);
        }
    }
}
