package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;

/** Writes and reads back one kind of object. */
public interface Serializer<T> extends ObjectReader<T>, ContainerTypes<T> {

    /** A string, through {@link DataWriter#writeString} and {@link DataReader#readString}. */
    Serializer<String> STRING = new Serializer<String>() {
        @Override
        public void write(@NonNull String s, DataWriter writer) throws IOException {
            writer.writeString(s);
        }

        @Override
        public String read(DataReader reader) throws IOException {
            return reader.readString();
        }
    };
}
