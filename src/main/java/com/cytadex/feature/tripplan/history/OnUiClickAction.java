/*
 * Zero-argument callback that sends the single PayButtonAnimationFinished event to the stored
 * onEvent handler and returns Unit, adding no state of its own.
 */
package com.cytadex.feature.tripplan.history;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class OnUiClickAction implements Function0 {
    public final Function1 onEvent;

    public OnUiClickAction(Function1 onEvent) {
        this.onEvent = onEvent;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onEvent.invoke(UiEvent.PayButtonAnimationFinished.INSTANCE);
        return Unit.INSTANCE;
    }
}
