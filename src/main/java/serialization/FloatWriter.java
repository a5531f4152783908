package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Float; {@link ValueReader} has the matching reader. */
public final class FloatWriter implements ValueWriter<Float> {
    @Override
    public void write(@NonNull Float object, @NonNull DataOutput out) throws IOException {
        out.writeFloat(object);
    }
}
