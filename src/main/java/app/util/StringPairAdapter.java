/*
 * Serializes a pair of nullable strings, writing each as a presence flag followed by the string
 * only when the flag is true.
 */
package app.util;

import androidx.annotation.NonNull;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

import java.io.IOException;

public final class StringPairAdapter implements Serializer<ImmutablePair<String, String>> {

    @Override
    @NonNull
    public ImmutablePair<String, String> read(DataReader in) throws IOException {
        // Must read in the same order write emits: flag and string for first, then for second;
        // ("a", null) is written as true, "a", false.
        String a = in.readBoolean() ? in.readCharString() : null;
        String b = in.readBoolean() ? in.readCharString() : null;
        return new ImmutablePair<>(a, b);
    }

    @Override
    public void write(@NonNull ImmutablePair<String, String> value, DataWriter out) throws IOException {
        if (value.first == null) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeCharString(value.first);
        }

        if (value.second == null) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeCharString(value.second);
        }
    }
}
