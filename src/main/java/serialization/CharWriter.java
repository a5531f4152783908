package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Character; {@link ValueReader} has the matching reader. */
public final class CharWriter implements ValueWriter<Character> {
    @Override
    public void write(@NonNull Character object, @NonNull DataOutput out) throws IOException {
        out.writeChar(object);
    }
}
