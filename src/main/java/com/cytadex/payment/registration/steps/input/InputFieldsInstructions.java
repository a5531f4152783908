/*
 * Carries one screen of input fields through a Parcel. writeToParcel writes the eight fields in
 * constructor order, and CREATOR reads them back in that same order, so a field added to one side
 * must be added at the same place on the other. Each secondary action parcels its own
 * instructions, so a screen and the screens its actions open travel together as one nested tree.
 */
package com.cytadex.payment.registration.steps.input;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cytadex.image.model.Image;
import com.cytadex.inputfields.InputField;

import java.util.List;

/**
 * One screen of input fields that a payment registration step asks for, as the server sends it
 * (MVInputFieldsActionInstructions): its id, an optional logo, the title, an optional HTML
 * subtitle, the fields, the submit button's text (null: the step's default) and optional inline
 * and footer actions.
 */
public class InputFieldsInstructions implements Parcelable {

    @NonNull
    public final String id;
    @Nullable
    public final Image logo;
    public final String title;
    @Nullable
    public final String subtitle;
    public final List<InputField> inputFields;
    @Nullable
    public final String actionText;
    @Nullable
    public final InputSecondaryAction inlineAction;
    @Nullable
    public final InputSecondaryAction footerAction;

    public InputFieldsInstructions(@NonNull String id, @Nullable Image logo, String title, @Nullable String subtitle,
                                   List<InputField> inputFields, @Nullable String actionText,
                                   @Nullable InputSecondaryAction inlineAction, @Nullable InputSecondaryAction footerAction) {
        this.id = id;
        this.logo = logo;
        this.title = title;
        this.subtitle = subtitle;
        this.inputFields = inputFields;
        this.actionText = actionText;
        this.inlineAction = inlineAction;
        this.footerAction = footerAction;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(id);
        // writeParcelable writes the class name before the object, so a null logo or action comes
        // back as null, and reading it back needs a class loader that can find that class.
        dest.writeParcelable(logo, flags);
        dest.writeString(title);
        dest.writeString(subtitle);
        // writeTypedList writes the size and then each InputField without its class name;
        // createTypedArrayList with InputField.CREATOR reads it back into a new ArrayList, and a
        // null list comes back as null.
        dest.writeTypedList(inputFields);
        dest.writeString(actionText);
        dest.writeParcelable(inlineAction, flags);
        dest.writeParcelable(footerAction, flags);
    }

    /**
     * The readParcelable overload that takes only a class loader is deprecated on newer API
     * levels, so its warning is suppressed here.
     */
    @SuppressWarnings("deprecation")
    public static final Creator<InputFieldsInstructions> CREATOR = new Creator<InputFieldsInstructions>() {
        @Override
        public InputFieldsInstructions createFromParcel(Parcel source) {
            // One loader serves the logo and both actions: this class's loader, which must be able
            // to find Image and InputSecondaryAction.
            ClassLoader classLoader = InputFieldsInstructions.class.getClassLoader();
            return new InputFieldsInstructions(source.readString(), source.readParcelable(classLoader), source.readString(),
                    source.readString(), source.createTypedArrayList(InputField.CREATOR), source.readString(),
                    source.readParcelable(classLoader), source.readParcelable(classLoader));
        }

        @Override
        public InputFieldsInstructions[] newArray(int size) {
            return new InputFieldsInstructions[size];
        }
    };
}
