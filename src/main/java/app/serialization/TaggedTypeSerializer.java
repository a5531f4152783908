/*
 * Writes an int tag before each object and reads it back to pick that object's reader, so
 * registered subtypes can share one field in the data. The Builder fills three maps keyed by class
 * and by tag, and the constructor copies them, so add calls made after build do not reach an
 * existing serializer. Lookup uses the object's exact runtime class, so an instance of a subclass
 * of a registered type has no tag.
 */
package app.serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes an object of any registered type as its type's tag followed by the object; reads the tag
 * back and hands on to that type's reader.
 */
public final class TaggedTypeSerializer<T> implements Serializer<T> {

    @NonNull
    private final Map<Class<?>, Integer> tags;
    @NonNull
    private final Map<Integer, ContainerTypes<?>> writers;
    @NonNull
    private final Map<Integer, ObjectReader<?>> readers;

    TaggedTypeSerializer(@NonNull Builder<T> builder) {
        tags = new HashMap<>(builder.tags);
        writers = new HashMap<>(builder.writers);
        readers = new HashMap<>(builder.readers);
    }

    @Override
    public void write(@NonNull T object, DataWriter writer) throws IOException {
        Integer tag = tags.get(object.getClass());
        if (tag == null) {
            throw new IllegalArgumentException("No tag for " + object.getClass().getName());
        }
        // The tag comes before the body so read can choose the reader before it consumes any of
        // the body's bytes.
        writer.writeInt(tag);
        ((ContainerTypes<T>) writers.get(tag)).write(object, writer);
    }

    @Override
    public T read(DataReader reader) throws IOException {
        // An unknown tag fails as an IOException, as bad input, while a missing tag on write is an
        // IllegalArgumentException, a caller error.
        int tag = reader.readInt();
        ObjectReader<?> objectReader = readers.get(tag);
        if (objectReader == null) {
            throw new IOException("Unknown type tag " + tag);
        }
        return (T) objectReader.read(reader);
    }

    public static final class Builder<T> {
        private final Map<Class<?>, Integer> tags = new HashMap<>();
        private final Map<Integer, ContainerTypes<?>> writers = new HashMap<>();
        private final Map<Integer, ObjectReader<?>> readers = new HashMap<>();

        /** Registers a type under a tag. */
        @NonNull
        public <S extends T> Builder<T> add(int tag, @NonNull Class<S> type, @NonNull ContainerTypes<S> writer,
            @NonNull ObjectReader<S> reader) {
            // HashMap.put means that adding the same class or tag again replaces the earlier
            // entry.
            tags.put(type, tag);
            writers.put(tag, writer);
            readers.put(tag, reader);
            return this;
        }

        @NonNull
        public TaggedTypeSerializer<T> build() {
            return new TaggedTypeSerializer<>(this);
        }
    }
}
