/*
 * Serializes a SparseIntArray as an int count followed by key and value pairs in index order,
 * which is ascending key order. For example, {3→7, 9→1} becomes 2, 3, 7, 9, 1.
 */
package serialization;

import android.util.SparseIntArray;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class SparseIntArraySerializer implements Serializer<SparseIntArray> {

    @Override
    public final void write(@NonNull SparseIntArray object, @NonNull DataOutput out) throws IOException {
        int size = object.size();

        out.writeInt(size);
        for (int i = 0; i < size; i++) {
            out.writeInt(object.keyAt(i));
            out.writeInt(object.valueAt(i));
        }
    }

    @NonNull
    @Override
    public final SparseIntArray read(@NonNull Reader in) throws IOException {
        int count = in.readInt();

        SparseIntArray sparseArray = new SparseIntArray(count);

        for (int i = 0; i < count; i++) {
            // Arguments are evaluated left to right, so the key is read before the value. Keys
            // arrive in ascending order, which is the case SparseIntArray.append handles by adding
            // at the end.
            sparseArray.append(in.readInt(), in.readInt());
        }

        return sparseArray;
    }
}
