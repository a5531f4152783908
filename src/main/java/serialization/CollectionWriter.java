package serialization;

import androidx.annotation.NonNull;

import app.serialization.ContainerTypes;
import app.serialization.DataWriter;

import java.io.IOException;
import java.util.Collection;

/**
 * Writes a collection, length first, each item with the given element writer; with nullable
 * items each item carries a presence flag (see {@link DataWriter#writeNullableCollection}).
 */
public final class CollectionWriter<T> implements ContainerTypes<Collection<T>> {

    @NonNull
    public final ContainerTypes<T> itemWriter;
    public final boolean nullableItems;

    public CollectionWriter(@NonNull ContainerTypes<T> itemWriter, boolean nullableItems) {
        this.itemWriter = itemWriter;
        this.nullableItems = nullableItems;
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
