package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Short; {@link ValueReader} has the matching reader. */
public final class ShortWriter implements ValueWriter<Short> {
    @Override
    public void write(@NonNull Short object, @NonNull DataOutput out) throws IOException {
        out.writeShort(object);
    }
}
