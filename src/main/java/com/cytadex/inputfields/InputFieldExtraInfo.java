/*
 * Extra settings a field can apply to its view. CODERS maps each implementation class to an id and
 * a coder, so InputFieldCoder can write and read the concrete type.
 */
package com.cytadex.inputfields;

import android.os.Parcelable;

import androidx.annotation.NonNull;

import app.serialization.ImageTypeCoder;
import app.serialization.VersionedSerializer;
import app.util.ImmutablePair;
import app.util.Preconditions2;

import java.util.HashMap;

public interface InputFieldExtraInfo extends Parcelable
{
    ImageTypeCoder CODERS = createCoders();

    static ImageTypeCoder createCoders()
    {
        final HashMap entriesByClass = new HashMap<>();
        final HashMap codersById = new HashMap<>();
        // This id is what is stored for DateInputFieldExtraInfo and what reading uses to find its
        // coder.
        final Integer id = 1;
        final VersionedSerializer coder = DateInputFieldExtraInfo.CODER;
        Preconditions2.checkNotNull(coder, "writer");
        entriesByClass.put(DateInputFieldExtraInfo.class, new ImmutablePair<>(id, coder));
        codersById.put(id, coder);
        return new ImageTypeCoder<>(entriesByClass, codersById);
    }

    /**
     * TextInputFieldView.bind calls this after resetting the date bounds to -1.
     */
    void applyTo(@NonNull TextInputFieldView view);
}
