package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Double; {@link ValueReader} has the matching reader. */
public final class DoubleWriter implements ValueWriter<Double> {
    @Override
    public void write(@NonNull Double object, @NonNull DataOutput out) throws IOException {
        out.writeDouble(object);
    }
}
