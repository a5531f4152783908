/*
 * Serializes InputField bodies in a layout that grew from version 0 to 3. Reading accepts any of
 * those versions and fills fields the stored version lacks with defaults. Writing always produces
 * the full version-3 layout.
 */
package com.cytadex.inputfields;

import androidx.annotation.NonNull;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.VersionedSerializer;

public final class InputFieldCoder extends VersionedSerializer<InputField>
{
    public InputFieldCoder(final int version, final Class<InputField> type)
    {
        super(version, type);
    }

    @Override
    public boolean isSupportedVersion(final int version)
    {
        // Any version outside 0..3 is rejected.
        return version >= 0 && version <= 3;
    }

    @NonNull
    @Override
    public InputField readBody(@NonNull final DataReader reader, final int version) throws IOException
    {
        // id, type, hint and error exist in every version and are read in the order writeBody
        // writes them.
        final String id = reader.readString();
        final InputFieldType inputFieldType = InputFieldType.CODER.read(reader);
        final String hint = reader.readString();
        final String error = reader.readString();

        final String placeholder;
        final String contentDescription;
        final int maxLength;
        final InputFieldExtraInfo extraInfo;

        // Version 1 added placeholder and content description; older data leaves both null.
        if (version >= 1)
        {
            placeholder = reader.readCharString();
            contentDescription = reader.readCharString();
        }
        else
        {
            placeholder = null;
            contentDescription = null;
        }

        if (version >= 2)
        {
            maxLength = reader.readInt();
        }
        else
        {
            // -1 for older data makes TextInputFieldView.bind turn the counter off.
            maxLength = -1;
        }

        if (version >= 3 )
        {
            // The registry reads the implementation id and dispatches to that class's coder; the
            // cast is needed because CODERS is raw.
            extraInfo = (InputFieldExtraInfo) reader.readNullable(InputFieldExtraInfo.CODERS);
        }
        else
        {
            extraInfo = null;
        }

        return new InputField(id, inputFieldType, hint, error, placeholder, contentDescription, maxLength, extraInfo);
    }

    @Override
    public void writeBody(@NonNull final InputField value, @NonNull final DataWriter writer) throws IOException
    {
        // This order is the version-3 layout; reordering or adding a field needs a new version and
        // a matching branch in readBody.
        writer.writeString(value.id);
        final InputFieldType inputFieldType = value.type;
        InputFieldType.CODER.write(inputFieldType, writer);
        writer.writeString(value.hint);
        writer.writeString(value.error);
        writer.writeCharString(value.placeholder);
        writer.writeCharString(value.contentDescription);
        writer.writeInt(value.maxLength);
        writer.writeNullable(value.extraInfo, InputFieldExtraInfo.CODERS);
    }
}
