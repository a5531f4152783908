package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Integer; {@link ValueReader} has the matching reader. */
public final class IntWriter implements ValueWriter<Integer> {
    @Override
    public void write(@NonNull Integer object, @NonNull DataOutput out) throws IOException {
        out.writeInt(object);
    }
}
