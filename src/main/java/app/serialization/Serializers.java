/*
 * Builds list readers from an element reader. arrayList chooses readNullableList when items may be
 * null and readList otherwise, and every other factory and the instance read end up in it. An
 * instance keeps an element reader and the nullable choice and builds a fresh arrayList reader on
 * each read, so it holds no state between reads. The list variants only widen the declared result
 * type to List.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Readers of lists built from element readers. Each reads back a list that {@link NullableValue}
 * wrote with the same element coder and the same nullable-items choice. An instance, from
 * {@link #of}, is such a reader itself.
 */
@SuppressWarnings("rawtypes")
public final class Serializers implements ObjectReader<ArrayList> {

    @NonNull
    private final ObjectReader<?> itemReader;
    /**
     * Must match the choice made when the list was written; a mismatch reads the bytes in the
     * wrong layout.
     */
    private final boolean nullableItems;

    private Serializers(@NonNull ObjectReader<?> itemReader, boolean nullableItems) {
        this.itemReader = itemReader;
        this.nullableItems = nullableItems;
    }

    @NonNull
    public static Serializers of(@NonNull ObjectReader<?> itemReader, boolean nullableItems) {
        return new Serializers(itemReader, nullableItems);
    }

    @Override
    public ArrayList read(DataReader reader) throws IOException {
        // Raw ArrayList because the element type is fixed only at runtime by itemReader.
        return arrayList(itemReader, nullableItems).read(reader);
    }

    @NonNull
    public static <T> ObjectReader<ArrayList<T>> arrayList(@NonNull final ObjectReader<? extends T> itemReader, final boolean nullableItems) {
        // The flag is captured once and the branch runs on each read, so the returned reader can
        // be reused.
        return reader -> nullableItems ? reader.<T>readNullableList(itemReader) : reader.<T>readList(itemReader);
    }

    @NonNull
    public static <T> ObjectReader<ArrayList<T>> arrayListSerializer(@NonNull ObjectReader<? extends T> itemReader, boolean nullableItems) {
        return arrayList(itemReader, nullableItems);
    }

    @NonNull
    public static <T> ObjectReader<List<T>> list(@NonNull final ObjectReader<? extends T> itemReader, final boolean nullableItems) {
        ObjectReader<ArrayList<T>> arrayListReader = arrayList(itemReader, nullableItems);
        // A method reference is needed because an ObjectReader<ArrayList<T>> is not an
        // ObjectReader<List<T>> in Java generics; the list returned is still an ArrayList.
        return arrayListReader::read;
    }

    @NonNull
    public static <T> ObjectReader<List<T>> listReader(@NonNull ObjectReader<? extends T> itemReader, boolean nullableItems) {
        return list(itemReader, nullableItems);
    }

    @NonNull
    public static <T> ObjectReader<List<T>> listSerializer(@NonNull ObjectReader<? extends T> itemReader, boolean nullableItems) {
        return list(itemReader, nullableItems);
    }

    @NonNull
    public static <T> ObjectReader<List<T>> forList(@NonNull ObjectReader<? extends T> itemReader, boolean nullableItems) {
        return list(itemReader, nullableItems);
    }
}
