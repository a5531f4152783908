/*
 * Serializes a Range as two nullable values, min then max, so read must consume them in the same
 * order that write produces them.
 */
package app.serializers;

import androidx.annotation.NonNull;

import app.util.Range;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.DataWriter;
import app.serialization.Serializer;

/**
 * Stores a Range as nullable min then nullable max using the default serializer.
 */
public final class ComparableSerializer<T extends Comparable<T>> implements Serializer {

    @NonNull
    public final Serializer.ObjectSerializer defaultSerializer = Serializer.DEFAULT;

    @NonNull
    public final Serializer.ObjectSerializer comparableSerializer = defaultSerializer;

    @NonNull
    @Override
    public Object read(DataReader in) throws IOException {
        // Either bound may be null in the stream and is then passed as null to the new Range.
        final T min = in.readNullable(defaultSerializer);
        final T max = in.readNullable(defaultSerializer);
        return new Range<>(min, max);
    }

    @Override
    public void write(@NonNull Object object, DataWriter out) throws IOException {
        final Range<T> range = (Range<T>)object;
        out.writeNullable(range.min, comparableSerializer);
        out.writeNullable(range.max, comparableSerializer);
    }
}
