package app.serializers;

import androidx.annotation.NonNull;

import app.util.Range2;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * Stores a Range2 as nullable min then nullable max using the default serializer.
 */
public final class ComparableSerializer<T extends Comparable<T>> implements Serializer {

    @NonNull
    public final Serializer.ObjectSerializer defaultSerializer = Serializer.DEFAULT;

    /**
     * Identical to defaultSerializer, so writes and reads use the same format.
     */
    @NonNull
    public final Serializer.ObjectSerializer comparableSerializer = defaultSerializer;

    @NonNull
    @Override
    public Object read(DataReader in) throws IOException {
        // Min is read before max, matching write; either may be null.
        final T min = in.readNullable(defaultSerializer);
        final T max = in.readNullable(defaultSerializer);
        return new Range2<>(min, max);
    }

    @Override
    public void write(@NonNull Object object, DataWriter out) throws IOException {
        final Range2<T> range = (Range2<T>)object;
        out.writeNullable(range.min, comparableSerializer);
        out.writeNullable(range.max, comparableSerializer);
    }
}
