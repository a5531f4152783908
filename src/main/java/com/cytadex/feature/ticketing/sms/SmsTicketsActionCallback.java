/*
 * Wraps an action as a Function0 whose behaviour depends on variant. Variants 0 and 1 run the
 * action and return Unit. Any other value passes the action to x_2.a and returns that call's
 * result.
 */
package com.cytadex.feature.ticketing.sms;

import com.braze.x_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SmsTicketsActionCallback implements Function0 {
    public final int variant;
    public final Function0 action;

    public SmsTicketsActionCallback(int variant, Function0 action) {
        this.variant = variant;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    action.invoke();
                    return Unit.INSTANCE;
                }
            default:
                return x_2.a(action);
        }
    }
}
