package app.serialization;

import androidx.annotation.NonNull;

import java.util.List;

/** Readers and writers built from element coders. */
public final class Serializers {

    private Serializers() {
    }

    /**
     * Reads back a list that {@link serialization.CollectionWriter} wrote with the same element
     * reader and the same nullable-items choice.
     */
    @NonNull
    public static <T> ObjectReader<List<T>> listReader(@NonNull final ObjectReader<? extends T> itemReader, final boolean nullableItems) {
        return reader -> nullableItems ? reader.<T>readNullableList(itemReader) : reader.<T>readList(itemReader);
    }
}
