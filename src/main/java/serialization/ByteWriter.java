package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes one Byte; {@link ValueReader} has the matching reader. */
public final class ByteWriter implements ValueWriter<Byte> {
    public final int kind;

    public ByteWriter(int kind) {
        this.kind = kind;
    }

    @Override
    public void write(@NonNull Byte object, @NonNull DataOutput out) throws IOException {
        out.writeByte(object);
    }
}
