package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one String; {@link ValueReader} has the matching reader. */
public final class StringWriter implements ValueWriter<String> {
    @Override
    public void write(@NonNull String object, @NonNull DataOutput out) throws IOException {
        out.writeNonNullString(object);
    }
}
