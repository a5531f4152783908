package serialization;

import androidx.annotation.NonNull;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Writes values of several classes under one base type: the id registered for the value's class,
 * then the value with that class's writer. Reading looks the reader up by the id.
 */
public final class TypeRegistry<T> implements Serializer<T> {
    private final Map<Class<?>, Integer> ids;
    private final Map<Integer, ValueWriter<?>> writers;
    private final Map<Integer, ValueReader<?>> readers;

    TypeRegistry(Builder<T> builder) {
        this.ids = new HashMap<>(builder.ids);
        this.writers = new HashMap<>(builder.writers);
        this.readers = new HashMap<>(builder.readers);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void write(@NonNull T object, @NonNull DataOutput out) throws IOException {
        Integer id = ids.get(object.getClass());
        if (id == null) {
            throw new IOException("No type registered for " + object.getClass().getName());
        }
        out.writeInt(id);
        DataOutput.writeValue(object, (ValueWriter<Object>) writers.get(id), out);
    }

    @Override
    @SuppressWarnings("unchecked")
    public T read(@NonNull Reader in) throws IOException {
        int id = in.readInt();
        ValueReader<?> reader = readers.get(id);
        if (reader == null) {
            throw new IOException("Unknown type id " + id);
        }
        return (T) reader.read(in);
    }

    public static final class Builder<T> {
        final Map<Class<?>, Integer> ids = new HashMap<>();
        final Map<Integer, ValueWriter<?>> writers = new HashMap<>();
        final Map<Integer, ValueReader<?>> readers = new HashMap<>();

        /** Registers a class under an id; the id is written into the data, so it must never change. */
        public <S extends T> Builder<T> add(int id, @NonNull Class<S> type, @NonNull ValueWriter<? super S> writer,
                                            @NonNull ValueReader<?> reader) {
            if (readers.containsKey(id) || ids.containsKey(type)) {
                throw new IllegalArgumentException("Type " + type.getName() + " or id " + id + " registered twice");
            }
            ids.put(type, id);
            writers.put(id, writer);
            readers.put(id, reader);
            return this;
        }

        public <S extends T> Builder<T> register(int id, @NonNull Class<S> type, @NonNull ValueWriter<? super S> writer,
                                                 @NonNull ValueReader<?> reader) {
            return add(id, type, writer, reader);
        }

        public <S extends T> Builder<T> register(int id, @NonNull Class<S> type, @NonNull Serializer<S> serializer) {
            return add(id, type, serializer, serializer);
        }

        public TypeRegistry<T> build() {
            return new TypeRegistry<>(this);
        }
    }
}
