/*
 * Immutable description of one form field: id, type, hint, error text, optional placeholder and
 * content description, a length limit and optional extra info. Equality and hashing look only at
 * id, so two fields with the same id but different hints are equal. Parceling goes through
 * InputFieldCoder, which writes version 3 and can read versions 0 to 3.
 */
package com.cytadex.inputfields;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.hashing.HashUtils;
import app.util.Preconditions2;

public class InputField implements Parcelable
{
    @NonNull
    public final String id;
    @NonNull
    public final InputFieldType type;
    @NonNull
    public final String hint;
    @NonNull
    public final String error;
    @Nullable
    public final String placeholder;
    @Nullable
    public final String contentDescription;
    /**
     * Zero or less turns the character counter off in TextInputFieldView.bind; data read from
     * versions below 2 gets -1.
     */
    public final int maxLength;
    @Nullable
    public final InputFieldExtraInfo extraInfo;

    public InputField(@NonNull final String id, @NonNull final InputFieldType inputFieldType,
                      @NonNull final String hint, @NonNull final String error,
                      @Nullable final String placeholder, @Nullable final String contentDescription,
                      final int maxLength, @Nullable final InputFieldExtraInfo extraInfo)
    {
        // The four required arguments fail here when null; placeholder, contentDescription and
        // extraInfo may be null.
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(inputFieldType, "inputFieldType");
        this.type = inputFieldType;
        Preconditions2.checkNotNull(hint, "hint");
        this.hint = hint;
        Preconditions2.checkNotNull(error, "error");
        this.error = error;
        this.placeholder = placeholder;
        this.contentDescription = contentDescription;
        this.maxLength = maxLength;
        this.extraInfo = extraInfo;
    }

    @Override
    public boolean equals(final Object o)
    {
        if (this == o)
            return true;

        if (!(o instanceof InputField))
            return false;

        final InputField that = (InputField)o;
        // Only id is compared, so a field with the same id but another type or hint counts as
        // equal.
        return this.id.equals(that.id);
    }

    @Override
    public int hashCode()
    {
        // Built from id alone, matching equals.
        return HashUtils.safeHashCode(this.id);
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull final Parcel parcel, final int i)
    {
        ParcelCodecWriter.write(parcel, this, CODER);
    }

    @NonNull
    public static final Parcelable.Creator<InputField> CREATOR = new Parcelable.Creator<InputField>()
    {
        @Override
        public InputField createFromParcel(final Parcel parcel)
        {
            return ParcelCodecReader.read(parcel, InputField.CODER);
        }

        @Override
        public InputField[] newArray(final int size)
        {
            return new InputField[size];
        }
    };

    /**
     * Version 3 is what writeBody always writes; reading still accepts versions 0 to 3 through
     * isSupportedVersion.
     */
    public static final InputFieldCoder CODER =
            new InputFieldCoder(3, InputField.class);
}
