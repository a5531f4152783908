/*
 * Pairs a field id with the value entered for it, both as non-null strings.
 * TextInputFieldView.getFieldValue builds these, and they are parceled through
 * InputFieldValueCoder at version 0.
 */
package com.cytadex.inputfields;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ParcelCodecReader;
import app.serialization.ParcelCodecWriter;
import app.util.Preconditions2;

public class InputFieldValue implements Parcelable
{
    @NonNull
    public final String id;
    @NonNull
    public final String value;

    /**
     * A null id or value is rejected at construction, so getFieldValue returns null rather than
     * building one with a null value.
     */
    public InputFieldValue(@NonNull final String id, @NonNull final String value)
    {
        Preconditions2.checkNotNull(id, "id");
        this.id = id;
        Preconditions2.checkNotNull(value, "value");
        this.value = value;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel parcel, final int i)
    {
        ParcelCodecWriter.write(parcel, this, CODER);
    }

    @NonNull
    public static final Parcelable.Creator<InputFieldValue> CREATOR = new Parcelable.Creator<InputFieldValue>()
    {
        @Override
        public InputFieldValue createFromParcel(final Parcel parcel)
        {
            return ParcelCodecReader.read(parcel, InputFieldValue.CODER);
        }

        @Override
        public InputFieldValue[] newArray(final int size)
        {
            return new InputFieldValue[size];
        }
    };

    /**
     * Writes version 0, the only version InputFieldValueCoder accepts.
     */
    public static final InputFieldValueCoder CODER =
            new InputFieldValueCoder(0, InputFieldValue.class);
}
