/*
 * Defers a call on one action object: invoke passes the stored action to one of two static methods
 * chosen by selector and returns the result.
 */
package app.delegates;

import kotlin.jvm.functions.Function0;

// Function0 shared by several call sites; the selector picks which call invoke makes.
public final class TriggerActionEventCallable implements Function0 {
    public final int selector;

    public final com.braze.triggers.actions.a_2 action;

    public TriggerActionEventCallable(com.braze.triggers.actions.a_2 action, int selector) {
        this.selector = selector;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (selector) {
            case 0:
                return com.braze.triggers.managers.f_2.g(action);
            // Any selector other than 0, negative values included, takes this branch.
            default:
                return com.braze.events.a_2.a(action);
        }
    }
}
