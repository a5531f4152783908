package com.cytadex.payment.registration.steps.input;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

/**
 * An extra action of an input fields screen, shown as a button beside the fields (inline) or
 * under them (footer), as the server sends it (MVInputFieldsInstructionsSecondaryAction): the
 * button shows its label, and its clicks are recorded under its id.
 */
public class InputSecondaryAction implements Parcelable {

    @NonNull
    public final String actionId;
    @NonNull
    public final String label;

    public InputSecondaryAction(@NonNull String actionId, @NonNull String label) {
        this.actionId = actionId;
        this.label = label;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(actionId);
        dest.writeString(label);
    }

    public static final Creator<InputSecondaryAction> CREATOR = new Creator<InputSecondaryAction>() {
        @Override
        public InputSecondaryAction createFromParcel(Parcel source) {
            return new InputSecondaryAction(source.readString(), source.readString());
        }

        @Override
        public InputSecondaryAction[] newArray(int size) {
            return new InputSecondaryAction[size];
        }
    };
}
