/*
 * Serializes an integer Range as two optional bounds, lower then upper. Each bound is a boolean
 * presence flag, followed by an int when the bound is present.
 */
package serialization;

import android.util.Range;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class RangeSerializer implements Serializer<Range<Integer>> {

    @Override
    public final void write(@NonNull Range<Integer> range, @NonNull DataOutput out) throws IOException {
        Integer lower = range.getLower();
        if (lower == null) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeInt(lower);
        }

        Integer upper = range.getUpper();
        if (upper == null) {
            out.writeBoolean(false);
        } else {
            out.writeBoolean(true);
            out.writeInt(upper);
        }
    }

    @NonNull
    @Override
    public final Range<Integer> read(@NonNull Reader in) throws IOException {
        // Each bound is preceded by a presence flag, as written by write()
        Integer lower = in.readBoolean() ? in.readInt() : null;
        Integer upper = in.readBoolean() ? in.readInt() : null;
        // Range.create throws IllegalArgumentException when the lower bound is above the upper
        // one.
        return Range.create(lower, upper);
    }
}
