package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Boolean; {@link ValueReader} has the matching reader. */
public final class BooleanWriter implements ValueWriter<Boolean> {
    @Override
    public void write(@NonNull Boolean object, @NonNull DataOutput out) throws IOException {
        out.writeBoolean(object);
    }
}
