/*
 * Click action that turns three screen states into a single SaveUiEvent and sends it to the event
 * callback.
 */
package com.cytadex.feature.environment;

import androidx.compose.runtime.m1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SaveClickAction implements Function0 {
    public final Function1 onEvent;
    public final m1_2 environmentOptionState;
    public final m1_2 userTypeState;
    public final m1_2 customFileNameState;

    public SaveClickAction(Function1 onEvent, m1_2 environmentOptionState, m1_2 userTypeState, m1_2 customFileNameState) {
        this.onEvent = onEvent;
        this.environmentOptionState = environmentOptionState;
        this.userTypeState = userTypeState;
        this.customFileNameState = customFileNameState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The values are read when the click happens, not when the action is built, so the event
        // has the latest selections. If a state holds a value of another type, the cast throws
        // ClassCastException.
        this.onEvent.invoke(new SaveUiEvent(
        (EnvironmentOption) this.environmentOptionState.getValue(),
         (UserTypeOption) this.userTypeState.getValue(),
          (String) this.customFileNameState.getValue()));
        return Unit.INSTANCE;
    }
}
