/*
 * Reads an ImmutablePair by decoding two nullable values in turn with the readers supplied at
 * construction, the first reader's value first.
 */
package app.serializers;

import androidx.annotation.NonNull;

import app.util.ImmutablePair;
import app.util.Preconditions2;

import java.io.IOException;

import app.serialization.DataReader;
import app.serialization.ObjectReader;

public final class PairSerializer<F,S> implements ObjectReader {

    public final ObjectReader<? extends F> firstReader;

    public final ObjectReader<? extends  S> secondReader;

    public PairSerializer(ObjectReader<F> firstReader, ObjectReader<S> secondReader) {
        Preconditions2.checkNotNull(firstReader, "firstReader");
        this.firstReader = firstReader;
        this.secondReader = secondReader;
    }

    @NonNull
    @Override
    public Object read(DataReader in) throws IOException {
        // Both values may be null; the stream must hold the first field ahead of the second, in
        // the way LocationPairSerializer writes descriptor then integer.
        final F first = in.readNullable(firstReader);
        final S second = in.readNullable(secondReader);
        return new ImmutablePair<>(first, second);
    }
}
