package com.cytadex.payment.registration.steps.input;

import androidx.annotation.NonNull;

/**
 * An input fields step of the registration (the input and the CVV steps): the step's id, which its
 * answers are sent under, and the first screen of fields it shows.
 */
public final class InputStep {

    @NonNull
    public final String stepId;
    @NonNull
    public final InputFieldsInstructions instructions;

    public InputStep(@NonNull String stepId, @NonNull InputFieldsInstructions instructions) {
        this.stepId = stepId;
        this.instructions = instructions;
    }
}
