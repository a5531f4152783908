/*
 * Writes a collection by handing each element to elementWriter.
 */
package serialization;

import androidx.annotation.NonNull;

import com.cytadex.core.common.util.Preconditions2;

import java.io.IOException;
import java.util.Collection;

public final class ListWriter<T> implements ValueWriter<Collection<T>> {

    public final ValueWriter<T> elementWriter;
    public final boolean bulkWrite;

    public ListWriter(ValueWriter<T> writer) {
        Preconditions2.checkNotNull(writer, "writer");

        this.elementWriter = writer;
        // bulkWrite is always true here, so write passes the whole collection and the element
        // writer to DataOutput.writeCollection.
        this.bulkWrite = true;
    }

    @Override
    public final void write(@NonNull Collection<T> collection, @NonNull DataOutput out) throws IOException {
        if (bulkWrite) {
            out.writeCollection(collection, elementWriter);
        } else {
            if (collection == null) {
                out.writeInt(-1);
            } else {
                out.writeInt(collection.size());
                for (T object : collection) {
                    out.writeObject(object, elementWriter);
                }
            }
        }
    }
}
