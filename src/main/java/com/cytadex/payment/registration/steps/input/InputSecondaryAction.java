package com.cytadex.payment.registration.steps.input;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.callbacks4.RegistrationPresenter;

/**
 * An extra action of an input fields screen, shown as a button beside the fields (inline) or
 * under them (footer), as the server sends it (MVInputFieldsInstructionsSecondaryAction): the
 * button shows its label, its clicks are recorded under its id, and performing it shows its screen
 * of fields.
 */
public class InputSecondaryAction implements Parcelable {

    @NonNull
    public final String actionId;
    @NonNull
    public final String label;
    public final InputFieldsInstructions instructions;

    public InputSecondaryAction(@NonNull String actionId, @NonNull String label, InputFieldsInstructions instructions) {
        this.actionId = actionId;
        this.label = label;
        this.instructions = instructions;
    }

    /** Shows the action's fields in the step under tag, which tells the step whose answers they are. */
    public void perform(@NonNull RegistrationPresenter presenter, String tag) {
        presenter.showStepFragment(instructions, tag);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(actionId);
        dest.writeString(label);
        dest.writeParcelable(instructions, flags);
    }

    public static final Creator<InputSecondaryAction> CREATOR = new Creator<InputSecondaryAction>() {
        @Override
        public InputSecondaryAction createFromParcel(Parcel source) {
            return new InputSecondaryAction(source.readString(), source.readString(), source.readParcelable(InputFieldsInstructions.class.getClassLoader()));
        }

        @Override
        public InputSecondaryAction[] newArray(int size) {
            return new InputSecondaryAction[size];
        }
    };
}
