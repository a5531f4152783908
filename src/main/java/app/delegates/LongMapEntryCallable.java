/*
 * Defers a call that takes a long and one object: invoke casts holder to the type the chosen case
 * needs and returns the static method's result. The two-argument constructor fixes selector 1 and
 * takes a typed holder, so that path cannot be built with a holder of the wrong type.
 */
package app.delegates;

import com.braze.storage.s0_2;

import java.util.Map;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class LongMapEntryCallable implements Function0 {
    public final int selector;

    public final long timestamp;

    /**
     * Typed Object so one field can serve all three cases; the cast happens in invoke.
     */
    public final Object holder;

    public LongMapEntryCallable(Object holder, long timestamp, int selector) {
        this.selector = selector;
        this.holder = holder;
        this.timestamp = timestamp;
    }

    public LongMapEntryCallable(long timestamp, com.braze.dispatch.f_2 holder) {
        this.selector = 1;
        this.timestamp = timestamp;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.g_2.a((com.braze.triggers.actions.a_2) holder, timestamp);
            case 1:
                {
                    com.braze.dispatch.f_2 holder = (com.braze.dispatch.f_2) this.holder;
                    // Here the timestamp comes first and the holder second, the reverse of the
                    // other two cases.
                    return com.braze.dispatch.f_2.b(timestamp, holder);
                }
            // Any selector other than 0 or 1 casts holder to Map.Entry, so such a caller must
            // store an entry there or invoke throws ClassCastException.
            default:
                return s0_2.a((Map.Entry) holder, timestamp);
        }
    }
}
