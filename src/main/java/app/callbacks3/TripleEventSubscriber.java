/*
 * Dispatches three event types to handlers on e0_2, o_2 or o0_2 targets through IEventSubscriber;
 * trigger casts the stored Object target and the incoming event by selector, so a mismatched
 * pairing throws ClassCastException at delivery.
 */
package app.callbacks3;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.p_2;
import com.braze.managers.e0_2;
import com.braze.managers.o0_2;

public final class TripleEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final Object target;

    public TripleEventSubscriber(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.selector) {
            case 0:
                e0_2.a((e0_2) this.target, (com.braze.events.internal.d_2) obj);
                break;
            case 1:
                com.braze.managers.o_2.a((com.braze.managers.o_2) this.target, (com.braze.events.internal.s_2) obj);
                break;
            // Any selector other than 0 or 1 uses the o0_2 handler with a p_2 event.
            default:
                o0_2.a((o0_2) this.target, (p_2) obj);
                break;
        }
    }
}
