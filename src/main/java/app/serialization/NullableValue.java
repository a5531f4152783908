package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.Collection;

/**
 * Writes a collection, length first, each item with the given element writer; with nullable
 * items each item carries a presence flag (see {@link DataWriter#writeNullableCollection}).
 * {@link Serializers} reads it back with the same element coder and the same nullable-items choice.
 */
public final class NullableValue<T> implements ContainerTypes<Collection<T>> {

    @NonNull
    public final ContainerTypes<T> itemWriter;
    public final boolean nullableItems;

    public NullableValue(@NonNull ContainerTypes<T> itemWriter, boolean nullableItems) {
        this.itemWriter = itemWriter;
        this.nullableItems = nullableItems;
    }

    /** Items written without a presence flag, as {@link Serializers#of} reads them with {@code false}. */
    @NonNull
    public static <T> NullableValue<T> of(@NonNull ContainerTypes<T> itemWriter) {
        return new NullableValue<>(itemWriter, false);
    }

    @Override
    public void write(@NonNull Collection<T> collection, DataWriter writer) throws IOException {
        if (nullableItems) {
            writer.writeNullableCollection(collection, itemWriter);
        } else {
            writer.writeCollection(collection, itemWriter);
        }
    }
}
