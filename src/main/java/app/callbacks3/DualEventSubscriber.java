/*
 * Adapts two event handlers to IEventSubscriber: the constructor stores a target as Object plus a
 * selector, and trigger casts both the target and the incoming event to the types the selected
 * handler needs, so a mismatched pairing throws ClassCastException.
 */
package app.callbacks3;

import com.braze.events.IEventSubscriber;
import com.braze.managers.e0_2;
import com.braze.managers.w0_2;

public final class DualEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final Object target;

    public DualEventSubscriber(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.selector) {
            case 0:
                e0_2.a((e0_2) this.target, (com.braze.events.internal.j_2) obj);
                break;
            default:
                w0_2.a((w0_2) this.target, (com.braze.events.internal.q_2) obj);
                break;
        }
    }
}
