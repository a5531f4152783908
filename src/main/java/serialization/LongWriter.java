package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Long; {@link ValueReader} has the matching reader. */
public final class LongWriter implements ValueWriter<Long> {
    @Override
    public void write(@NonNull Long object, @NonNull DataOutput out) throws IOException {
        out.writeLong(object);
    }
}
