package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Coders of the boxed primitives that write and read back with one object. */
public final class BasicSerializers {

    private BasicSerializers() {
    }

    /** A Long, through {@link DataWriter#writeLong} and {@link DataReader#readLong}. */
    public static final Serializer<Long> LONG = new Serializer<Long>() {
        @Override
        public void write(@NonNull Long value, DataWriter writer) throws IOException {
            writer.writeLong(value);
        }

        @Override
        public Long read(DataReader reader) throws IOException {
            return reader.readLong();
        }
    };
}
