/*
 * Writes an InputFieldValue as id then value, two strings, and reads them back in that order.
 */
package com.cytadex.inputfields;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class InputFieldValueCoder extends VersionedSerializer<InputFieldValue>
{
    public InputFieldValueCoder(final int version, final Class<InputFieldValue> type)
    {
        super(version, type);
    }

    @Override
    public boolean isSupportedVersion(final int version)
    {
        // Only version 0 is accepted; a layout change needs a new version and a branch in
        // readBody.
        return version == 0;
    }

    @NonNull
    @Override
    public InputFieldValue readBody(@NonNull final DataReader reader, final int version) throws IOException
    {
        final String id = reader.readString();
        final String value = reader.readString();
        return new InputFieldValue(id, value);
    }

    @Override
    public void writeBody(@NonNull final InputFieldValue value, @NonNull final DataWriter writer) throws IOException
    {
        writer.writeString(value.id);
        writer.writeString(value.value);
    }
}
