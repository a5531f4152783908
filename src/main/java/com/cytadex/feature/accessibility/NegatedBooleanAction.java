/*
 * Sends the inverse of a boolean fixed at construction to a callback each time it is invoked.
 * Which constructor is used decides whether the callback receives a SetTrainAssistanceEvent or a
 * bare Boolean.
 */
package com.cytadex.feature.accessibility;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

// Passes the negated value to the callback; variant 0 wraps it in a train assistance event.
public final class NegatedBooleanAction implements Function0 {
    public final int variant;
    public final Function1 callback;
    public final boolean checked;

    /**
     * Passing the callback first selects variant 1, so checked true sends Boolean.FALSE.
     */
    public NegatedBooleanAction(Function1 callback, boolean checked) {
        this.variant = 1;
        this.callback = callback;
        this.checked = checked;
    }

    /**
     * Passing checked first selects variant 0, so checked true sends new
     * SetTrainAssistanceEvent(false).
     */
    public NegatedBooleanAction(boolean checked, Function1 callback) {
        this.variant = 0;
        this.checked = checked;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // The stored checked value never changes, so repeated calls send the same value.
        switch (this.variant) {
            case 0:
                Function1 eventCallback = this.callback;
                SetTrainAssistanceEvent setTrainAssistanceEvent = new SetTrainAssistanceEvent(!this.checked);
                eventCallback.invoke(setTrainAssistanceEvent);
                return Unit.INSTANCE;
            default:
                Boolean negated = Boolean.valueOf(!this.checked);
                this.callback.invoke(negated);
                return Unit.INSTANCE;
        }
    }
}
