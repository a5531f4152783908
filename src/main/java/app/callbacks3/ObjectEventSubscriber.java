/*
 * Adapts three event handlers on different target classes to IEventSubscriber; the target is
 * stored as Object and cast in trigger, so the selector must match both the target's class and the
 * event type delivered, or a ClassCastException is thrown at delivery.
 */
package app.callbacks3;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.b0_2;
import com.braze.managers.a0_2;
import com.braze.managers.e0_2;

public final class ObjectEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final Object target;

    public ObjectEventSubscriber(Object obj, int i) {
        this.selector = i;
        this.target = obj;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.selector) {
            case 0:
                a0_2.a((a0_2) this.target, (b0_2) obj);
                break;
            case 1:
                e0_2.a((e0_2) this.target, (com.braze.events.internal.r_2) obj);
                break;
            default:
                com.braze.managers.g_2.a((com.braze.managers.g_2) this.target, (com.braze.events.internal.d_2) obj);
                break;
        }
    }
}
