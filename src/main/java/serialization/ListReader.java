/*
 * Reads a collection written as an int count followed by its elements. It builds the collection
 * with listFactory and reads each element with elementReader. A count of -1 stands for a null
 * collection.
 */
package serialization;

import androidx.annotation.NonNull;

import java.util.function.IntFunction;

import com.cytadex.core.common.util.Preconditions2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;

public final class ListReader<T, C extends Collection<? super T>> implements ValueReader<C> {

    public final ValueReader<T> elementReader;
    public final boolean nonNullElements;
    @NonNull
    public final IntFunction<C> listFactory;

    public ListReader(@NonNull ValueReader<T> reader, @NonNull IntFunction<C> listFactory) {
        Preconditions2.checkNotNull(reader, "reader");
        this.elementReader = reader;
        this.listFactory = listFactory;
        // Always true here, so read takes the first branch, where elements carry no presence
        // flags.
        this.nonNullElements = true;
    }

    @NonNull
    public static <T> ListReader<T, ArrayList<T>> of(ValueReader<T> reader) {
        // The factory gets the element count as the ArrayList's initial capacity.
        return new ListReader<>(reader, size -> new ArrayList<>(size));
    }

    @NonNull
    @Override
    public final C read(@NonNull Reader in) throws IOException {
        if (nonNullElements) {
            int size = in.readInt();

            // A count of -1 returns null before the factory is called.
            if (size == -1) {
                return null;
            }

            // For a count of 3, the factory is called with 3 and elementReader reads exactly three
            // elements, in the order they were written.
            C collection = listFactory.apply(size);
            for (int i = 0; i < size; i++) {
                collection.add(elementReader.read(in));
            }
            return collection;


        } else {
            int size = in.readInt();

            if (size == -1) {
                return null;
            }

            C collection = listFactory.apply(size);
            for (int i = 0; i < size; i++) {
                collection.add(in.<T>readObject(elementReader));
            }
            return collection;
        }


    }
}
