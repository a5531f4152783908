/*
 * Routes three kinds of internal events to overloads of g_2.a on one stored instance; the selector
 * picks which event type trigger casts to, so each subscriber must only be handed that event type
 * or the cast throws.
 */
package app.callbacks3;

import com.braze.events.IEventSubscriber;
import com.braze.events.internal.b_2;

public final class ManagerEventSubscriber implements IEventSubscriber {
    public final int selector;
    public final com.braze.managers.g_2 manager;

    public ManagerEventSubscriber(com.braze.managers.g_2 obj, int i) {
        this.selector = i;
        this.manager = obj;
    }

    @Override
    public final void trigger(Object obj) {
        switch (this.selector) {
            case 0:
                com.braze.managers.g_2.a(this.manager, (com.braze.events.internal.q_2) obj);
                break;
            case 1:
                com.braze.managers.g_2.a(this.manager, (com.braze.events.internal.c_2) obj);
                break;
            // Selectors other than 0 and 1, including negatives, all use the b_2 event overload.
            default:
                com.braze.managers.g_2.a(this.manager, (b_2) obj);
                break;
        }
    }
}
